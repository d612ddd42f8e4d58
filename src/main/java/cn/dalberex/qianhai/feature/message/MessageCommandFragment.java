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

import io.reactivex.disposables.Disposable;

import j5.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import n0.BaseListFragment;
import n0.RxBus;

import o1.ControlLogUtil;

import r6.AndroidSchedulers;

import y6.Schedulers;

public class MessageCommandFragment extends BaseListFragment<MessageCommandPresenter> implements MessageListView {

    @BindView
    MultipleStatusView mMvLoad;
    @BindView
    SmartRefreshLayout mRefresh;
    @BindView
    RecyclerView mRv;

    private int messageType = 1;

    private MessageCommandAdapter adapter;
    private int pageNo = 1;

    private List<MessageListRes.DataListBean> messages = new ArrayList<>();

    private long clickTime;
    private MessageListRes.DataListBean selectedMessage;

    private MessageReadPresenter presenter;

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
            presenter.readMessage(new MessageInfoReq(bean.getId(), String.valueOf(messageType)));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_command;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefresh.P(this::onRefresh);
        mRefresh.O(this::onLoadMore);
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
        presenter = new MessageReadPresenter();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        Disposable refreshMsgList = RxBus.getInstance()
                .toObservable(RefreshMsgListEvent.class)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(this::onRefreshMsgList);
        mDisposable.b(refreshMsgList);
        Disposable loginSuccess = RxBus.getInstance()
                .toObservable(OnLoginSuccessEvent.class)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(this::onLoginSuccess);
        mDisposable.b(loginSuccess);
        Disposable webViewClosed = RxBus.getInstance()
                .toObservable(OnDasWebViewCloseEvent.class)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(this::onWebViewClosed);
        mDisposable.b(webViewClosed);
    }

    @Override
    public void showMessageList(MessageListRes messageListRes) {
        mMvLoad.showContent();
        mRefresh.C();
        mRefresh.x();
        if (pageNo == 1) {
            messages.clear();
            // 刷新消息数量的
            RxBus.getInstance().post(new RefreshMsgNumEvent());
        }
        if (messageListRes.getDataList() != null) {
            messages.addAll(messageListRes.getDataList());
        }
        adapter.notifyDataSetChanged();

        mRefresh.N(messageListRes.getDataList() == null || messageListRes.getDataList().size() < 10);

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
        mPresenter.getMessageList(req);
    }

    @Override
    protected MessageCommandPresenter createPresenter() {
        return new MessageCommandPresenter();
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
        mRefresh.C();
        mRefresh.x();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
