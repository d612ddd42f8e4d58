/*
 * Shows the to-do and reminder list. The fragment's MessageNotifyPresenter fetches the index
 * messages and answers through showMessageList or showError. Loading starts on lazy load and runs
 * again on pull-to-refresh, retry and each RefreshMsgListEvent; each result replaces the whole
 * list and posts RefreshMsgNumEvent so the unread badge follows. Tapping a row marks it read
 * locally, opens its page, asks MessageInfoPresenter to mark it read on the server, and posts
 * RefreshMsgListEvent, which reloads this list.
 */
package cn.dalberex.qianhai.feature.message.notify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.RefreshMsgListEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.feature.index.IndexNavigator;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.message.MessageInfoPresenter;
import cn.dalberex.qianhai.feature.message.MessageListView;
import cn.dalberex.qianhai.feature.message.adapter.MessageNotifyAdapter;
import cn.dalberex.qianhai.model.req.MessageInfoReq;
import cn.dalberex.qianhai.model.res.MessageListRes;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import base.BaseListFragment;
import bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * 消息列表-待办、提醒
 */
public class MessageNotifyFragment extends BaseListFragment<MessageNotifyPresenter> implements MessageListView {

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.mLl_contain)
    LinearLayout mLlContain;

    /**
     * The adapter is built on this same list instance, so showMessageList clears and refills it in
     * place. Assigning a new list would leave the adapter showing the old data.
     */
    private List<MessageListRes.DataListBean> messageList = new ArrayList<>();
    private MessageNotifyAdapter adapter;
    /**
     * Created in initData and null before that, so onItemClick needs initData to have run before
     * any tap.
     */
    private MessageInfoPresenter infoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        // Load-more is switched off. Both listeners would reload the full list anyway, because the
        // endpoint takes no paging parameters.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
        mRefresh.setOnLoadMoreListener(this::onLoadMore);
    }


    private void initRecyclerView() {
        mLlContain.setVisibility(View.GONE);
        adapter = new MessageNotifyAdapter(messageList);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * 重新加载全部数据
     *
     * @param refreshLayout 刷新组件
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    private void onRetryClick(View v) {
        mMvLoad.showLoading();
        loadData();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes messageList directly. This holds because the adapter was built on
        // this list.
        MessageListRes.DataListBean item = messageList.get(position);
        // The flag is changed locally before the server call so the row turns gray straight away.
        item.setIsRead(1);//1 已读 0 未读
        adapter.notifyDataSetChanged();
        //2－会议 ０－待办  1－提醒
        if (item.getTypeCode() == 2) {//会议
            // 808 类型的会议消息进入我的会议
            if (TextUtils.equals(item.getMsgType(), "808")) {
                MyMeetingActivity.start(context);
            } else {
                IndexNavigator.openPage(context, String.valueOf(0), item.getContentUrl());
            }
        } else {
            IndexNavigator.openPage(context, String.valueOf(0), item.getContentUrl());
        }

        // This request and the reload posted below are independent. The list reload does not wait
        // for the server to record the read.
        infoPresenter.loadMessageInfo(new MessageInfoReq(item.getId(), String.valueOf(item.getTypeCode())));
        EventBus.getInstance().post(new RefreshMsgListEvent());
    }

    /**
     * Declared with throws Exception to match RxJava's Consumer signature, so it can be passed to
     * subscribe as a method reference.
     */
    private void onRefreshEvent(RefreshMsgListEvent msgListEvent) throws Exception {
        loadData();
    }


    public static MessageNotifyFragment newInstance() {
        return new MessageNotifyFragment();
    }

    /**
     * Every reload path comes through here, and each one fetches the full list.
     */
    private void loadData() {
        presenter.loadMessages();
    }



    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initRecyclerView();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        infoPresenter = new MessageInfoPresenter();

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first fetch happens when the base class signals lazy load, not when the view is
        // created.
        loadData();

    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // Events can be posted from any thread. Observing on the main thread lets loadData and the
        // view updates run on the UI thread. showMessageList posts only RefreshMsgNumEvent, so a
        // reload never sets off another reload.
        Disposable refreshMsgList = EventBus.getInstance().toObservable(RefreshMsgListEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshEvent);
        // The subscription is kept with the fragment's other disposables instead of being dropped.
        disposables.add(refreshMsgList);

    }

    @Override
    protected MessageNotifyPresenter createPresenter() {
        return new MessageNotifyPresenter();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The loading state is set before any request, so the screen has a status to show until
        // the first result arrives.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    public void showMessageList(MessageListRes messageListRes) {
        mMvLoad.showContent();
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // A null data list keeps the previous items. An empty list clears them, which leads to the
        // empty view below.
        if (messageListRes.getDataList() != null) {
            messageList.clear();
            messageList.addAll(messageListRes.getDataList());
            adapter.notifyDataSetChanged();
        }
        // Checked after the refill. An empty response, or a null one when nothing was loaded
        // before, shows view_empty instead of the content.
        if (messageList.size() == 0) {
            mMvLoad.showEmpty(R.layout.view_empty);
        }
        //刷新未读消息条数
        EventBus.getInstance().post(new RefreshMsgNumEvent());
    }

    @Override
    public void showError(String message) {
        // The list is left unchanged on error. Only the status view switches, and both refresh
        // indicators stop.
        mMvLoad.showError(R.layout.view_error);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }

}
