/*
 * Drives the smart meeting room screen. It shows the user's current booking with end or cancel,
 * open door and dial actions, and it collects a date, a time range, a head count and an optional
 * floor to search for free rooms. Requests go through MeetingPresenter, and results come back
 * through the MeetingView callbacks below, which fill the views and dismiss the shared loading
 * dialog. Loading the time intervals stores a reference timestamp in startMillis and the day's
 * open and close times in AppPrefs, then rebuilds the time axis and reloads the current meeting.
 * The date, start and end times, member type and floor gathered from the pickers and the time axis
 * are what submitSearch turns into a MeetingBookingListReq.
 */
package cn.dalberex.qianhai.feature.meeting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.SmartMeetingEvent;
import cn.dalberex.qianhai.feature.meeting.bean.FloorConditionBean;
import cn.dalberex.qianhai.feature.meeting.meetinglist.MeetingBookingListActivity;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.meeting.time.MeetingTimeSelectView;
import cn.dalberex.qianhai.feature.meeting.time.TimeSelectActivity;
import cn.dalberex.qianhai.model.req.MeetingBookingListReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingStatusReq;
import cn.dalberex.qianhai.model.req.OpenMeetingRoomReq;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import cn.dalberex.qianhai.model.res.MeetingPersonNumRes;
import cn.dalberex.qianhai.model.res.RecentMeetingRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import bus.EventBus;

import util.AppPrefs;
import util.DateUtils;
import util.StringUtils;
import util.ToastUtils;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;

public class MeetingActivity extends BaseMvpActivity<MeetingPresenter> implements MeetingView<RecentMeetingRes> {
    /**
     * Head count options from the presenter; showPersonNum refills this same list in place, and
     * onMemberNumPicked reads it by the picker's row index.
     */
    private List<MeetingPersonNumRes.DataBean> personNumList = new ArrayList<>();
    /**
     * memberType holds the type code of the chosen head count and is required by submitSearch;
     * floorValue holds a floor number such as "9" and may stay null. Both go back to null in
     * resetSelections.
     */
    private String memberType, floorValue;//期望和参会
    /**
     * Formatted strings sent in the search request; start and end are null whenever no range is
     * selected, which submitSearch treats as a missing time.
     */
    private String recordDate, startTime, endTime;//会议时间信息
    /**
     * Last booking with a non-empty book id, used for the end or cancel request and for the open
     * door request.
     */
    private RecentMeetingRes currentMeeting;//当前会议
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;//加载视图
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;//下拉刷新
    @BindView(R.id.llEmptyView)
    LinearLayout mLlEmptyView;//空布局
    @BindView(R.id.cardCurrentMeeting)
    CardView mCardCurrentMeeting;//当前会议
    @BindView(R.id.tvMeetingInfo)
    TextView mTvMeetingInfo;
    @BindView(R.id.tvState)
    TextView mTvState;
    @BindView(R.id.tvMeetingHost)
    TextView mTvMeetingHost;
    @BindView(R.id.tvMeetingHostInfo)
    TextView mTvMeetingHostInfo;//会议主持人信息
    @BindView(R.id.tvEndMeeting)
    TextView mTvEndMeeting;//结束会议
    @BindView(R.id.tvOpenDoor)
    TextView mTvOpenDoor;//开门
    @BindView(R.id.meetTimeSelectView)
    MeetingTimeSelectView mMeetTimeSelectView;//时间轴
    @BindView(R.id.tvMeetingTime)
    TextView mTvMeetingTime;//会议时间
    @BindView(R.id.tvMeetingMembers)
    TextView mTvMeetingMembers;//参会人员提示
    @BindView(R.id.tvFloor)
    TextView mTvFloor;//楼层选择器
    /**
     * Set to the device clock in initFields and replaced by the server timestamp in
     * showTimeIntervals; both time axis methods treat it as the current time.
     */
    private long startMillis;//时间轴默认开始时间戳
    /**
     * Set by showMeetingInfo and never null after that.
     */
    private String hostPhone;//主持人电话

    /**
     * 拨打电话
     */
    private void callHost() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; an empty phone does nothing.
        if (!TextUtils.isEmpty(hostPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + hostPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * onDateChosen 日期选择
     *
     * @param date 日期
     */
    private void onDateChosen(Date date) {
        // Any range picked for the previous date is dropped first, so the user must select a new
        // range before submitting.
        clearSelectedTime();
        recordDate = DateUtils.format(date, DateUtils.FORMAT_DATE);

        // calendarNow starts at the reference time and is rounded only when the chosen date is
        // that same day.
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(startMillis);
        // openTime and closeTime come from the open and close times stored in AppPrefs by
        // showTimeIntervals.
        Date openTime = DateUtils.parse(recordDate + " " + AppPrefs.getStartTime(), DateUtils.FORMAT_DATE_TIME);
        Date closeTime = DateUtils.parse(recordDate + " " + AppPrefs.getEndTime(), DateUtils.FORMAT_DATE_TIME);
        String nowDateStr = DateUtils.format(calendarNow.getTime(), DateUtils.FORMAT_DATE);
        if (TextUtils.equals(recordDate, nowDateStr)) {
            int hour = calendarNow.get(HOUR_OF_DAY);
            int minute = calendarNow.get(MINUTE);
            // Rounds the minute up to the next quarter: 10:00 stays 10:00, 10:07 and 10:15 both
            // become 10:15, 10:16 becomes 10:30, and 10:50 is given as minute 60.
            String minuteStr = "00";
            if (minute == 0) {
                minuteStr = "00";
            } else if (minute <= 15) {
                minuteStr = "15";
            } else if (minute <= 30) {
                minuteStr = "30";
            } else if (minute <= 45) {
                minuteStr = "45";
            } else {
                minuteStr = "60";
            }
            calendarNow.setTime(DateUtils.parse(recordDate + " " + hour + ":" + minuteStr, DateUtils.FORMAT_DATE_TIME));
        }


        //距结束不足15分钟时没有可选时段
        if (calendarNow.getTimeInMillis() >= closeTime.getTime() - 900000) {
            mMeetTimeSelectView.clearSlots();
        } else {
            Date selTime;
            // A date before the rounded reference time starts the axis at the later of rounded now
            // and the open time; any other date starts at the open time. Example: open 09:00 and
            // rounded now 10:15 give 10:15, while a later day gives 09:00.
            if (date.getTime() < DateUtils.toMillis(calendarNow.getTime())) {
                if (calendarNow.getTime().getTime() >= openTime.getTime()) {
                    selTime = calendarNow.getTime();
                } else {
                    selTime = openTime;
                }
            } else {
                selTime = openTime;
            }
            mMeetTimeSelectView.setTimeRange(selTime, closeTime, startMillis);
        }
    }

    /**
     * confirmEndMeeting 结束会议
     */
    private void confirmEndMeeting() {
        if (currentMeeting != null) {
            // The booking status decides both the question and, in onCancel, the method type: not
            // started means cancel ("1"), anything else means end ("2").
            final String txt = RecentMeetingRes.MeetingStatus.parseValue(currentMeeting.getBookCode()) == RecentMeetingRes.MeetingStatus.UnStart ? "是否取消会议室？" : "是否结束会议室？";
            final DasConfirmDialog dasConfirmDialog = new DasConfirmDialog(context);
            dasConfirmDialog.showWithWidth(0.9f);
            dasConfirmDialog.setContent(txt);
            // The "是" (yes) label sits on the cancel button, so onCancel sends the request, and
            // onConfirm, labelled "否" (no), does nothing.
            dasConfirmDialog.setCancelText("是");
            dasConfirmDialog.setConfirmText("否");
            dasConfirmDialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    ModifyMeetingStatusReq modifyMeetingStatusReq = new ModifyMeetingStatusReq();
                    modifyMeetingStatusReq.setBookId(currentMeeting.getMeetingroomBookId());
                    if (RecentMeetingRes.MeetingStatus.parseValue(currentMeeting.getBookCode()) == RecentMeetingRes.MeetingStatus.UnStart) {
                        modifyMeetingStatusReq.setMethodType("1");//取消会议
                    } else {
                        modifyMeetingStatusReq.setMethodType("2");//结束会议
                    }

                    // The loading dialog is dismissed by onEndMeetingSuccess or onEndMeetingError.
                    presenter.endMeeting(modifyMeetingStatusReq);
                    LoadingDialog2.getInstance(context).show();
                }

                @Override
                public void onConfirm() {
                }
            });
        }
    }

    /**
     * showFloorPicker 选择期望楼层
     */
    private void showFloorPicker() {
        // Fixed floor choices; the label is shown in mTvFloor and the value goes into the request.
        List<FloorConditionBean> floorList = new ArrayList<>();
        floorList.add(new FloorConditionBean("9楼", "9"));
        floorList.add(new FloorConditionBean("10楼", "10"));
        floorList.add(new FloorConditionBean("12楼", "12"));
        floorList.add(new FloorConditionBean("13楼", "13"));
        floorList.add(new FloorConditionBean("14楼", "14"));

        // The picker reports the selected row as options1; the two other levels are ignored for
        // this single column list.
        OptionsPickerView<FloorConditionBean> floorPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            onFloorPicked(floorList, options1, options2, options3, v);
        }).setTitleText("选择期望楼层").build();
        floorPicker.setPicker(floorList);
        floorPicker.show();
    }

    /**
     * showMemberPicker 展示参会人员
     */
    private void showMemberPicker() {
        // When the head counts have not arrived yet, the tap only requests them; showPersonNum
        // fills the list without opening the picker, so the user has to tap again.
        if (personNumList != null && personNumList.size() > 0) {
            OptionsPickerView<MeetingPersonNumRes.DataBean> memberPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                onMemberNumPicked(options1, options2, options3, v);
            }).setTitleText("选择参会人数").build();
            memberPicker.setPicker(personNumList);
            memberPicker.show();
        } else {
            presenter.loadPersonNumbers();
        }
    }

    /**
     * refreshTimeSlots 设置时间轴
     */
    private void refreshTimeSlots() {
        // Resets the axis to the reference day and preselects the first quarter slot from now.
        // Example: a reference time of 10:07 gives that day as recordDate, startTime 10:15 and
        // endTime 10:30.
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarNow.setTimeInMillis(startMillis);
        mMeetTimeSelectView.setDate(calendarNow.getTime());//设置日期
        // The listener is set again on every refresh, replacing the earlier one.
        setTimeSelectListener();
        recordDate = DateUtils.format(calendarNow.getTime(), DateUtils.FORMAT_DATE);
        int hour = calendarNow.get(HOUR_OF_DAY);
        int minute = calendarNow.get(MINUTE);
        String minuteStr = "00";
        if (minute == 0) {
            minuteStr = "00";
        } else if (minute <= 15) {
            minuteStr = "15";
        } else if (minute <= 30) {
            minuteStr = "30";
        } else if (minute <= 45) {
            minuteStr = "45";
        } else {
            minuteStr = "60";
        }
        Date nowTime = DateUtils.parse(recordDate + " " + hour + ":" + minuteStr, DateUtils.FORMAT_DATE_TIME);
        calendarNow.setTime(nowTime);
        startTime = DateUtils.format(calendarNow.getTime(), DateUtils.FORMAT_TIME);
        calendarEnd.setTime(nowTime);
        calendarEnd.add(MINUTE, 15);
        endTime = DateUtils.format(calendarEnd.getTime(), DateUtils.FORMAT_TIME);

        Date openTime = DateUtils.parse(recordDate + " " + AppPrefs.getStartTime(), DateUtils.FORMAT_DATE_TIME);
        Date closeTime = DateUtils.parse(recordDate + " " + AppPrefs.getEndTime(), DateUtils.FORMAT_DATE_TIME);
        //距结束不足15分钟时没有可选时段
        if (calendarNow.getTimeInMillis() > closeTime.getTime() - 900000) {
            mMeetTimeSelectView.clearSlots();
            clearSelectedTime();
        } else {
            // The axis starts at the later of rounded now and the open time, e.g. 09:00 when the
            // rounded time is 08:15 and the open time is 09:00.
            Date selTime = calendarNow.getTimeInMillis() > openTime.getTime() ? calendarNow.getTime() : openTime;
            mMeetTimeSelectView.setTimeRange(selTime, closeTime, startMillis);
            mMeetTimeSelectView.setSelectedRange(calendarNow.getTime(), calendarEnd.getTime());
        }
    }

    /**
     * showMeetingInfo 展示会议室信息
     */
    private void showMeetingInfo(RecentMeetingRes booking) {
        // Kept in a field so callHost can dial it later. nullToEmpty keeps the dial guard working when
        // no phone is present.
        hostPhone = StringUtils.nullToEmpty(booking.getBookTel());
        final String infoStr = StringUtils.nullToEmpty(booking.getTitle());
        final String hostStr = StringUtils.nullToEmpty(booking.getSubject());
        final String timeStr = StringUtils.nullToEmpty(booking.getRecordTime()) + " " + StringUtils.nullToEmpty(booking.getStartTime()) + "-" + StringUtils.nullToEmpty(booking.getEndTime());
        final String hostInfoStr = StringUtils.nullToEmpty(booking.getPreBookPerson()) + " " + hostPhone;
        mTvMeetingInfo.setText(infoStr);
        mTvMeetingHost.setText(hostStr);
        mTvMeetingTime.setText(timeStr);
        mTvState.setText(booking.getBookStatus());
        mTvMeetingHostInfo.setText(hostInfoStr);

        // Opening the door is allowed only for a booking that has started. The booker (type "1")
        // gets the end button on a started booking and the cancel button on one not started yet.
        if (RecentMeetingRes.MeetingStatus.parseValue(booking.getBookCode()) == RecentMeetingRes.MeetingStatus.Starting) {
            mTvState.setTextColor(context.getResources().getColor(R.color.color_state_on));
            mTvOpenDoor.setEnabled(true);
            if (TextUtils.equals(booking.getType(), "1")) {
                mTvEndMeeting.setText("结束会议");
                mTvEndMeeting.setVisibility(View.VISIBLE);
            } else {
                mTvEndMeeting.setVisibility(View.GONE);
            }
        } else {
            mTvState.setTextColor(context.getResources().getColor(R.color.orange_state_wait));
            mTvOpenDoor.setEnabled(false);
            if (TextUtils.equals(booking.getType(), "1")) {
                mTvEndMeeting.setText("取消会议");
                mTvEndMeeting.setVisibility(View.VISIBLE);
            } else {
                mTvEndMeeting.setVisibility(View.GONE);
            }
        }
    }

    private void setTimeSelectListener() {
        // Bridges the axis view's callbacks: picking a date re-runs onDateChosen, the more-dates
        // entry opens TimeSelectActivity whose result arrives in onActivityResult, starting a drag
        // clears the old range, and finishing it stores the formatted times.
        mMeetTimeSelectView.setListener(new MeetingTimeSelectView.TimeSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                onDateChosen(date);
            }

            @Override
            public void onMoreDates() {
                Intent intent = new Intent(context, TimeSelectActivity.class);
                // Passes "select_range" as 60 with request code 1; onActivityResult does not check
                // the request code.
                intent.putExtra("select_range", 60);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onSelectionStarted() {
                clearSelectedTime();
            }

            @Override
            public void onRangeSelected(Date startDate, Date endDate) {
                startTime = DateUtils.format(startDate, DateUtils.FORMAT_TIME);
                endTime = DateUtils.format(endDate, DateUtils.FORMAT_TIME);
            }
        });
    }

    /**
     * onRetryClick 点击重试
     */
    private void onRetryClick(View v) {
        // Besides this direct call, showTimeIntervals and onTimeIntervalsError each call
        // loadCurrentMeeting again.
        presenter.loadCurrentMeeting();
        presenter.loadTimeIntervals();
        presenter.loadPersonNumbers();
    }

    /**
     * onRefresh 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Same three loads as a retry; the spinner stops in onCurrentMeetingLoaded or
        // onCurrentMeetingError.
        presenter.loadCurrentMeeting();
        presenter.loadTimeIntervals();
        presenter.loadPersonNumbers();
    }

    /**
     * openMyMeetings 跳转到我的会议
     */
    private void openMyMeetings(View v) {
        MyMeetingActivity.start(context);
    }

    private void onFloorPicked(List<FloorConditionBean> floorList, int options1, int options2, int options3, View v) {
        // options1 is the row in floorList, e.g. row 2 stores "12" and shows "12楼".
        floorValue = floorList.get(options1).getValue();
        mTvFloor.setText(floorList.get(options1).getKey());
    }

    /**
     * onMemberNumPicked 参会人数选择
     */
    private void onMemberNumPicked(int options1, int options2, int options3, View v) {
        // options1 indexes personNumList, which must still hold the rows the picker was built
        // from.
        memberType = personNumList.get(options1).getType();
        mTvMeetingMembers.setText(personNumList.get(options1).getPersonNum());
    }

    /**
     * resetSelections 重置参会人数和楼层选项
     */
    private void resetSelections(SmartMeetingEvent event) throws Exception {

        // Runs when a SmartMeetingEvent arrives through the subscription made in initViews. It
        // clears head count and floor but keeps the date and time, then starts a pull refresh,
        // which runs onRefresh.
        mTvMeetingMembers.setText("请选择");
        mTvFloor.setText("请选择");
        memberType = null;
        floorValue = null;
        mRefresh.autoRefresh();
    }

    /**
     * openRoomDoor 打开门
     */
    private void openRoomDoor() {
        // The door button is enabled only while showMeetingInfo sees a started booking, and the
        // room id comes from currentMeeting.
        OpenMeetingRoomReq req = new OpenMeetingRoomReq(currentMeeting.getMeetingroomId());
        presenter.openRoomDoor(req);
        LoadingDialog2.getInstance(context).show();
    }

    /**
     * clearSelectedTime 清空时间选择
     */
    private void clearSelectedTime() {
        // Called on a date change, on drag start and when the axis has no slots; submitSearch then
        // asks the user for a time.
        startTime = null;
        endTime = null;
    }

    /**
     * showNoRoomDialog 无房间提示
     */
    private void showNoRoomDialog() {
        // Shown when a search finds no rooms; "去自主选择" opens the booking list with the same
        // arguments as the booking list button, without a search request.
        final DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.show();
        dialog.setContent("暂无符合您需求的空闲会议室推荐，请调整开会时间，或切换自主选择会议室");
        dialog.setCancelText("返回修改");
        dialog.setConfirmText("去自主选择");
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                MeetingBookingListActivity.start(context, false, null);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MeetingActivity.class);
        context.startActivity(starter);
    }

    /**
     * submitSearch 提交搜索
     */
    private void submitSearch() {
        // Time and head count are required; the floor may stay null and is sent as it is.
        if (TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择会议时间");
            return;
        }
        if (TextUtils.isEmpty(memberType)) {
            ToastUtils.show("请选择参会人数");
            return;
        }
        // The dialog is dismissed in onBookingListLoaded or onError.
        LoadingDialog2.getInstance(context).show();
        presenter.searchBookingList(buildBookingRequest());
    }

    private MeetingBookingListReq buildBookingRequest() {
        // Built from the current fields at call time, both for the search and again when the
        // result list is opened.
        MeetingBookingListReq req = new MeetingBookingListReq();
        req.setRecordDate(recordDate);
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        req.setType(memberType);
        req.setFloor(floorValue);
        return req;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting;
    }

    @Override
    protected MeetingPresenter createPresenter() {
        return new MeetingPresenter();
    }

    @Override
    public void onEndMeetingSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("结束成功");
        // Reloading the current meeting refreshes the card so it shows the new state or the empty
        // view.
        presenter.loadCurrentMeeting();
    }

    @Override
    public void onEndMeetingError(String what) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(what);
    }

    @Override
    public void onCurrentMeetingLoaded(RecentMeetingRes booking) {
        mMvLoad.showContent();
        //关闭下拉刷新，切换视图
        mRefresh.finishRefresh();
        // An empty book id is how the response signals that the user has no booking.
        if (!TextUtils.isEmpty(booking.getMeetingroomBookId())) {
            //有会议室
            mCardCurrentMeeting.setVisibility(View.VISIBLE);
            mLlEmptyView.setVisibility(View.GONE);
            currentMeeting = booking;
            showMeetingInfo(booking);
        } else {
            //无会议室
            mCardCurrentMeeting.setVisibility(View.GONE);
            mLlEmptyView.setVisibility(View.VISIBLE);
        }
        //设置待办个数
        mToolbar.setMsgNum(booking.getNum());
    }

    @Override
    public void onOpenDoorSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("开门成功");
    }

    @Override
    public void onOpenDoorError(String message, String code) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
        // Code "408" triggers a reload of the time intervals, and that reload in turn reloads the
        // current meeting.
        if (TextUtils.equals(code, "408")) {
            presenter.loadTimeIntervals();
        }
    }

    @Override
    public void onCurrentMeetingError(String errorInfo) {
        // The error path still switches to content, so the empty view and a zero badge replace the
        // loading state.
        mMvLoad.showContent();
        //关闭下拉刷新，切换视图
        mRefresh.finishRefresh();
        ToastUtils.show(errorInfo);
        mCardCurrentMeeting.setVisibility(View.GONE);
        mLlEmptyView.setVisibility(View.VISIBLE);
        //设置待办个数0
        mToolbar.setMsgNum(0);
    }

    @Override
    protected void initListeners() {
        // The loading state stays until the first current meeting result or error calls
        // showContent.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    public void showTimeIntervals(TimeIntervalRes time) {
        // The server timestamp replaces the device clock as the reference time. The open and close
        // times must be stored before refreshTimeSlots runs, because both axis methods read them
        // back from AppPrefs.
        startMillis = time.getTimestamp();
        AppPrefs.setStartTime(time.getStartTime());
        AppPrefs.setEndTime(time.getEndTime());
        refreshTimeSlots();
        presenter.loadCurrentMeeting();
    }

    @Override
    protected void afterInit() {
        // Only pull to refresh is used; paging is off.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onTimeIntervalsError(String what) {
        // Falls back to the reference time already in startMillis and to whatever open and close
        // times AppPrefs held before.
        refreshTimeSlots();
        presenter.loadCurrentMeeting();
    }

    @Override
    public void onBookingListLoaded(MeetingBookingListRes booking) {
        LoadingDialog2.getInstance(context).dismiss();
        // A non-empty result opens the list with a request built again from the current fields; an
        // empty one shows the no-room dialog instead.
        if (booking.getResultList().size() > 0) {
            MeetingBookingListActivity.start(context, true, buildBookingRequest());
        } else {
            showNoRoomDialog();
        }
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("智能会议室");
        mToolbar.setTvRight1Visible(true);
        mToolbar.setTvRight1Text("我的会议");
        mToolbar.getTvRight1().setOnClickListener(this::openMyMeetings);
    }

    @Override
    protected void initAll() {
        super.initAll();
        // Both loads start after the base setup; the interval result then triggers the current
        // meeting load.
        presenter.loadTimeIntervals();
        presenter.loadPersonNumbers();
    }

    @Override
    protected void initFields(Bundle bundle) {
        super.initFields(bundle);
        // Device clock as the reference time until the server timestamp arrives in
        // showTimeIntervals.
        startMillis = System.currentTimeMillis();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The subscription is kept in the inherited disposables container together with the
        // screen's other subscriptions.
        Disposable subscription = EventBus.getDefault().toObservable(SmartMeetingEvent.class).subscribe(event -> resetSelections(event));
        disposables.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning RESULT_OK with data is handled. The chosen date comes back as a
        // serializable Date under "select_date", and the view is moved to it before the range is
        // rebuilt.
        if (resultCode == RESULT_OK && data != null) {
            Date selectedDate = (Date) data.getSerializableExtra("select_date");
            mMeetTimeSelectView.setDate(selectedDate);
            onDateChosen(selectedDate);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made in other screens show up on
        // the card.
        presenter.loadCurrentMeeting();
    }

    @OnClick({R.id.tvEndMeeting, R.id.tvOpenDoor, R.id.tvMeetingHostInfo, R.id.ivPhoneCall, R.id.tvMeetingMembers, R.id.tvFloor, R.id.btnSubmit, R.id.btnBookingList})
    public void onViewClick(View view) {
        // The host info text and the phone icon both dial the host.
        switch (view.getId()) {
            case R.id.tvMeetingHostInfo:
            case R.id.ivPhoneCall:
                callHost();
                break;
            case R.id.tvMeetingMembers:
                showMemberPicker();
                break;
            case R.id.tvFloor:
                showFloorPicker();
                break;
            case R.id.btnSubmit:
                submitSearch();
                break;
            case R.id.tvEndMeeting:
                confirmEndMeeting();
                break;
            case R.id.tvOpenDoor:
                openRoomDoor();
                break;
            case R.id.btnBookingList:
                MeetingBookingListActivity.start(context, false, null);
                break;
        }
    }

    @Override
    public void showPersonNum(MeetingPersonNumRes personNum) {
        // Cleared and refilled rather than replaced, so the list object that pickers index stays
        // the same.
        personNumList.clear();
        personNumList.addAll(personNum.getData());
    }

    @Override
    public void onPersonNumError(String what) {
        ToastUtils.show(what);
    }

    @Override
    public void onError(String what) {
        // General failure path that also closes the loading dialog, e.g. the one opened by
        // submitSearch.
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(what);
    }
}
