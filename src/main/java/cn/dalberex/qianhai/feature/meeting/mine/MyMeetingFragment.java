/*
 * Shows one paged list of the user's meeting bookings for the select type passed in its arguments,
 * and lets each row dial the contact, send a reminder, rebook, or cancel or end the meeting.
 * Requests go through MyMeetingPresenter, which answers through onLoadSuccess/onLoadFailed,
 * onRemind* and onModify*. pageNo is shared state: refresh resets it to 1, load-more increments it
 * first, and a failed later page rolls it back. A RefreshMeetingEvent whose state equals this
 * fragment's select type reloads from page 1.
 */
package cn.dalberex.qianhai.feature.meeting.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.RefreshMeetingEvent;
import cn.dalberex.qianhai.feature.meeting.adapter.MyMeetingListAdapter;
import cn.dalberex.qianhai.feature.meeting.booking.MeetingBookingActivity;
import cn.dalberex.qianhai.model.req.MeetingRemindReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingStatusReq;
import cn.dalberex.qianhai.model.req.MyMeetingReq;
import cn.dalberex.qianhai.model.res.ModifyMeetingStatusRes;
import cn.dalberex.qianhai.model.res.MyMeetingRes;
import cn.dalberex.qianhai.model.res.RecentMeetingRes;
import cn.dalberex.qianhai.view.DividerDecoration;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import base.BaseListFragment;
import bus.EventBus;

import util.DensityUtils;
import util.ToastUtils;

public class MyMeetingFragment extends BaseListFragment<MyMeetingPresenter> implements MyMeetingView<MyMeetingRes> {

    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * One-based page number sent with each list request.
     */
    private int pageNo = 1;

    private MyMeetingListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so click positions index straight into it.
     */
    private List<MyMeetingRes.ResultsBean> meetings = new ArrayList<>();

    private int selectType;//0全部，1已结束，3未开始，4正在进行

    /**
     * Reads the current selectType and pageNo, so callers set pageNo before calling.
     */
    private MyMeetingReq createRequest() {
        MyMeetingReq request = new MyMeetingReq();
        request.setSelectType(selectType);
        request.setPageNo(pageNo);
        return request;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void showStatusDialog(MyMeetingRes.ResultsBean bean) {
        String content;
        // bookCode is parsed as an int, so a non-numeric code throws NumberFormatException here;
        // an unstarted meeting asks to cancel, any other status asks to end.
        if (RecentMeetingRes.MeetingStatus.parseValue(Integer.parseInt(bean.getBookCode())) == RecentMeetingRes.MeetingStatus.UnStart) {
            content = "是否取消会议室？";
        } else {
            content = "是否结束会议室？";
        }

        DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.showWithWidth(0.9F);
        dialog.setContent(content);
        dialog.setConfirmText("是");
        dialog.setCancelText("否");
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                ModifyMeetingStatusReq req = new ModifyMeetingStatusReq();
                req.setBookId(bean.getMeetingBookId());

                // Method type "1" for an unstarted meeting, "2" otherwise, decided again from the
                // same bean when confirmed.
                if (RecentMeetingRes.MeetingStatus.parseValue(Integer.parseInt(bean.getBookCode())) == RecentMeetingRes.MeetingStatus.UnStart) {
                    req.setMethodType("1");
                } else {
                    req.setMethodType("2");
                }

                presenter.modifyMeetingStatus(req);

                // The loading dialog is dismissed by onModifySuccess or onModifyFailed.
                LoadingDialog2.getInstance(context).show();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new MyMeetingListAdapter(meetings);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.addItemDecoration(DividerDecoration.create(context, getResources().getColor(R.color.das_transparent),
                DensityUtils.dp2px(context, 8.0F)));
        mRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Retries the current pageNo rather than resetting it to 1.
     */
    private void onRetry(View view) {
        mMvLoad.showLoading();
        presenter.getMeetingList(createRequest());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position comes from the adapter, which shares this list, so it indexes the tapped
        // booking.
        MyMeetingRes.ResultsBean bean = meetings.get(position);

        switch (view.getId()) {
            case R.id.tv_call:
            // Both phone views dial the booking's tel; an empty or null number is ignored.
            case R.id.tv_master_phone:

                if (!TextUtils.isEmpty(bean.getTel())) {
                    dialPhone(bean.getTel());
                }

                break;
            case R.id.tv_cancel:

                // This view sends a reminder request for the booking; onRemindSuccess or
                // onRemindFailed dismisses the loading dialog.
                MeetingRemindReq remindReq = new MeetingRemindReq();
                remindReq.setBookId(bean.getMeetingBookId());
                presenter.remindMeeting(remindReq);

                LoadingDialog2.getInstance(context).show();

                break;
            case R.id.tv_again:

                // Opens booking again with this booking id and two null arguments.
                MeetingBookingActivity.start(context, bean.getMeetingBookId(), null, null);

                break;
            case R.id.tv_status:
                showStatusDialog(bean);
                break;
        }
    }

    /**
     * Ignores events for other select types; the scroll to top is based on the rows shown before
     * the asynchronous reload returns.
     */
    private void onRefreshEvent(RefreshMeetingEvent event) throws Exception {
        if (event.getState() == selectType) {
            //刷新数据
            refreshList();
            if (meetings.size() > 0) {
                mRv.scrollToPosition(0);
            }
        }
    }

    /**
     * The select type travels in the arguments bundle and is read back in readArguments.
     */
    public static MyMeetingFragment newInstance(int selectType) {
        MyMeetingFragment fragment = new MyMeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_type", selectType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshList() {
        pageNo = 1;
        presenter.getMeetingList(createRequest());
    }

    @Override
    protected void initStatusView() {
        // The loading state stays until the first result or failure replaces it.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetry);
    }

    @Override
    protected void initRefreshLayout() {
        mRefresh.setEnableLoadMore(true);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is raised before the request; onLoadFailed lowers it again if this page
                // fails.
                pageNo++;
                presenter.getMeetingList(createRequest());
            }
        });
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initRecyclerView();
        // First load of page 1 once the list is set up.
        refreshList();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // Without arguments selectType stays 0.
        if (getArguments() != null) {
            selectType = getArguments().getInt("select_type", 0);
        }
    }

    @Override
    protected void registerRxBus() {
        super.registerRxBus();

        // onRefreshEvent fits the RxJava Consumer because Consumer.accept may throw; the
        // subscription is added to disposables.
        Disposable disposable = EventBus.getDefault()
                .toObservable(RefreshMeetingEvent.class)
                .subscribe(this::onRefreshEvent);

        disposables.add(disposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_meeting;
    }

    @Override
    public void onLoadSuccess(MyMeetingRes result) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();

        List<MyMeetingRes.ResultsBean> newList = result.getResults();

        // Page 1 replaces the rows; later pages append to them.
        if (pageNo == 1) {
            meetings.clear();
        }

        meetings.addAll(newList);
        adapter.setNewData(meetings);

        // A page of fewer than 10 rows ends paging; for example 7 rows disables load-more, while
        // exactly 10 keeps it on.
        mRefresh.setNoMoreData(newList.size() < 10);

        // The empty layout appears only when no rows are held at all.
        if (meetings.size() > 0) {
            mMvLoad.showContent();
        } else {
            mMvLoad.showEmpty(R.layout.layout_empty_meeting);
        }
    }

    @Override
    public void onLoadFailed(String code) {
        mMvLoad.showEmpty(R.layout.layout_empty_meeting);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        ToastUtils.show(code);
        // Rolling back lets the next load-more request the same page again; page 1 is never
        // lowered.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    protected MyMeetingPresenter createPresenter() {
        return new MyMeetingPresenter();
    }

    @Override
    public void onRemindSuccess() {
        LoadingDialog2.getInstance(context).dismiss();

        ToastUtils.show("提醒成功");
    }

    @Override
    public void onRemindFailed(String code) {
        LoadingDialog2.getInstance(context).dismiss();

        ToastUtils.show(code);
    }

    @Override
    public void onModifyFailed(String code) {
        LoadingDialog2.getInstance(context).dismiss();

        ToastUtils.show(code);
    }

    @Override
    public void onModifySuccess(ModifyMeetingStatusRes result) {
        LoadingDialog2.getInstance(context).dismiss();

        ToastUtils.show("操作成功");

        // Finds the changed booking by id; the all list (type 0) reloads from page 1, filtered
        // lists drop the row locally.
        for (int i = 0; i < meetings.size(); i++) {
            if (TextUtils.equals(meetings.get(i).getMeetingBookId(), result.getMeetingroomBookId())) {
                //全部类型，直接刷新列表
                if (selectType == 0) {
                    refreshList();
                    mRv.scrollToPosition(0);
                } else {
                    meetings.remove(i);
                }
                break;
            }
        }

        // After a reload request this still shows the old rows until onLoadSuccess replaces them.
        adapter.setNewData(meetings);

        // Shows the empty layout once the last row has been removed.
        if (meetings.size() == 0) {
            mMvLoad.showEmpty(R.layout.layout_empty_meeting);
        }
    }
}
