package cn.dalberex.qianhai.feature.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.OnDasWebViewCloseEvent;
import cn.dalberex.qianhai.event.OnLoginSuccessEvent;
import cn.dalberex.qianhai.event.RefreshMsgListEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.feature.index.IndexNavigator;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.message.adapter.MessageCommandAdapter;
import cn.dalberex.qianhai.feature.message.search.SearchMessageActivity;
import cn.dalberex.qianhai.feature.mine.enterprise.EnterpriseActivity;
import cn.dalberex.qianhai.model.req.MessageInfoReq;
import cn.dalberex.qianhai.model.req.MessageListReq;
import cn.dalberex.qianhai.model.res.MessageListRes;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;


import java.util.ArrayList;
import java.util.List;

import base.BaseListFragment;
import bus.EventBus;

import util.ControlLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MessageCommandFragment extends BaseListFragment<MessageListPresenter> implements MessageListView {

    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.sl_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private int messageType = 1;

    private MessageCommandAdapter adapter;
    private int pageNo = 1;

    private List<MessageListRes.DataListBean> messages = new ArrayList<>();

    private long clickTime;
    private MessageListRes.DataListBean selectedMessage;

    private MessageInfoPresenter presenter;

    private void initRecyclerView() {
        adapter = new MessageCommandAdapter(messages, messageType);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MessageListRes.DataListBean bean = messages.get(position);
            selectedMessage = bean;
            // 标记为已读
            bean.setIsRead(1);
            this.adapter.notifyDataSetChanged();
            // 根据消息类型跳转对应页面
            if (messageType == 2) {
                // 我的会议
                if (TextUtils.equals(bean.getMsgType(), "808")) {
                    MyMeetingActivity.start(mContext);
                } else if (TextUtils.equals(bean.getMsgType(), "15")) {
                    EnterpriseActivity.start(mContext);
                } else {
                    IndexNavigator.openPage(mContext, String.valueOf(0), bean.getUrl());
                    clickTime = System.currentTimeMillis();
                }
            } else {
                IndexNavigator.openPage(mContext, String.valueOf(0), bean.getUrl());
                clickTime = System.currentTimeMillis();
            }
            presenter.loadMessageInfo(new MessageInfoReq(bean.getId(), String.valueOf(messageType)));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_command;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefresh.setOnRefreshListener(this::onRefresh);
        mRefresh.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        if (getArguments() != null) {
            messageType = getArguments().getInt("message_type");
        }
        presenter = new MessageInfoPresenter();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        Disposable refreshMsgList = EventBus.getInstance()
                .toObservable(RefreshMsgListEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshMsgList);
        mDisposable.add(refreshMsgList);
        Disposable loginSuccess = EventBus.getInstance()
                .toObservable(OnLoginSuccessEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess);
        mDisposable.add(loginSuccess);
        Disposable webViewClosed = EventBus.getInstance()
                .toObservable(OnDasWebViewCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWebViewClosed);
        mDisposable.add(webViewClosed);
    }

    @Override
    public void showMessageList(MessageListRes messageListRes) {
        mMvLoad.showContent();
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (pageNo == 1) {
            messages.clear();
            // 刷新消息数量的
            EventBus.getInstance().post(new RefreshMsgNumEvent());
        }
        if (messageListRes.getDataList() != null) {
            messages.addAll(messageListRes.getDataList());
        }
        adapter.notifyDataSetChanged();

        mRefresh.setNoMoreData(messageListRes.getDataList() == null || messageListRes.getDataList().size() < 10);

        if (messages.size() == 0) {
            mMvLoad.showEmpty(R.layout.no_message);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        requestMessages();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        requestMessages();
    }

    /**
     * 刷新消息列表
     *
     * @param event 刷新消息列表
     */
    private void onRefreshMsgList(RefreshMsgListEvent event) throws Exception {
        if (messages.size() > 0) mRv.scrollToPosition(0);
        pageNo = 1;
        requestMessages();
    }

    /**
     * 登录成功
     *
     * @param event 登录成功
     */
    private void onLoginSuccess(OnLoginSuccessEvent event) throws Exception {
        if (messages.size() > 0) mRv.scrollToPosition(0);
        pageNo = 1;
        requestMessages();
    }

    @Override
    protected void initLoadView() {
        super.initLoadView();
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        mMvLoad.showLoading();
        pageNo = 1;
        requestMessages();
    }


    public static MessageCommandFragment newInstance(int messageType) {
        MessageCommandFragment fragment = new MessageCommandFragment();
        Bundle args = new Bundle();
        args.putInt("message_type", messageType);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestMessages() {
        MessageListReq req = new MessageListReq(String.valueOf(messageType));
        req.setPageNo(pageNo);
        req.setPageSize(10);
        mPresenter.loadMessageList(req);
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messages.size() > 0) mRv.scrollToPosition(0);
        pageNo = 1;
        requestMessages();
    }

    /**
     * WebView关闭 回调
     *
     * @param event WebView关闭 回调
     */
    private void onWebViewClosed(OnDasWebViewCloseEvent event) throws Exception {
        if (selectedMessage != null && clickTime > 0) {
            ControlLogUtil.upload(ControlLogUtil.buildMessageLog(selectedMessage, String.valueOf(messageType), String.valueOf((System.currentTimeMillis() - clickTime))));
            selectedMessage = null;
            clickTime = 0;
        }
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_search) {
            SearchMessageActivity.start(mContext, messageType);
        }
    }

    @Override
    public void showError(String error) {
        mMvLoad.showError(R.layout.not_network);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
