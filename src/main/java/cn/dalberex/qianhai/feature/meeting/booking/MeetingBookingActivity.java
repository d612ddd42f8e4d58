/*
 * Lets a user book a meeting room for a time range on a chosen day, or change the subject and
 * attendees of an existing booking. When started with a room id, it first fetches the server's
 * clock and opening hours and builds the time selector for the day. It then fetches that day's
 * bookings, which fill meetingInfo in create mode and mark booked spans in the selector. When
 * started with only a booking id, it fetches that booking and shows it in edit mode with the
 * selector hidden. A selected range is checked against the day's bookings, and an overlap leads
 * through a preempt dialog before the book request is sent; a successful save ends with a dialog
 * that can send reminders before moving on to MyMeetingActivity.
 */
package cn.dalberex.qianhai.feature.meeting.booking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.RefreshMeetingEvent;
import cn.dalberex.qianhai.feature.meeting.adapter.SelectMemberAdapter;
import cn.dalberex.qianhai.feature.meeting.bean.MeetingInfoBean;
import cn.dalberex.qianhai.feature.meeting.meetinglist.MeetingBookingListActivity;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.meeting.time.MeetingTimeSelectView;
import cn.dalberex.qianhai.feature.meeting.time.TimeSelectActivity;
import cn.dalberex.qianhai.feature.member.MemberBean;
import cn.dalberex.qianhai.feature.member.MemberEditActivity;
import cn.dalberex.qianhai.feature.member.MemberSelectActivity;
import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.model.req.MeetingBookingStatusReq;
import cn.dalberex.qianhai.model.req.MeetingInfoByMeetingIdReq;
import cn.dalberex.qianhai.model.req.MeetingRemindReq;
import cn.dalberex.qianhai.model.req.ModifyMeetingInfoReq;
import cn.dalberex.qianhai.model.res.BookMeetingRes;
import cn.dalberex.qianhai.model.res.MeetingBookingStatusRes;
import cn.dalberex.qianhai.model.res.MeetingInfoByMeetingIdRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import bus.EventBus;
import common.ActivityStack;

import util.AppPrefs;
import util.DateUtils;
import util.ImageLoader;
import util.StringUtils;
import util.ToastUtils;

/**
 * 会议室预定
 */
public class MeetingBookingActivity extends BaseMvpActivity<MeetingBookingPresenter> implements MeetingBookingView {
    /**
     * MeetingBookingActivity_ViewBinding assigns each of these fields by the id in its annotation,
     * so renaming a field or an id means changing both places.
     */
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.iv_banner)
    ImageView mBanner;
    @BindView(R.id.tv_meeting_name)
    TextView mTvMeetingName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_member_num)
    TextView mTvMemberNum;
    @BindView(R.id.tv_select_meeting_time_tag)
    TextView mTvSelectTimeTag;
    @BindView(R.id.mts_meeting)
    MeetingTimeSelectView mMeetTimeSelectView;
    @BindView(R.id.ll_meeting_time)
    LinearLayout mLlMeetingTime;
    @BindView(R.id.tv_meeting_time)
    TextView mTvMeetingTime;
    @BindView(R.id.ll_select_member)
    LinearLayout mLlSelectMember;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.et_subject)
    EditText mEtSubject;

    /**
     * meetingBookId selects edit mode and meetingRoomId selects create mode; loadData checks the
     * room id first, so when both are passed the screen creates a new booking.
     */
    private String meetingBookId, meetingRoomId;
    private SelectMemberAdapter memberAdapter;
    /**
     * Rebuilt from each status or meeting-info reply; stays null until the first reply arrives,
     * and submitBooking does nothing while it is null.
     */
    private MeetingInfoBean meetingInfo;
    /**
     * recordDate is the day in DateUtils.FORMAT_DATE form; startTime and endTime are the chosen
     * range in DateUtils.FORMAT_TIME form, null until a range is selected and reset whenever the
     * date or the selection changes.
     */
    private String recordDate, startTime, endTime;
    /**
     * The reference 'now' for rounding and slot limits: the device clock at creation, replaced by
     * the server timestamp once time intervals load.
     */
    private long nowMillis;
    /**
     * Handed to memberAdapter and replaced by the list a member screen returns; its user ids go
     * into both book and modify requests.
     */
    private List<MemberBean> selectedMembers = new ArrayList<>();
    /**
     * 1 when the selected range overlaps a booked span, otherwise 0; the booking button reads it
     * to choose between a direct booking and the preempt dialog.
     */
    private int conflictState;
    /**
     * Filled in onRangeSelected; the person and phone appear in the preempt dialog, and the id is
     * sent with every new booking.
     */
    private String conflictBookId, conflictBookPerson, conflictTel;

    /**
     * The layout id; it must match the layout that holds every view bound below,
     * or binding fails at startup.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_booking;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        // Kept so that onGetTimeIntervalFail can still build the selector from the local time.
        nowMillis = System.currentTimeMillis();
        meetingBookId = getIntent().getStringExtra("meeting_id");
        meetingRoomId = getIntent().getStringExtra("meeting_room_id");
        // Optional starting day in DateUtils.FORMAT_DATE form; when empty, initTimeSelector falls
        // back to today.
        recordDate = getIntent().getStringExtra("meeting_start_time");
    }

    @Override
    protected MeetingBookingPresenter createPresenter() {
        return new MeetingBookingPresenter();
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("会议室预定");
    }

    @Override
    protected void initListeners() {
        // The loading state stays until a booking-status or meeting-info reply arrives; retry
        // repeats loadData.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(v -> onRetryClick(v));
    }

    @Override
    protected void afterInit() {
        // Pull-to-refresh reloads the same data and there is nothing to page, so load-more is
        // turned off.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    @Override
    protected void initAll() {
        super.initAll();
        // The adapter must exist before loadData, because the meeting-info reply calls setNewData
        // on it.
        initMemberList();
        loadData();
    }

    private void initMemberList() {
        memberAdapter = new SelectMemberAdapter(selectedMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMember.setLayoutManager(layoutManager);
        mRvMember.setAdapter(memberAdapter);
        // The list starts empty, so the member strip stays hidden until members are chosen or
        // loaded.
        mLlSelectMember.setVisibility(selectedMembers.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the selector for recordDate, defaulting to the day of nowMillis. For today the start
     * is rounded up to the quarter hour: at 10:07 the minute falls in 1–15, giving 10:15, while at
     * 10:00 it stays 10:00. If that start is later than fifteen minutes before closing, the slots
     * are cleared; for example, with an 18:00 close, 17:50 rounds to 18:00, which is past 17:45.
     * Otherwise the range runs from the later of the rounded start and the opening time up to
     * closing.
     */
    private void initTimeSelector() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        if (TextUtils.isEmpty(recordDate)) {
            recordDate = DateUtils.format(calendar.getTime(), DateUtils.FORMAT_DATE);
        }
        // The selector shows recordDate even when the slots are cleared below.
        mMeetTimeSelectView.setDate(DateUtils.parse(recordDate, DateUtils.FORMAT_DATE));
        setTimeSelectListener();
        // Requested before the range is set; the reply fills meetingInfo and marks the booked
        // spans.
        loadBookingStatus();
        String todayString = DateUtils.format(calendar.getTime(), DateUtils.FORMAT_DATE);
        if (TextUtils.equals(recordDate, todayString)) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String endMinute = "60";
            if (minute == 0) {
                endMinute = "00";
            } else if (minute <= 15) {
                endMinute = "15";
            } else if (minute <= 30) {
                endMinute = "30";
            } else if (minute <= 45) {
                endMinute = "45";
            }
            calendar.setTime(DateUtils.parse(recordDate + " " + hour + ":" + endMinute, DateUtils.FORMAT_DATE_TIME));
        }
        // Opening and closing hours come from AppPrefs, which onGetTimeIntervalSuccess updates;
        // after a failed interval request the values already stored are used.
        Date openTime = DateUtils.parse(recordDate + " " + AppPrefs.getStartTime(), DateUtils.FORMAT_DATE_TIME);
        Date closeTime = DateUtils.parse(recordDate + " " + AppPrefs.getEndTime(), DateUtils.FORMAT_DATE_TIME);
        // For a recordDate after today, now is earlier than that day's closing, so the full
        // opening hours are offered; for a past day, now is later than closing and the slots are
        // cleared.
        if (calendar.getTimeInMillis() > closeTime.getTime() - 15 * 60 * 1000L) {
            mMeetTimeSelectView.clearSlots();
            clearSelectedTime();
        } else {
            // Example: with opening at 09:00 and a rounded start of 10:15 today, the range starts
            // at 10:15; before 09:00 it starts at opening.
            openTime = calendar.getTime().getTime() > openTime.getTime() ? calendar.getTime() : openTime;
            mMeetTimeSelectView.setTimeRange(
                    openTime,
                    closeTime,
                    nowMillis);
        }
    }

    /**
     * Starting a new drag clears the old range, a completed range is stored and checked for
     * conflicts, and the more-dates entry opens TimeSelectActivity with request code 1, whose
     * result onActivityResult passes to onDateChosen.
     */
    private void setTimeSelectListener() {
        mMeetTimeSelectView.setListener(new MeetingTimeSelectView.TimeSelectListener() {
            @Override
            public void onSelectionStarted() {
                clearSelectedTime();
            }

            @Override
            public void onRangeSelected(Date startTime, Date endTime) {
                // Stored as text because the request takes time strings; the booked entries are
                // parsed back to Date for the comparison.
                MeetingBookingActivity.this.startTime = DateUtils.format(startTime, DateUtils.FORMAT_TIME);
                MeetingBookingActivity.this.endTime = DateUtils.format(endTime, DateUtils.FORMAT_TIME);
                // Reset first so that a conflict found for an earlier range does not carry over.
                conflictState = 0;
                // No status reply yet, or no booked list in it: nothing to conflict with.
                if (meetingInfo == null || meetingInfo.getTimeList() == null) {
                    return;
                }
                // every booked span of the day is checked until one overlaps the new range
                Iterator<MeetingBookingStatusRes.PackVOBean> iterator = meetingInfo.getTimeList().iterator();
                // The loop stops at the first overlap. Example: with 10:00–11:00 booked and
                // 10:30–11:30 chosen, 10:30 < 11:00 and 11:30 > 10:00, so conflictState becomes 1
                // and the loop ends on that entry.
                while (conflictState == 0 && iterator.hasNext()) {
                    MeetingBookingStatusRes.PackVOBean packVOBean = iterator.next();
                    Date bookedStart = DateUtils.parse(packVOBean.getRecordTime() + " " + packVOBean.getStartTime(), DateUtils.FORMAT_DATE_TIME);
                    Date bookedEnd = DateUtils.parse(packVOBean.getRecordTime() + " " + packVOBean.getEndTime(), DateUtils.FORMAT_DATE_TIME);
                    // A conflict is any overlap; a range that starts at the booked end or ends at
                    // the booked start does not count.
                    if(startTime.getTime() < bookedEnd.getTime()
                            && endTime.getTime() > bookedStart.getTime()){
                        conflictState = 1;
                    }
                    // These are filled from each booked entry checked, so after a conflict they
                    // name the conflicting booking; conflictBookId is sent with every new booking.
                    conflictBookId = packVOBean.getMeetingroomBookId();
                    conflictBookPerson = packVOBean.getBookPerson();
                    conflictTel = packVOBean.getTel();
                }
            }

            @Override
            public void onMoreDates() {
                Intent intent = new Intent(context, TimeSelectActivity.class);
                intent.putExtra("select_range", 60);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDateSelected(Date date) {
                onDateChosen(date);
            }
        });
    }

    /**
     * With null times, submitBooking refuses a create-mode booking until a new range is chosen.
     */
    private void clearSelectedTime() {
        startTime = null;
        endTime = null;
    }

    /**
     * Runs for a date picked in the selector or returned from TimeSelectActivity. When the date is
     * today, now is rounded to the quarter hour the same way as in initTimeSelector. The range
     * starts at that time only when it lies before DateUtils.getDayEndMillis of it and strictly
     * between opening and closing; otherwise it starts at opening. Bookings are reloaded only when
     * slots remain.
     */
    private void onDateChosen(Date date) {
        clearSelectedTime();
        recordDate = DateUtils.format(date, DateUtils.FORMAT_DATE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        Date now = calendar.getTime();
        String nowString = DateUtils.format(now, DateUtils.FORMAT_DATE);
        Date openTime = DateUtils.parse(recordDate + " " + AppPrefs.getStartTime(), DateUtils.FORMAT_DATE_TIME);
        Date closeTime = DateUtils.parse(recordDate + " " + AppPrefs.getEndTime(), DateUtils.FORMAT_DATE_TIME);
        if (TextUtils.equals(recordDate, nowString)) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String endMinute = "60";
            if (minute == 0) {
                endMinute = "00";
            } else if (minute <= 15) {
                endMinute = "15";
            } else if (minute <= 30) {
                endMinute = "30";
            } else if (minute <= 45) {
                endMinute = "45";
            }
            calendar.setTime(DateUtils.parse(recordDate + " " + hour + ":" + endMinute, DateUtils.FORMAT_DATE_TIME));
        }
        if (calendar.getTimeInMillis() < closeTime.getTime() - 15 * 60 * 1000L) {
            openTime = date.getTime() < DateUtils.getDayEndMillis(calendar.getTime()) && calendar.getTime().getTime() > openTime.getTime() && calendar.getTime().getTime() < closeTime.getTime() ? calendar.getTime() : openTime;
            mMeetTimeSelectView.setTimeRange(
                    openTime,
                    closeTime,
                    nowMillis);
            loadBookingStatus();
        } else {
            // Unlike initTimeSelector, this path leaves the booking status as it was and does not
            // request it again.
            mMeetTimeSelectView.clearSlots();
        }
    }

    /**
     * Needs meetingRoomId, so edit mode never requests status; each reply replaces meetingInfo
     * through onGetBookingStatusSuccess.
     */
    private void loadBookingStatus() {
        if (!TextUtils.isEmpty(meetingRoomId)) {
            MeetingBookingStatusReq meetingBookingStatusReq = new MeetingBookingStatusReq();
            meetingBookingStatusReq.setMeetingroomId(meetingRoomId);
            meetingBookingStatusReq.setRecordDate(recordDate);
            presenter.getBookingStatus(meetingBookingStatusReq);
        }
    }

    /**
     * Refresh and retry both come here: in create mode this rebuilds the selector from fresh
     * server time, and in edit mode it fetches the booking again.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(meetingRoomId)) {
            presenter.getTimeIntervals();
        } else {
            loadMeetingInfo();
        }
    }

    /**
     * Without a booking id nothing is requested, and the loading view stays on screen.
     */
    private void loadMeetingInfo() {
        if (!TextUtils.isEmpty(meetingBookId)) {
            MeetingInfoByMeetingIdReq meetingInfoByMeetingIdReq = new MeetingInfoByMeetingIdReq(meetingBookId);
            meetingInfoByMeetingIdReq.setMeetingroomBookId(meetingBookId);
            presenter.getMeetingInfo(meetingInfoByMeetingIdReq);
        }
    }

    /**
     * Fills the header from either kind of reply and switches mode: create shows the time
     * selector, edit shows the fixed time text. Members are copied from the reply only when it
     * carries a list, and each copy clears the current selection first.
     */
    @SuppressLint("SetTextI18n")
    private void bindMeetingInfo(MeetingInfoBean meetingInfo) {
        // Attached on every bind; each call replaces the earlier listener.
        mEtSubject.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
        if (meetingInfo != null) {
            ImageLoader.load(mBanner, meetingInfo.getMeetingImg());
            mTvMeetingName.setText(StringUtils.nullToEmpty(meetingInfo.getMeetingRoomName()));
            mTvArea.setText("面积：" + StringUtils.nullToEmpty(meetingInfo.getMeetingArea()));
            mTvMemberNum.setText("人数：" + StringUtils.nullToEmpty(meetingInfo.getMeetingNum()));
            mEtSubject.setText(StringUtils.nullToEmpty(meetingInfo.getSubject()));
            mTvMeetingTime.setText(StringUtils.nullToEmpty(meetingInfo.getStartDate()) + " " + StringUtils.nullToEmpty(meetingInfo.getStartTime()) + "-" + StringUtils.nullToEmpty(meetingInfo.getEndTime()));
            List<MeetingInfoByMeetingIdRes.PersonInfosBean> persons = meetingInfo.getMembers();
            if (persons != null) {
                selectedMembers.clear();
                for (MeetingInfoByMeetingIdRes.PersonInfosBean personInfosBean : persons) {
                    // Each attendee is rebuilt as a MemberBean from id, name and phone, so the
                    // adapter and the submit path work with one type.
                    MemberBean memberBean = new MemberBean(personInfosBean.getPersonId(), personInfosBean.getPerson(), personInfosBean.getTel());
                    selectedMembers.add(memberBean);
                }
                memberAdapter.setNewData(selectedMembers);
                mLlSelectMember.setVisibility(selectedMembers.size() > 0 ? View.VISIBLE : View.GONE);
            }
            mTvSelectTimeTag.setVisibility(meetingInfo.isCreate() ? View.VISIBLE : View.GONE);
            mMeetTimeSelectView.setVisibility(meetingInfo.isCreate() ? View.VISIBLE : View.GONE);
            mLlMeetingTime.setVisibility(meetingInfo.isCreate() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returning true marks the editor action as handled; only an Enter key event returns true, so
     * soft-keyboard actions keep their default handling.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        // The soft keyboard's action button passes no key event.
        int keyCode = event != null ? event.getKeyCode() : KeyEvent.KEYCODE_UNKNOWN;
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }

    /**
     * Requests 2 and 3 pass the current members and get back a full replacement list in
     * onActivityResult.
     */
    @OnClick({R.id.iv_member_select, R.id.tv_member_select, R.id.iv_meeting_booking, R.id.tv_edit_member})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_meeting_booking:
                // A range overlapping another booking first goes through the preempt dialog
                // instead of booking directly.
                if(conflictState == 1){
                    showPreemptDialog(conflictTel);
                    return;
                }
                submitBooking("0");
                break;
            case R.id.iv_member_select:
            case R.id.tv_member_select:
                intent = new Intent(context, MemberSelectActivity.class);
                intent.putExtra("member_select", (Serializable) selectedMembers);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_edit_member:
                intent = new Intent(context, MemberEditActivity.class);
                intent.putExtra("select_members", (Serializable) selectedMembers);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * grap is "0" for a normal booking and "1" when sent from the preempt dialog. Create mode
     * needs a selected range and sends the room, day, range, subject and member ids. Edit mode
     * sends only the booking id, subject and members.
     */
    private void submitBooking(String grap) {
        if (meetingInfo != null) {
            if (meetingInfo.isCreate()) {
                if (recordDate == null
                        || startTime == null
                        || endTime == null) {
                    ToastUtils.show("请选择预定时间");
                    return;
                }
                BookMeetingReq bookMeetingReq = new BookMeetingReq();
                bookMeetingReq.setMeetingroomId(meetingInfo.getMeetingRoomId());
                bookMeetingReq.setGrap(grap);
                bookMeetingReq.setMeetingroomBookId(conflictBookId);
                bookMeetingReq.setRecordTime(recordDate);
                bookMeetingReq.setStartTime(startTime);
                bookMeetingReq.setEndTime(endTime);
                bookMeetingReq.setSubject(mEtSubject.getText().toString().trim());
                String[] userIds = new String[selectedMembers.size()];
                for (int i = 0; i < selectedMembers.size(); i++) {
                    userIds[i] = selectedMembers.get(i).getUserId();
                }
                bookMeetingReq.setUserIds(userIds);
                presenter.bookMeeting(bookMeetingReq);
                // The loading dialog is dismissed in the matching success or fail callback.
                LoadingDialog2.getInstance(context).show();
            } else {
                ModifyMeetingInfoReq modifyMeetingInfoReq = new ModifyMeetingInfoReq();
                String[] userIds = new String[selectedMembers.size()];
                for (int i = 0; i < selectedMembers.size(); i++) {
                    userIds[i] = selectedMembers.get(i).getUserId();
                }
                // Edit mode takes the booking id from the intent, not from meetingInfo.
                modifyMeetingInfoReq.setMeetingroomBookId(meetingBookId);
                modifyMeetingInfoReq.setUserIds(userIds);
                modifyMeetingInfoReq.setSubject(mEtSubject.getText().toString().trim());
                presenter.modifyMeetingInfo(modifyMeetingInfoReq);
                LoadingDialog2.getInstance(context).show();
            }
        }
    }

    /**
     * The dialog can't be cancelled, so the user must choose. Declining leaves at once; accepting
     * sends a reminder, and both its success and its failure leave the same way: open
     * MyMeetingActivity, close MeetingBookingListActivity, and finish this screen.
     */
    private void showBookResultDialog(final String bookId, boolean newBook) {
        DasConfirmDialog confirmDialog = new DasConfirmDialog(context, true);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        confirmDialog.setContent(newBook ? "会议室预定成功！是否需要通知参会人员？" : "会议修改成功！是否需要通知参会人员？");
        confirmDialog.setCancelText("否");
        confirmDialog.setConfirmText("是");
        confirmDialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                MyMeetingActivity.start(context);
                ActivityStack.finishActivity(MeetingBookingListActivity.class);
                finish();
            }

            @Override
            public void onConfirm() {
                MeetingRemindReq meetingRemindReq = new MeetingRemindReq();
                meetingRemindReq.setBookId(bookId);
                presenter.remindMeeting(meetingRemindReq);
                LoadingDialog2.getInstance(context).show();
            }
        });
    }

    /**
     * The cancel button submits with grap "1"; the confirm button opens the dialer only when a
     * phone number exists and sends no booking.
     */
    private void showPreemptDialog(String tel){
        DasConfirmDialog confirmDialog = new DasConfirmDialog(context, true);
        confirmDialog.show();
        confirmDialog.setContent("如需抢占会议室，请先和会议室预约人"+StringUtils.nullToEmpty(conflictBookPerson)+"进行沟通确认，对方同意后再进行抢占");
        confirmDialog.setCancelText("对方已同意");
        confirmDialog.setConfirmText("立即沟通");
        confirmDialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                submitBooking("1");
            }

            @Override
            public void onConfirm() {
                if(!TextUtils.isEmpty(tel)){
                    dialPhone(tel);
                }
            }
        });
    }

    /**
     * ACTION_DIAL only fills in the dialer; the user still places the call.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Code 1 shows the returned date in the selector and reloads its slots; codes 2 and 3 replace
     * the member list with the returned one and hand it to the adapter. Cancelled results or
     * results without data change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                Date date = (Date) data.getSerializableExtra("select_date");
                mMeetTimeSelectView.setDate(date);
                onDateChosen(date);
            } else if (requestCode == 2) {
                selectedMembers = (List<MemberBean>) data.getSerializableExtra("member_select");
                memberAdapter.setNewData(selectedMembers);
                mLlSelectMember.setVisibility(selectedMembers.size() > 0 ? View.VISIBLE : View.GONE);
            } else if (requestCode == 3) {
                selectedMembers = (List<MemberBean>) data.getSerializableExtra("select_members");
                memberAdapter.setNewData(selectedMembers);
                mLlSelectMember.setVisibility(selectedMembers.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void onRetryClick(View v) {
        mMvLoad.showLoading();
        loadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Each status reply rebuilds meetingInfo in create mode with the day's booked list, which
     * onRangeSelected uses for conflict checks and the selector uses to mark booked spans.
     */
    @Override
    public void onGetBookingStatusSuccess(MeetingBookingStatusRes bookingStatus) {
        mMvLoad.showContent();
        mRefresh.finishRefresh();
        meetingInfo = new MeetingInfoBean();
        meetingInfo.setMeetingRoomId(bookingStatus.getMeetingroomId());
        meetingInfo.setMeetingImg(bookingStatus.getMeetingroomImg());
        meetingInfo.setMeetingRoomName(bookingStatus.getMeetingroomName());
        meetingInfo.setMeetingArea(bookingStatus.getArea());
        meetingInfo.setMeetingNum(bookingStatus.getPersonNum());
        meetingInfo.setCreate(true);
        meetingInfo.setTimeList(bookingStatus.getPackVO());
        bindMeetingInfo(meetingInfo);
        List<MeetingBookingStatusRes.PackVOBean> bookingList = bookingStatus.getPackVO();
        if (bookingList != null) {
            mMeetTimeSelectView.setBookedTimes(bookingList);
        }
    }

    @Override
    public void onGetBookingStatusFail(String message) {
        // Status and meeting-info failures both show the empty view, whose retry calls loadData.
        mMvLoad.showError(R.layout.layout_empty_view);
        mRefresh.finishRefresh();
    }

    @Override
    public void onBookMeetingSuccess(BookMeetingRes bookMeetingRes) {
        LoadingDialog2.getInstance(context).dismiss();
        showBookResultDialog(bookMeetingRes.getMeetingroomBookId(), true);
    }

    @Override
    public void onBookMeetingFail(String message, String code) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
        // A reply with code "408" runs loadData again, which rebuilds the selector and the day's
        // bookings.
        if(TextUtils.equals(code, "408")){
            loadData();
        }
    }

    @Override
    public void onGetTimeIntervalSuccess(TimeIntervalRes timeInterval) {
        // The server timestamp replaces the local clock, so rounding and slot limits follow server
        // time; the hours are stored for initTimeSelector and onDateChosen.
        nowMillis = timeInterval.getTimestamp();
        AppPrefs.setStartTime(timeInterval.getStartTime());
        AppPrefs.setEndTime(timeInterval.getEndTime());
        initTimeSelector();
    }

    @Override
    public void onGetTimeIntervalFail(String message) {
        // The selector is still built, from the device time taken in initFields and the hours
        // already stored.
        initTimeSelector();
    }

    @Override
    public void onRemindMeetingSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("提醒成功");
        MyMeetingActivity.start(context);
        ActivityStack.finishActivity(MeetingBookingListActivity.class);
        finish();
    }

    @Override
    public void onRemindMeetingFail(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
        MyMeetingActivity.start(context);
        ActivityStack.finishActivity(MeetingBookingListActivity.class);
        finish();
    }

    /**
     * In edit mode the booking's own day and times fill the fixed text and the selector stays
     * hidden; no booked list is set on meetingInfo.
     */
    @Override
    public void onGetMeetingInfoSuccess(MeetingInfoByMeetingIdRes meetingInfoRes) {
        mMvLoad.showContent();
        mRefresh.finishRefresh();
        meetingInfo = new MeetingInfoBean();
        meetingInfo.setMeetingRoomId(meetingInfoRes.getMeetingroomId());
        meetingInfo.setMeetingImg(meetingInfoRes.getMeetingroomImg());
        meetingInfo.setMeetingRoomName(meetingInfoRes.getMeetingroomName());
        meetingInfo.setMeetingArea(meetingInfoRes.getArea());
        meetingInfo.setMeetingNum(meetingInfoRes.getPersonNum());
        meetingInfo.setSubject(meetingInfoRes.getSubject());
        meetingInfo.setStartDate(meetingInfoRes.getRecordTime());
        meetingInfo.setStartTime(meetingInfoRes.getStartTime());
        meetingInfo.setEndTime(meetingInfoRes.getEndTime());
        meetingInfo.setMembers(meetingInfoRes.getPersonInfos());
        meetingInfo.setCreate(false);
        bindMeetingInfo(meetingInfo);
    }

    @Override
    public void onGetMeetingInfoFail(String message) {
        mMvLoad.showError(R.layout.layout_empty_view);
        mRefresh.finishRefresh();
    }

    @Override
    public void onModifyMeetingInfoSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        showBookResultDialog(meetingBookId, false);
        // Both events are posted right after the dialog opens, whatever the user then chooses.
        EventBus.getInstance().post(new RefreshMeetingEvent(3));
        EventBus.getInstance().post(new RefreshMeetingEvent(4));
    }

    @Override
    public void onModifyMeetingInfoFail(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    /**
     * Pass meetingRoomId for a new booking or meetingId to edit one; meetingTime is an optional
     * day in DateUtils.FORMAT_DATE form.
     */
    public static void start(final Context context, String meetingId, String meetingRoomId, String meetingTime) {
        Intent intent = new Intent(context, MeetingBookingActivity.class);
        intent.putExtra("meeting_id", meetingId);
        intent.putExtra("meeting_room_id", meetingRoomId);
        intent.putExtra("meeting_start_time", meetingTime);
        context.startActivity(intent);
    }

}
