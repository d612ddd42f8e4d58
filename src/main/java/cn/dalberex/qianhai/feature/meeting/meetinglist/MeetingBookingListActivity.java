/*
 * Lists meeting rooms for booking in two modes chosen by the launching intent: a smart mode that
 * shows rooms for a time slot carried in the passed request, and a manual mode where the user
 * filters by floor, date and attendee count. Startup asks the presenter for the server time and
 * the attendee-count options; only when the time call answers (success or failure) are the date
 * filters built and the first room list requested. One reusable drop-down popup serves all three
 * filters, and its dismiss listener resets the filter bar and rolls back unconfirmed date picks.
 * Booking either goes straight to the presenter (smart) or opens the booking screen (manual), and
 * presenter callbacks drive the list, status view and dialogs.
 */
package cn.dalberex.qianhai.feature.meeting.meetinglist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.SmartMeetingEvent;
import cn.dalberex.qianhai.feature.meeting.adapter.BookingListAdapter;
import cn.dalberex.qianhai.feature.meeting.adapter.ConditionAdapter;
import cn.dalberex.qianhai.feature.meeting.bean.ConditionSelectBean;
import cn.dalberex.qianhai.feature.meeting.booking.MeetingBookingActivity;
import cn.dalberex.qianhai.feature.meeting.mine.MyMeetingActivity;
import cn.dalberex.qianhai.feature.window.MeetingGuidanceActivity;
import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.model.req.MeetingBookingListReq;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import cn.dalberex.qianhai.model.res.MeetingPersonNumRes;
import cn.dalberex.qianhai.model.res.MeetingSmartBookRes;
import cn.dalberex.qianhai.model.res.TimeIntervalRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.DividerDecoration;
import cn.dalberex.qianhai.view.dialog.CustomPopWindow;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import bus.EventBus;

import util.DateUtils;
import util.DensityUtils;
import util.AppPrefs;
import util.StringUtils;
import util.ToastUtils;

import popup.TimeSlotPopup;

/**
 * 会议室列表
 * 会议室预约列表
 */
public class MeetingBookingListActivity extends BaseMvpActivity<MeetingBookingListPresenter> implements MeetingBookingListView<MeetingBookingListRes> {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.ll_condition)
    LinearLayout mLlCondition;
    @BindView(R.id.tv_floor)
    TextView mTvFloor;
    @BindView(R.id.iv_floor)
    ImageView mIvFloor;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.iv_member)
    ImageView mIvMember;
    @BindView(R.id.rv_meeting)
    RecyclerView mRvMeeting;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.view_shade)
    View mViewShade;
    /**
     * The raw PopupWindow of filterPopup, fetched again on every show so the dismiss listener and
     * touch interceptor are set on the current window.
     */
    private PopupWindow popupWindow;
    /**
     * Built lazily on the first filter tap and reused afterwards; its type (1 floor, 2 date, 3
     * attendees) decides which lists bindContentView fills.
     */
    private CustomPopWindow filterPopup;
    /**
     * 是否是智能排期会议室
     */
    private boolean smartMode;
    /**
     * Reads from the rooms list, which onLoadSuccess refills in place before handing it back
     * through setNewData.
     */
    private BookingListAdapter bookingAdapter;
    /**
     * Set by onDaySelected just before it dismisses the popup, so onFilterDismiss keeps the new
     * date lists instead of rebuilding them; onFilterDismiss clears it again.
     */
    private boolean fromUserSelection = false;
    /**
     * 会议室列表
     */
    private List<MeetingBookingListRes.ResultListBean> rooms = new ArrayList<>();
    /**
     * Starts as the device clock in initFields and is replaced by the server timestamp when
     * getTimeInterval succeeds; every date option range is computed from it.
     */
    private long currentTimeMillis;
    /**
     * 楼层条件选择
     */
    private List<ConditionSelectBean> floorOptions;
    /**
     * 会议安排的人数类型
     */
    private List<ConditionSelectBean> memberOptions = new ArrayList<>();
    /**
     * 查询的年
     */
    private List<ConditionSelectBean> yearOptions = new ArrayList<>();
    /**
     * Month options hold unpadded month numbers as their condition text, while day options hold
     * padded day numbers; onFilterDismiss matches each against the committed fields in the same
     * form.
     */
    private List<ConditionSelectBean> monthOptions = new ArrayList<>();
    private List<ConditionSelectBean> dayOptions = new ArrayList<>();
    /**
     * The committed date, with month 1-based. They stay zero until initDateFilters runs, and after
     * that they change only when a day is picked, not on a bare year or month pick.
     */
    private int year, month, day;
    /**
     * In smart mode this is the request from the launcher and supplies the slot for booking; in
     * manual mode requestBookingList replaces it with a new request on every query.
     */
    private MeetingBookingListReq bookingReq;
    //-----查询条件-----
    private String floor, member;
    /**
     * 当前点击的会议室
     */
    private MeetingBookingListRes.ResultListBean selectedRoom;

    @Override
    protected MeetingBookingListPresenter createPresenter() {
        return new MeetingBookingListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_booking_list;
    }

    /**
     * Runs before initAll, so the mode flag, the request and the fallback device time are ready
     * before the adapter is built and the presenter is called.
     */
    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        currentTimeMillis = System.currentTimeMillis();
        // The mode defaults to smart when the extra is missing; the keys must match the ones
        // written by start.
        smartMode = getIntent().getBooleanExtra("booking_tag", true);
        bookingReq = (MeetingBookingListReq) getIntent().getSerializableExtra("booking_req");
    }

    @Override
    protected void initData() {
        mToolbar.setTitle(smartMode ? "智能推送会议室" : "手动预定会议室");
    }

    /**
     * Builds the list first, then starts both presenter calls; the time call's callbacks build the
     * date filters and load the rooms.
     */
    @Override
    protected void initAll() {
        super.initAll();
        initView();

        // The first room list waits for this call, because date options and the record date depend
        // on the time it returns.
        presenter.getTimeInterval();//1.获取时间戳
        presenter.getPersonNum();//2.网络请求查询人数

        // 引导页
        if (!AppPrefs.isGuideShown()) {
            // Shown once per install: the flag is saved right after launching the guide, so later
            // visits skip it.
            MeetingGuidanceActivity.start(context,smartMode);
            AppPrefs.setGuideShown(true);
        }
    }

    @Override
    protected void afterInit() {
        // Only pull-to-refresh is used; the list is loaded whole, without paging.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void initListeners() {
        // The status view shows loading until the first list callback replaces it with content or
        // the empty layout.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    /**
     * Each pair of ids toggles one filter: if the popup already has that type it is dismissed,
     * otherwise it is shown with that type and highlighted, and the other two filters are always
     * drawn as inactive.
     */
    @OnClick({R.id.ll_floor, R.id.iv_floor, R.id.ll_date, R.id.iv_date, R.id.ll_member, R.id.iv_member, R.id.view_shade})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_floor:
            case R.id.iv_floor:
                if (filterPopup != null && filterPopup.getType() == 1) {
                    filterPopup.dismiss();
                    mTvFloor.setTextColor(getResources().getColor(R.color.text_666));
                    mIvFloor.setImageResource(R.mipmap.arrow_filter_down);
                } else {
                    showFilterPopup(1);
                    mTvFloor.setTextColor(getResources().getColor(R.color.text_4775e5));
                    mIvFloor.setImageResource(R.mipmap.arrow_filter_up_blue);
                }
                mTvDate.setTextColor(getResources().getColor(R.color.text_666));
                mIvDate.setImageResource(R.mipmap.arrow_filter_down);
                mTvMember.setTextColor(getResources().getColor(R.color.text_666));
                mIvMember.setImageResource(R.mipmap.arrow_filter_down);
                break;
            case R.id.ll_date:
            case R.id.iv_date:
                if (filterPopup != null && filterPopup.getType() == 2) {
                    filterPopup.dismiss();
                    mTvDate.setTextColor(getResources().getColor(R.color.text_666));
                    mIvDate.setImageResource(R.mipmap.arrow_filter_down);
                } else {
                    showFilterPopup(2);
                    mTvDate.setTextColor(getResources().getColor(R.color.text_4775e5));
                    mIvDate.setImageResource(R.mipmap.arrow_filter_up_blue);
                }
                mTvFloor.setTextColor(getResources().getColor(R.color.text_666));
                mIvFloor.setImageResource(R.mipmap.arrow_filter_down);
                mTvMember.setTextColor(getResources().getColor(R.color.text_666));
                mIvMember.setImageResource(R.mipmap.arrow_filter_down);
                break;
            case R.id.ll_member:
            case R.id.iv_member:
                if (filterPopup != null && filterPopup.getType() == 3) {
                    filterPopup.dismiss();
                    mTvMember.setTextColor(getResources().getColor(R.color.text_666));
                    mIvMember.setImageResource(R.mipmap.arrow_filter_down);
                } else {
                    showFilterPopup(3);
                    mTvMember.setTextColor(getResources().getColor(R.color.text_4775e5));
                    mIvMember.setImageResource(R.mipmap.arrow_filter_up_blue);
                }
                mTvFloor.setTextColor(getResources().getColor(R.color.text_666));
                mIvFloor.setImageResource(R.mipmap.arrow_filter_down);
                mTvDate.setTextColor(getResources().getColor(R.color.text_666));
                mIvDate.setImageResource(R.mipmap.arrow_filter_down);
                break;

            // The shade is only made visible while the popup is showing, so filterPopup is already
            // built when this branch runs.
            case R.id.view_shade:
                //如果点击的是遮罩图，就再关闭
                filterPopup.dismiss();
                break;

        }
    }

    //初始化会议室列表
    private void initView() {

        bookingAdapter = new BookingListAdapter(rooms);
        bookingAdapter.setSmartMode(smartMode);
        bookingAdapter.setCurrentTime(currentTimeMillis);
        bookingAdapter.setRecordDate(buildRecordDate());
        mRvMeeting.setLayoutManager(new LinearLayoutManager(context));
        mRvMeeting.addItemDecoration(DividerDecoration.create(
                context, getResources().getColor(R.color.div_e2),
                DensityUtils.dp2px(context, 8)));
        mRvMeeting.setAdapter(bookingAdapter);
        bookingAdapter.setOnItemChildClickListener(this::onBookingChildClick);
        if (!smartMode) {
            mLlCondition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化日期和楼层筛选条件
     */
    @SuppressLint("SetTextI18n")
    private void initDateFilters() {
        // Uses currentTimeMillis, so the default date is the server's day when the time call
        // succeeded and the device's day when it failed.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTimeMillis);

        // Calendar months are 0-based, hence the +1 for the 1-based month the rest of the class
        // uses.
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);

        mTvDate.setText(StringUtils.padZero(month) + "月" + StringUtils.padZero(day) + "日");

        //1.可以有多少年(包含当年)
        fillYearConditions();

        //2.有多少个月
        fillMonthConditions(true);

        //3.有多少天
        fillDayConditions(true);

        // The floor list is fixed here; each option's value is the string later sent as the floor
        // in requestBookingList.
        floorOptions = new ArrayList<>();
        floorOptions.add(new ConditionSelectBean("9楼", "9"));
        floorOptions.add(new ConditionSelectBean("10楼", "10"));
        floorOptions.add(new ConditionSelectBean("12楼", "12"));
        floorOptions.add(new ConditionSelectBean("13楼", "13"));
        floorOptions.add(new ConditionSelectBean("14楼", "14"));
    }

    /**
     * Stores the server slot window in preferences for other screens and moves the clock to the
     * server time before any date options are built.
     */
    @Override
    public void onGetTimeIntervalSuccess(TimeIntervalRes res) {
        currentTimeMillis = res.getTimestamp();//服务器当前时间戳
        AppPrefs.setStartTime(res.getStartTime());//智能推送会议室开始时间
        AppPrefs.setEndTime(res.getEndTime());//智能推送会议室结束时间
        //2.根据服务器时间初始化日期条件
        initDateFilters();
        //4.网络请求会议室预定列表(所有)
        loadBookingList();
    }

    @Override
    public void onGetTimeIntervalFail(String msg) {
        // Without server time the date filters start from the device clock.
        initDateFilters();
        loadBookingList();
    }

    /**
     * 预定日期：智能预定取请求中的日期，否则为所选日期
     */
    private String buildRecordDate() {
        // Padded form used for the adapter; requestBookingList builds its own unpadded string for
        // the query. In manual mode the result is only meaningful once initDateFilters has set the
        // date, which is why onLoadSuccess sets it again.
        String date = year + "-" + StringUtils.padZero(month) + "-" + StringUtils.padZero(day);
        return smartMode ? bookingReq.getRecordDate() : date;
    }

    /**
     * Shows the shared filter popup for one type under the filter bar and wires it up again each
     * time, because the popup's content view is reused across types.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showFilterPopup(int type) {
        // Created once; later calls only change the type and show it again.
        if (filterPopup == null) {
            filterPopup = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(R.layout.layout_pop_meeting_filter)
                    .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                    .setAnimationStyle(R.style.animTranslate)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .enableBackgroundDark(false)
                    .create();
        }
        //设置显示的资源，然后再设置显示的位置
        filterPopup.setType(type);
        // Anchored under the condition bar with no offset, so it drops directly beneath the filter
        // tabs.
        filterPopup.showAsDropDown(mLlCondition, 0, 0);
        popupWindow = filterPopup.getPopupWindow();
        // The dismiss handler resets the filter colors and arrows and may roll back date lists.
        popupWindow.setOnDismissListener(this::onFilterDismiss);
        popupWindow.setTouchInterceptor(this::onPopupTouch);//TouchInterceptor拦截事件
        // Read after showAsDropDown so the shade appears only if the popup actually opened.
        mViewShade.setVisibility(popupWindow.isShowing() ? View.VISIBLE : View.GONE);

        // Binds after showing, since the content view comes from the shown popup.
        bindContentView(type, popupWindow.getContentView());
    }

    /**
     * Builds a new adapter over floorOptions each time the floor filter opens, so the highlighted
     * floor comes from the option beans.
     */
    private void setupFloorList(RecyclerView floorView) {
        ConditionAdapter floorAdapter = new ConditionAdapter(floorOptions, 1);
        floorView.setLayoutManager(new LinearLayoutManager(context));
        floorView.setAdapter(floorAdapter);
        floorAdapter.setOnItemClickListener((adapter, itemView, position) ->
                onFloorSelected(floorAdapter, adapter, itemView, position));
    }

    /**
     * The year list reuses the floor RecyclerView; month and day get their own. The last argument
     * to ConditionAdapter is 2 for all three date lists, and setColumn sets 1, 2 and 3 in year,
     * month, day order.
     */
    private void setupDateLists(RecyclerView yearView, RecyclerView monthView, RecyclerView dayView) {
        ConditionAdapter yearAdapter = new ConditionAdapter(yearOptions, 2);
        yearAdapter.setColumn(1);
        ConditionAdapter monthAdapter = new ConditionAdapter(monthOptions, 2);
        monthAdapter.setColumn(2);
        ConditionAdapter dayAdapter = new ConditionAdapter(dayOptions, 2);
        dayAdapter.setColumn(3);

        yearView.setLayoutManager(new LinearLayoutManager(context));
        yearView.setAdapter(yearAdapter);
        monthView.setLayoutManager(new LinearLayoutManager(context));
        monthView.setAdapter(monthAdapter);
        dayView.setLayoutManager(new LinearLayoutManager(context));
        dayView.setAdapter(dayAdapter);

        // Year and month picks only rebuild the lists to their right; only a day pick commits the
        // date and queries.
        yearAdapter.setOnItemClickListener((adapter, itemView, position) ->
                onYearSelected(yearAdapter, monthAdapter, dayAdapter, monthView, dayView,
                        adapter, itemView, position));
        monthAdapter.setOnItemClickListener((adapter, itemView, position) ->
                onMonthSelected(monthAdapter, dayAdapter, dayView, adapter, itemView, position));
        dayAdapter.setOnItemClickListener((adapter, itemView, position) ->
                onDaySelected(dayAdapter, adapter, itemView, position));

        for (int i = 0; i < yearOptions.size(); i++) {
            if (yearOptions.get(i).isSelect()) {
                monthView.scrollToPosition(i);
                break;
            }
        }
        // Scrolls the month and day lists so the currently selected option is in view when the
        // popup opens.
        for (int i = 0; i < monthOptions.size(); i++) {
            if (monthOptions.get(i).isSelect()) {
                monthView.scrollToPosition(i);
                break;
            }
        }
        for (int i = 0; i < dayOptions.size(); i++) {
            if (dayOptions.get(i).isSelect()) {
                dayView.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Marks only the tapped floor as selected, closes the popup, stores the floor value and
     * reloads the list with the other criteria unchanged.
     */
    private void onFloorSelected(ConditionAdapter floorAdapter,
                                 BaseQuickAdapter<?, ?> adapter,
                                 View itemView, int position) {
        for (int i = 0; i < floorOptions.size(); i++) {
            floorOptions.get(i).setSelect(i == position);
        }
        floorAdapter.notifyDataSetChanged();
        filterPopup.dismiss();
        floor = floorOptions.get(position).getValue();
        mTvFloor.setText(floorOptions.get(position).getCondition());
        requestBookingList();
    }

    /**
     * Picking a year rebuilds the months for it with the first month selected, then the days for
     * that month with none selected; the committed year field is left unchanged until a day is
     * picked.
     */
    private void onYearSelected(ConditionAdapter yearAdapter,
                                ConditionAdapter monthAdapter,
                                ConditionAdapter dayAdapter,
                                RecyclerView monthView,
                                RecyclerView dayView,
                                BaseQuickAdapter<?, ?> adapter,
                                View itemView, int position) {
        for (int i = 0; i < yearOptions.size(); i++) {
            yearOptions.get(i).setSelect(i == position);
        }
        yearAdapter.notifyDataSetChanged();

        //1.再确定月份
        fillMonthConditions(false);
        //2.然后确定天
        fillDayConditions(false);

        // Both adapters wrap the same option lists that the fill methods cleared and refilled, so
        // notifying is enough to show the new options.
        monthAdapter.notifyDataSetChanged();
        dayAdapter.notifyDataSetChanged();

        if (monthOptions.size() > 0) {
            monthView.scrollToPosition(0);
        }
        if (dayOptions.size() > 0) {
            dayView.scrollToPosition(0);
        }
    }

    /**
     * Rebuilds the days for the newly selected month with none selected and scrolls the day list
     * to the top.
     */
    private void onMonthSelected(ConditionAdapter monthAdapter,
                                 ConditionAdapter dayAdapter,
                                 RecyclerView dayView,
                                 BaseQuickAdapter<?, ?> adapter,
                                 View itemView, int position) {
        for (int i = 0; i < monthOptions.size(); i++) {
            monthOptions.get(i).setSelect(i == position);
        }
        monthAdapter.notifyDataSetChanged();

        fillDayConditions(false);
        dayAdapter.notifyDataSetChanged();

        if (dayOptions.size() > 0) {
            dayView.scrollToPosition(0);
        }
    }

    /**
     * Commits the date: reads the selected year and month from their lists, takes the day from the
     * tapped row, updates the date label and queries.
     */
    private void onDaySelected(ConditionAdapter dayAdapter,
                               BaseQuickAdapter<?, ?> adapter,
                               View itemView, int position) {

        // Must be set before the dismiss below, because onFilterDismiss reads it to decide whether
        // to roll the lists back.
        fromUserSelection = true;
        for (int i = 0; i < dayOptions.size(); i++) {
            dayOptions.get(i).setSelect(i == position);
        }
        dayAdapter.notifyDataSetChanged();

        // Without a selected year or month option the fields keep their earlier values.
        for (int i = 0; i < yearOptions.size(); i++) {
            if (yearOptions.get(i).isSelect()) {
                year = Integer.parseInt(yearOptions.get(i).getCondition());
            }
        }
        for (int i = 0; i < monthOptions.size(); i++) {
            if (monthOptions.get(i).isSelect()) {
                month = Integer.parseInt(monthOptions.get(i).getCondition());
            }
        }
        // The day text is padded, but Integer.parseInt ignores the leading zero, so "05" gives 5.
        day = Integer.parseInt(dayOptions.get(position).getCondition());

        mTvDate.setText(StringUtils.padZero(month) + "月" + StringUtils.padZero(day) + "日");

        // The query is sent before the dismiss, and the dismiss handler leaves the lists alone
        // because the flag is set.
        requestBookingList();
        filterPopup.dismiss();
    }

    /**
     * Same as the floor handler but for the attendee filter; the stored value is the option's
     * type, not its display text.
     */
    private void onMemberSelected(ConditionAdapter memberAdapter,
                                  BaseQuickAdapter<?, ?> adapter,
                                  View itemView, int position) {
        for (int i = 0; i < memberOptions.size(); i++) {
            memberOptions.get(i).setSelect(i == position);
        }
        memberAdapter.notifyDataSetChanged();
        filterPopup.dismiss();
        member = memberOptions.get(position).getValue();
        mTvMember.setText(memberOptions.get(position).getCondition());
        requestBookingList();
    }

    /**
     * Remembers the tapped room, then either shows its time slots or books it, depending on which
     * child view was tapped.
     */
    private void onBookingChildClick(BaseQuickAdapter<?, ?> adapter,
                                     View itemView, int position) {
        int id = itemView.getId();
        selectedRoom = rooms.get(position);
        if (id == R.id.tv_time) {
            // Only slots not marked selected are listed, which leaves out the requested slot that
            // onLoadSuccess adds to each room in smart mode.
            List<MeetingBookingListRes.ResultListBean.TimeBean> packs = selectedRoom.getPackVO();
            List<MeetingBookingListRes.ResultListBean.TimeBean> availablePacks = new ArrayList<>();
            if (packs != null) {
                for (MeetingBookingListRes.ResultListBean.TimeBean pack : packs) {
                    if (!pack.isSelect()) {
                        availablePacks.add(pack);
                    }
                }
            }
            TimeSlotPopup popup = new TimeSlotPopup(context, availablePacks);
            popup.setSize(0.98f, 0.6f);
            popup.show(selectedRoom.getMeetingroomName(), selectedRoom.getArea(), selectedRoom.getPersonNum());
        } else if (id == R.id.tv_book) {
            // Smart booking sends the room id with the date and times from the launcher's request;
            // the loading dialog stays up until onSmartBookSuccess or onSmartBookFail dismisses
            // it.
            if (smartMode) {
                BookMeetingReq req = new BookMeetingReq();
                req.setMeetingroomId(selectedRoom.getMeetingroomId());
                req.setRecordTime(bookingReq.getRecordDate());
                req.setStartTime(bookingReq.getStartTime());
                req.setEndTime(bookingReq.getEndTime());
                presenter.bookMeeting(req);
                LoadingDialog2.getInstance(context).show();
            } else {
                // Manual booking hands the room and the padded committed date to the booking
                // screen, with no booking id.
                MeetingBookingActivity.start(context,null, selectedRoom.getMeetingroomId(), year + "-" + StringUtils.padZero(month) + "-" + StringUtils.padZero(day));
            }
        }
    }

    /**
     * Resets all three filter tabs to the inactive style after any dismissal.
     */
    private void onFilterDismiss() {
        mViewShade.setVisibility(View.GONE);
        mTvFloor.setTextColor(getResources().getColor(R.color.text_666));
        mIvFloor.setImageResource(R.mipmap.arrow_filter_down);

        mTvDate.setTextColor(getResources().getColor(R.color.text_666));
        mIvDate.setImageResource(R.mipmap.arrow_filter_down);

        mTvMember.setTextColor(getResources().getColor(R.color.text_666));
        mIvMember.setImageResource(R.mipmap.arrow_filter_down);

        // When the popup closes without a day pick (a floor or attendee pick, the shade, or back),
        // the date lists are rebuilt from the committed fields, so a year or month chosen without
        // a day is thrown away. For example, with month 3 committed and month 4 tapped, the month
        // list shows 3 selected again on the next open.
        if (!fromUserSelection) {
            fillYearConditions();
            fillMonthConditions(true);
            fillDayConditions(true);

            for (ConditionSelectBean option : yearOptions) {
                option.setSelect(TextUtils.equals(option.getCondition(), year + ""));
            }
            for (ConditionSelectBean option : monthOptions) {
                option.setSelect(TextUtils.equals(option.getCondition(), month + ""));
            }
            for (ConditionSelectBean option : dayOptions) {
                option.setSelect(TextUtils.equals(option.getCondition(), StringUtils.padZero(day)));
            }
        }
        fromUserSelection = false;
    }

    /**
     * Touch interceptor for the filter popup: returning true stops the event from reaching the
     * popup window, false lets it through.
     */
    private boolean onPopupTouch(View view, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // A press whose coordinates fall outside the popup's width and height is passed on
        // unconsumed, so the popup's own outside-touch handling gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                (x < 0 || x >= popupWindow.getWidth() || y < 0 || y >= popupWindow.getHeight())) {
            return false;
        }
        // An ACTION_OUTSIDE event is consumed here and not passed to the popup; every other event
        // is passed on.
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }

    /**
     * The popup layout has three lists; rv_floor is shared by the floor, year and attendee lists,
     * and the month and day lists are shown only for type 2.
     */
    private void bindContentView(int type, View content) {
        RecyclerView floorView = content.findViewById(R.id.rv_floor);
        RecyclerView monthView = content.findViewById(R.id.rv_month);
        RecyclerView dayView = content.findViewById(R.id.rv_day);

        if (type == 1) {
            monthView.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
            setupFloorList(floorView);
        } else if (type == 2) {
            monthView.setVisibility(View.VISIBLE);
            dayView.setVisibility(View.VISIBLE);
            setupDateLists(floorView, monthView, dayView);
        } else if (type == 3) {
            monthView.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
            setupMemberList(floorView);
        }
    }

    /**
     * Builds the attendee list over memberOptions, which onGetPersonNumSuccess refills from the
     * server.
     */
    private void setupMemberList(RecyclerView memberView) {
        ConditionAdapter memberAdapter = new ConditionAdapter(memberOptions, 1);
        memberView.setLayoutManager(new LinearLayoutManager(context));
        memberView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener((adapter, itemView, position) ->
                onMemberSelected(memberAdapter, adapter, itemView, position));
    }

    /**
     * Pull-to-refresh repeats the mode's list request and also reloads the attendee options.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (smartMode) {
            presenter.getSmartBookingList(bookingReq);
        } else {
            requestBookingList();
        }
        //重新获取人数条件
        presenter.getPersonNum();
    }

    /**
     * Retry from the error or empty view does the same as pull-to-refresh.
     */
    private void onRetryClick(View v) {
        if (smartMode) {
            presenter.getSmartBookingList(bookingReq);
        } else {
            requestBookingList();
        }
        //重新获取人数条件
        presenter.getPersonNum();
    }

    /**
     * Stops the refresh spinner, then shows the rooms or the empty layout; in smart mode it may
     * also add a header above the list.
     */
    @Override
    public void onLoadSuccess(MeetingBookingListRes res) {
        mRefresh.finishRefresh();
        List<MeetingBookingListRes.ResultListBean> bookings = res.getResultList();
        // Only a non-empty result replaces the rooms; on an empty one the status view switches to
        // the empty layout and rooms is left unchanged.
        if (bookings.size() > 0) {
            mMvLoad.showContent();
            rooms.clear();
            rooms.addAll(bookings);

            //智能预定会议室
            if (smartMode && bookingReq != null) {
                // Each room gets a slot built from the launcher's request and marked selected, so
                // the adapter can show the requested slot while the time-slot popup leaves it out.
                for (MeetingBookingListRes.ResultListBean room : rooms) {
                    if (room.getPackVO() == null) {
                        room.setPackVO(new ArrayList<>());
                    }
                    List<MeetingBookingListRes.ResultListBean.TimeBean> packs = room.getPackVO();
                    MeetingBookingListRes.ResultListBean.TimeBean pack = new MeetingBookingListRes.ResultListBean.TimeBean();
                    pack.setRecordTime(bookingReq.getRecordDate());
                    pack.setStartTime(bookingReq.getStartTime());
                    pack.setEndTime(bookingReq.getEndTime());
                    pack.setSelect(true);
                    // Adds to the server-provided list in place; a room sent without one gets
                    // an empty list first.
                    packs.add(pack);
                }
            }

            // Refreshed on every load because the server time and the committed date may have
            // changed since initView.
            bookingAdapter.setCurrentTime(currentTimeMillis);
            bookingAdapter.setRecordDate(buildRecordDate());
            bookingAdapter.setNewData(rooms);

        } else {
            mMvLoad.showEmpty(R.layout.mvl_empty_meeting_des);
        }

        // The header is added whenever the list is in smart mode and the result's isOther flag is
        // false, whether or not rooms came back.
        if (smartMode && !res.isOther()) {
            addBookingHeader();
        }
    }

    public void addBookingHeader() {
        // Old headers are removed first, so repeated refreshes keep exactly one header.
        bookingAdapter.removeAllHeaderView();
        View headerContentView = LayoutInflater.from(context).inflate(
                R.layout.mvl_exception_meeting_booking_mode, null);
        bookingAdapter.addHeaderView(headerContentView);
    }

    /**
     * A failed load shows the same empty layout as an empty result and stops the refresh spinner.
     */
    @Override
    public void onLoadFailed(String msg) {
        mMvLoad.showEmpty(R.layout.mvl_empty_meeting_des);
        mRefresh.finishRefresh();
    }

    /**
     * Posts an event on the event bus before the dialog opens.
     */
    @Override
    public void onSmartBookSuccess(MeetingSmartBookRes res) {
        LoadingDialog2.getInstance(context).dismiss();
        EventBus.getInstance().post(new SmartMeetingEvent());
        showBookSuccessDialog(res.getMeetingroomBookId());
    }

    /**
     * Always shows the message; code "408" also posts the event and closes the screen, and code
     * "403" scrolls to the top and triggers a refresh, which reloads the smart list through
     * onRefresh.
     */
    @Override
    public void onSmartBookFail(String msg, String code) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
        if (TextUtils.equals(code, "408")) {
            EventBus.getInstance().post(new SmartMeetingEvent());
            finish();
        } else if (TextUtils.equals(code, "403")) {
            mRvMeeting.scrollToPosition(0);
            mRefresh.autoRefresh();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one of its two buttons, and both close
     * this screen: cancel opens MyMeetingActivity, confirm opens the booking screen with the new
     * booking id.
     */
    private void showBookSuccessDialog(String id) {
        DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContent("您的会议室已经预定成功！是否需要补充会议信息？");
        dialog.setCancelText("暂不需要");
        dialog.setConfirmText("去添加");

        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                MyMeetingActivity.start(context);
                finish();
            }

            @Override
            public void onConfirm() {
                MeetingBookingActivity.start(context, id,null, null);
                finish();
            }
        });
    }

    /**
     * First load after the time call: smart mode sends the launcher's request as is, while manual
     * mode builds one from the filters.
     */
    private void loadBookingList() {
        if (smartMode) {
            presenter.getSmartBookingList(bookingReq);
        } else {
            requestBookingList();
        }
    }

    /**
     * Floor and attendee type are sent as null until the user picks them.
     */
    private void requestBookingList() {
        bookingReq = new MeetingBookingListReq();
        // The date here is not padded, unlike buildRecordDate and the date handed to the booking
        // screen.
        bookingReq.setRecordDate(year + "-" + month + "-" + day);
        bookingReq.setType(member);
        bookingReq.setFloor(floor);
        presenter.getBookingList(bookingReq);
    }

    /**
     * 可选的日（当前日期起两个月内）
     */
    private void fillDayConditions(boolean refreshCurrentDay) {
        // Lists the days of the selected month that fall between today and today plus two calendar
        // months, both ends included. If today is the 20th of month 3, month 3 gives 20–31, month
        // 4 gives every day and month 5 gives 1–20.
        dayOptions.clear();

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTimeMillis);
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        // Rebuilding today from its year, month and day drops the time of day, so today itself
        // passes the lower bound.
        Date dateCurrent = DateUtils.parse(nowYear + "-" + StringUtils.padZero(nowMonth) + "-" + StringUtils.padZero(nowDay), DateUtils.FORMAT_DATE);

        //再加两个月的时间
        Calendar endCalendar = Calendar.getInstance();
        // Calendar.add clamps to the end of the target month, so if today is the 31st of month 12
        // the last day offered is the last day of month 2.
        endCalendar.setTime(dateCurrent);
        endCalendar.add(Calendar.MONTH, 2);

        // The selected year and month options win over the fields, which lets a year or month pick
        // change the days before any day is committed.
        int shownYear = year;
        int shownMonth = month;
        for (int j = 0; j < yearOptions.size(); j++) {
            if (yearOptions.get(j).isSelect()) {
                shownYear = Integer.parseInt(yearOptions.get(j).getCondition());
            }
        }
        for (int j = 0; j < monthOptions.size(); j++) {
            if (monthOptions.get(j).isSelect()) {
                shownMonth = Integer.parseInt(monthOptions.get(j).getCondition());
            }
        }
        int dayLimit = DateUtils.getDaysOfMonth(shownYear, shownMonth);

        // One candidate per calendar day of the shown month, kept only if it falls in the allowed
        // range.
        for (int i = 0; i < dayLimit; i++) {
            Date optionDate = DateUtils.parse(shownYear + "-" + StringUtils.padZero(shownMonth) + "-" + StringUtils.padZero(i + 1), DateUtils.FORMAT_DATE);
            if (optionDate.getTime() >= dateCurrent.getTime() && optionDate.getTime() <= endCalendar.getTimeInMillis()) {
                ConditionSelectBean bean = new ConditionSelectBean(StringUtils.padZero(i + 1));
                // With false, no day is selected, as after a year or month pick.
                if (refreshCurrentDay) {
                    bean.setSelect(i + 1 == day);
                }
                dayOptions.add(bean);
            }
        }

    }

    /**
     * Lists the months of the selected year whose first day is between the first of the current
     * month and the first of the month two months later, which spans at most three months,
     * possibly across a year change.
     */
    private void fillMonthConditions(boolean refreshCurrentMonth) {
        monthOptions.clear();

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTimeMillis);
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // Parsed with only year and month, so the comparison below works on the first day of each
        // month.
        Date dateCurrent = DateUtils.parse(nowYear + "-" + StringUtils.padZero(nowMonth), DateUtils.FORMAT_YEAR_MONTH);

        //再加两个月的时间
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(dateCurrent);
        endCalendar.add(Calendar.MONTH, 2);

        int shownYear = year;
        for (int j = 0; j < yearOptions.size(); j++) {
            if (yearOptions.get(j).isSelect()) {
                shownYear = Integer.parseInt(yearOptions.get(j).getCondition());
            }
        }

        // For current month 11, the current year lists 11 and 12 and the next year lists only 1.
        for (int i = 0; i < 12; i++) {

            Date optionDate = DateUtils.parse(shownYear + "-" + StringUtils.padZero(i + 1), DateUtils.FORMAT_YEAR_MONTH);
            // Both ends are included, so the month two months ahead is offered.
            if (optionDate.getTime() >= dateCurrent.getTime() && optionDate.getTime() <= endCalendar.getTimeInMillis()) {
                ConditionSelectBean bean = new ConditionSelectBean((i + 1) + "");
                if (refreshCurrentMonth) {
                    bean.setSelect(i + 1 == month);
                }
                monthOptions.add(bean);
            }
        }

        //不按当前月选中时，默认选中第一个月
        if (!refreshCurrentMonth && monthOptions.size() > 0) {
            // Makes sure fillDayConditions, which runs next, finds a selected month to build days
            // for.
            monthOptions.get(0).setSelect(true);
        }
    }

    /**
     * 介于 TD 与 TD+2月之间
     */
    private void fillYearConditions() {
        // Offers the current year and, if today plus two months falls in the next year, that year
        // too, so the list has one or two entries.
        yearOptions.clear();

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTimeMillis);
        int nowYear = now.get(Calendar.YEAR);

        ConditionSelectBean firstYear = new ConditionSelectBean(nowYear + "");
        yearOptions.add(firstYear);

        // Adding two months to now moves into the next year only when the current month is 11 or
        // 12.
        now.add(Calendar.MONTH, 2);
        int endYear = now.get(Calendar.YEAR);

        if (endYear > nowYear) {
            yearOptions.add(new ConditionSelectBean(endYear + ""));
        }

        // Only the option equal to the committed year field is selected.
        for (ConditionSelectBean option : yearOptions) {
            option.setSelect(TextUtils.equals(option.getCondition(), year + ""));
        }
    }

    /**
     * A failed attendee request only shows the message; the earlier options remain.
     */
    @Override
    public void onGetPersonNumFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onGetPersonNumSuccess(MeetingPersonNumRes res) {
        memberOptions.clear();
        // Each server item becomes one option, with the person count as display text and the type
        // as the value sent in the query.
        for (MeetingPersonNumRes.DataBean item : res.getData()) {
            memberOptions.add(new ConditionSelectBean(item.getPersonNum(), item.getType()));
        }
    }

    /**
     * Launch helper; it writes the two extras that initFields reads.
     */
    public static void start(Context ctx, boolean smartMode, MeetingBookingListReq req) {
        Intent starter = new Intent(ctx, MeetingBookingListActivity.class);
        starter.putExtra("booking_tag", smartMode);
        starter.putExtra("booking_req", req);
        ctx.startActivity(starter);
    }
}
