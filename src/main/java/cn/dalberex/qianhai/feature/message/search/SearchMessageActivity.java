/*
 * Searches messages of one type as the user types and shows the matches in a paged list. Each text
 * change resets paging and calls searchMessages, which builds a request of 10 items per page and
 * hands it to SearchMessagePresenter. The presenter answers through showMessages or showError,
 * which update the shared messages list, the refresh layout and the status view. pageNo is the
 * shared paging state: a text change, refresh or retry resets it, load-more raises it, and a
 * failed request rolls it back. Tapping a result marks it read locally, opens its target and asks
 * MessageInfoPresenter to load that message.
 */
package cn.dalberex.qianhai.feature.message.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.RefreshMsgListEvent;
import cn.dalberex.qianhai.feature.index.IndexNavigator;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.message.MessageInfoPresenter;
import cn.dalberex.qianhai.feature.message.adapter.MessageCommandAdapter;
import cn.dalberex.qianhai.model.req.MessageInfoReq;
import cn.dalberex.qianhai.model.req.SearchMessageReq;
import cn.dalberex.qianhai.model.res.MessageListRes;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import bus.EventBus;

public class SearchMessageActivity extends BaseMvpActivity<SearchMessagePresenter> implements SearchMessageView {

    /**
     * Intent extra key written by start and read back in initFields, where 1 is the default type.
     */
    private static final String KEY_PARAM_TYPE = "message_type";
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.et_search)
    CustomEditText mEtSearch;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private MessageCommandAdapter messageAdapter;

    /**
     * Message type being searched; sent as the string infoType and also given to the adapter and
     * to the info request.
     */
    private int messageType = 1;

    /**
     * One-based number of the page being requested. Example: a new query sets it to 1, two
     * load-mores raise it to 3, and a failure then drops it back to 2.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_msg;
    }

    /**
     * 搜索消息
     */
    private void searchMessages(String text) {
        // An empty query sends no request; it only clears the list and shows the content view,
        // which is how deleting all the text empties the results.
        if (TextUtils.isEmpty(text)) {
            messages.clear();
            messageAdapter.notifyDataSetChanged();
            mMvLoad.showContent();
            return;
        }

        SearchMessageReq searchMessageReq = new SearchMessageReq();
        searchMessageReq.setCondition(text);
        searchMessageReq.setInfoType(String.valueOf(messageType));
        searchMessageReq.setPageNo(pageNo);
        // This page size of 10 must match the threshold in showMessages that decides whether more
        // pages exist.
        searchMessageReq.setPageSize(10);
        presenter.search(searchMessageReq);
    }

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SearchMessageActivity.class);
        starter.putExtra(KEY_PARAM_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // Refresh and load-more stay off until the field holds text; the text watcher in initAll
        // switches them.
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
        mRefresh.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 刷新
     *
     * @param refreshLayout 刷新组件
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        searchMessages(mEtSearch.getText().toString());
    }

    /**
     * 加载更多
     *
     * @param refreshLayout 刷新组件
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        searchMessages(mEtSearch.getText().toString());
    }

    /**
     * Retry shows the loading view and restarts from page 1 with the current text.
     */
    private void onRetryClick(View view) {
        mMvLoad.showLoading();
        pageNo = 1;
        searchMessages(Objects.requireNonNull(mEtSearch.getText()).toString());
    }

    @Override
    protected void initData() {
        super.initData();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * item点击
     *
     * @param adapter  BaseQuickAdapter
     * @param view     界面视图
     * @param position item position
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes messages directly, so the adapter must show this list in the same
        // order.
        MessageListRes.DataListBean item = messages.get(position);
        // The item is marked read only in the local list; other lists learn of changes through the
        // event posted in onDestroy.
        item.setIsRead(1);
        messageAdapter.notifyDataSetChanged();
        //是否为会议类型消息
        if (TextUtils.equals(item.getMsgType(), "808")) {
            //会议
            MyMeetingActivity.start(context);
        } else {
            //跳转到对应页面
            IndexNavigator.openPage(context, String.valueOf(0), item.getContentUrl());
        }
        messageReader.loadMessageInfo(new MessageInfoReq(item.getId(), String.valueOf(messageType)));
    }


    @Override
    protected void initAll() {
        super.initAll();
        showSoftInput(mEtSearch);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        messageAdapter = new MessageCommandAdapter(messages, messageType);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(this::onItemClick);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                // Every keystroke updates the adapter's keyword and restarts at page 1, and
                // refresh and load-more are enabled only while the text is non-empty.
                messageAdapter.setKeyword(text);
                pageNo = 1;
                searchMessages(text);
                mRefresh.setEnableRefresh(!TextUtils.isEmpty(text));
                mRefresh.setEnableLoadMore(!TextUtils.isEmpty(text));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        // The adapter built in initAll takes messageType, so it needs this value first.
        messageType = getIntent().getIntExtra(KEY_PARAM_TYPE, 1);
        messageReader = new MessageInfoPresenter();
    }

    /**
     * Results backing the adapter: cleared on page 1 and on an empty query, appended on later
     * pages.
     */
    private List<MessageListRes.DataListBean> messages = new ArrayList<>();
    private MessageInfoPresenter messageReader;

    @SuppressLint("SetTextI18n")
    @Override
    public void showMessages(MessageListRes messageListRes) {
        mMvLoad.showContent();
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (pageNo == 1) {
            messages.clear();
        }
        // Results are dropped if the field was emptied while the request was in flight, so a late
        // reply cannot refill a cleared list.
        if (messageListRes.getDataList() != null && !TextUtils.isEmpty(mEtSearch.getText().toString())) {
            messages.addAll(messageListRes.getDataList());
        }
        messageAdapter.notifyDataSetChanged();
        // A missing page or one shorter than 10 items ends paging; for example, 7 results on page
        // 2 stops further load-more.
        mRefresh.setNoMoreData(messageListRes.getDataList() == null || messageListRes.getDataList().size() < 10);
        // The empty state appears only when a non-empty query matched nothing, and its hint quotes
        // the query.
        if (messages.size() == 0 && !TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mMvLoad.showEmpty(R.layout.layout_empty_content);
            TextView tvHint = mMvLoad.findViewById(R.id.tv_hint);
            tvHint.setText(String.format("找不到匹配“%s”的结果", mEtSearch.getText().toString()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets subscribers reload the message list when the search closes, since read flags may
        // have changed here.
        EventBus.getInstance().post(new RefreshMsgListEvent());
    }

    @Override
    protected SearchMessagePresenter createPresenter() {
        return new SearchMessagePresenter();
    }

    @Override
    public void showError(String error) {
        mMvLoad.showError(R.layout.layout_fail_content);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // Undoes the increment from onLoadMore so retrying asks for the same page; page 1 is left
        // as it is.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
