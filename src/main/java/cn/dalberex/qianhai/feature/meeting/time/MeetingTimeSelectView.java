/*
 * Shows four day tabs and a horizontal list of quarter-hour slots, from which the user taps a
 * start slot and an end slot for a meeting. The chosen day, range and other events are reported
 * through TimeSelectListener. setTimeRange builds the slot list for one day, and setBookedTimes
 * then marks bookings on that list; it does nothing while the list is empty, so it has to follow
 * setTimeRange. setSelectedRange can restore a range, and onSlotClick checks the same flags to
 * decide whether a tap starts, clears or completes a range. The adapter, onSlotClick and the
 * setters all share the one timeSlots list and push changes to it with setNewData.
 */
package cn.dalberex.qianhai.feature.meeting.time;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.meeting.adapter.TimeSelectAdapter;
import cn.dalberex.qianhai.feature.meeting.bean.TimeSelectBean;
import cn.dalberex.qianhai.model.res.MeetingBookingStatusRes;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import util.DateUtils;
import util.ToastUtils;

public class MeetingTimeSelectView extends LinearLayout {

    /**
     * The adapter reads this same list instance. minPos and maxPos refer to indexes in this list,
     * while each bean's position is its quarter-hour index counted from midnight.
     */
    private List<TimeSelectBean> timeSlots = new ArrayList<>();
    private TabLayout tabLayout;
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;

    private Context context;
    private TimeSelectAdapter adapter;
    private TimeSelectListener listener;
    /**
     * Day shown on the first tab. The tab at index n reports this day plus n days.
     */
    private Date selectedDate = new Date();
    /**
     * Reference time for the seize checks, set by setTimeRange. It is 0 until then.
     */
    private long currentTime;

    /**
     * onDateSelected fires on tab selection and onMoreDates on the iv_close image.
     * onSelectionStarted fires only when a tap discards a finished range, and onRangeSelected when
     * a second tap completes a range.
     */
    public interface TimeSelectListener {
        void onDateSelected(Date date);

        void onMoreDates();

        void onSelectionStarted();

        void onRangeSelected(Date begin, Date end);
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is built over timeSlots itself, so later edits to the list reach it. Child taps
     * are routed to onSlotClick.
     */
    private void setupRecycler() {
        adapter = new TimeSelectAdapter(timeSlots);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onSlotClick);
    }

    /**
     * True when the slot carries the start time of the earliest booking and that booking began at
     * least 15 minutes before currentTime. setBookedTimes sets that start time on the slots up to
     * the booking's end. A booking starting at 09:00 is locked at 09:15 but not at 09:14, and a
     * slot whose start time is 0 is never locked.
     */
    private boolean isSeizeLocked(int position) {
        TimeSelectBean bean = timeSlots.get(position);
        return bean.getSmallBookedStartTime() > 0 && currentTime - bean.getSmallBookedStartTime() >= 15 * 60 * 1000;
    }

    private void onSlotClick(BaseQuickAdapter adapter, View view, int position) {
        TimeSelectBean bean = timeSlots.get(position);
        // Besides interior booked slots, which have neither flag, a slot carrying both flags is
        // refused too; that is a slot where one booking ends and the next begins. Unbooked slots
        // always pass.
        if (bean.isBooked() && (bean.isBookedHideLeft() && bean.isBookedHideRight() || !bean.isBookedHideLeft() && !bean.isBookedHideRight())) {
            // 已预约时段中只有起点或终点可以点击
            ToastUtils.show("该时段已被预约");
            return;
        }

        // Only taps on iv_circle are handled. Any other child tap leaves the list unchanged and
        // does no refresh.
        switch (view.getId()) {
            case R.id.iv_circle:
                // 查找已选中的首尾位置
                int minPos = -1, maxPos = -1;
                for (int i = 0; i < timeSlots.size(); i++) {
                    if (timeSlots.get(i).isCheck()) {
                        minPos = i;
                        break;
                    }
                }
                for (int i = timeSlots.size() - 1; i >= 0; i--) {
                    if (timeSlots.get(i).isCheck()) {
                        maxPos = i;
                        break;
                    }
                }
                if (maxPos > minPos) {
                    // 已经选完了范围，再次点击按第一次点击处理
                    for (int i = 0; i < timeSlots.size(); i++) {
                        TimeSelectBean item = timeSlots.get(i);
                        item.setCheck(false);
                        item.setSeize(false);
                        item.setMinPos(-1);
                        item.setMaxPos(-1);
                    }
                    bean.setCheck(true);
                    // The new start is marked as seized only when it is seize-locked and is not
                    // itself the end of a booking.
                    if (isSeizeLocked(position) && !bean.isBookedHideRight()) {
                        bean.setSeize(true);
                    }
                    // Only the tapped bean records minPos. All other slots keep the -1 set just
                    // above.
                    bean.setMinPos(position);
                    bean.setMaxPos(-1);

                    if (listener != null) {
                        listener.onSelectionStarted();
                    }
                } else if (maxPos == minPos && maxPos > -1) {
                    // Tapping the single checked slot again unchecks it, and no listener is
                    // called.
                    if (position == maxPos) {
                        bean.setCheck(false);
                        bean.setSeize(false);
                        bean.setMinPos(-1);
                        bean.setMaxPos(-1);
                    } else {
                        // The two taps are ordered into left and right ends, whichever was tapped
                        // first.
                        int lPos = Math.min(position, maxPos);
                        int rPos = Math.max(position, maxPos);
                        TimeSelectBean lBean = timeSlots.get(lPos);
                        TimeSelectBean rBean = timeSlots.get(rPos);

                        // 第二次点击的情况，判断已被预约的多种情况，互斥情况
                        boolean hasPerson = false;
                        // The tapped slot is one of these two ends, and isSeizeLocked needs a
                        // non-zero start time. So bean's start time is non-zero here, hasPerson
                        // stays false, and a range between two locked slots is accepted.
                        if (isSeizeLocked(lPos) && isSeizeLocked(rPos)) {
                            if (bean.getSmallBookedStartTime() != 0) {
                                hasPerson = false;
                            } else {
                                hasPerson = true;
                            }
                        } else if (isSeizeLocked(lPos)) {
                            // Scans lPos up to but excluding rPos. The range conflicts if a booked
                            // slot after lPos is not a booking start, or if any booking end lies
                            // after lPos. rPos itself is not scanned, so it may be the start of
                            // the next booking.
                            if (lBean.isBookedHideRight()) {
                                // 左边是已预约时段的终点
                                int i = lPos, lastBookedEnd = lPos;
                                for (; i < rPos; i++) {
                                    TimeSelectBean timeSelectBean = timeSlots.get(i);
                                    if (timeSelectBean.isBooked() && i != lPos && !timeSelectBean.isBookedHideLeft()) {
                                        hasPerson = true;
                                    }
                                    if (timeSelectBean.isBookedHideRight()) {
                                        lastBookedEnd = i;
                                    }
                                }

                                if (lastBookedEnd > lPos) {
                                    hasPerson = true;
                                }
                            } else {
                                // 左边不是已预约时段的终点
                                int bookedEnds = 0;
                                // Booked slots of other bookings carry a start time of 0. Such a
                                // slot conflicts unless it is a booking start, and more than one
                                // booking end inside the range also conflicts. This lets the range
                                // cross only a single booking end.
                                for (int i = lPos; i < rPos; i++) {
                                    TimeSelectBean timeSelectBean = timeSlots.get(i);
                                    if (timeSelectBean.isBooked() && timeSelectBean.getSmallBookedStartTime() == 0) {
                                        if (!timeSelectBean.isBookedHideLeft()) {
                                            hasPerson = true;
                                            break;
                                        }
                                    }
                                    if (timeSelectBean.isBookedHideRight()) {
                                        bookedEnds ++;
                                    }
                                }
                                if (bookedEnds > 1) {
                                    hasPerson = true;
                                }
                            }
                        } else {
                            // 左边的点不满足抢占条件
                            if (lBean.isBooked() && rBean.isBooked()) {
                                // 左右两边都有被占用的点
                                for (int i = lPos; i < rPos; i++) {
                                    TimeSelectBean timeSelectBean = timeSlots.get(i);
                                    if (timeSelectBean.isBooked()) {
                                        if (!timeSelectBean.isBookedHideLeft() && !timeSelectBean.isBookedHideRight()) {
                                            hasPerson = true;
                                        }
                                        if (timeSelectBean.isBookedHideLeft() && timeSelectBean.isBookedHideRight()) {
                                            hasPerson = true;
                                        }
                                    }
                                }
                            } else if (lBean.isBooked()) {
                                // 已有起点，且终点未被占用
                                int i = lPos + 1;
                                while (i < rPos) {
                                    // 中间的点
                                    TimeSelectBean timeSelectBean = timeSlots.get(i);
                                    if (timeSelectBean.isBooked()) {
                                        hasPerson = true;
                                        break;
                                    }
                                    i++;
                                }
                            } else if (rBean.isBooked()) {
                                // 已有终点，且起点未被占用
                                int i = lPos;
                                while (i < rPos) {
                                    // 中间的点
                                    TimeSelectBean timeSelectBean = timeSlots.get(i);
                                    if (timeSelectBean.isBooked()) {
                                        hasPerson = true;
                                        break;
                                    }
                                    i++;
                                }
                            } else {
                                // 不能有被占用的点
                                int i = lPos;
                                while (i < rPos) {
                                    TimeSelectBean timeSelectBean = timeSlots.get(i);
                                    if (timeSelectBean.isBooked()) {
                                        hasPerson = true;
                                        break;
                                    }
                                    i++;
                                }
                            }
                        }

                        if (hasPerson) {
                            ToastUtils.show("存在已被预约时段");
                            return;
                        }

                        // Checks exactly lPos through rPos and unchecks every other slot, and
                        // gives every slot the same min and max. Seize flags are rewritten only
                        // when the left end is locked and is not a booking end; otherwise the
                        // flags stay as they were.
                        for (int i = 0; i < timeSlots.size(); i++) {
                            TimeSelectBean item = timeSlots.get(i);
                            item.setCheck( i >= lPos && i <= rPos);
                            if (isSeizeLocked(lPos) && !timeSlots.get(lPos).isBookedHideRight()) {
                                item.setSeize(i >= lPos && i <= rPos);
                            }
                            item.setMinPos(lPos);
                            item.setMaxPos(rPos);
                        }

                        if (listener != null) {
                            // Reports the exact times of the two end slots. Taps on the 09:00 and
                            // 10:00 slots report 09:00 to 10:00.
                            Date begin = timeSlots.get(lPos).getCalendar().getTime();
                            Date end = timeSlots.get(rPos).getCalendar().getTime();
                            listener.onRangeSelected(begin, end);
                        }
                    }
                } else {
                    // Nothing was checked, so this starts a selection like the restart path above,
                    // but without a reset and without calling onSelectionStarted.
                    bean.setCheck(true);
                    if (isSeizeLocked(position) && !bean.isBookedHideRight()) {
                        bean.setSeize(true);
                    }
                    bean.setMinPos(position);
                    bean.setMaxPos(-1);
                }

                // Passes the same list back so the adapter redraws the updated flags.
                this.adapter.setNewData(timeSlots);
                break;
        }
    }

    private void onMoreDatesClick(View view) {
        if (listener != null) {
            listener.onMoreDates();
        }
    }

    /**
     * Orders bookings by start instant, parsed from their date and start text. setBookedTimes
     * relies on this order to treat its first kept booking as the earliest.
     */
    private Comparator<MeetingBookingStatusRes.PackVOBean> packComparator = (o1, o2) -> {
        Date begin1 = DateUtils.parse(o1.getRecordTime() + " " + o1.getStartTime(), DateUtils.FORMAT_DATE_TIME);
        Date begin2 = DateUtils.parse(o2.getRecordTime() + " " + o2.getStartTime(), DateUtils.FORMAT_DATE_TIME);
        return Long.compare(begin1.getTime(), begin2.getTime());
    };

    public MeetingTimeSelectView(Context context) {
        this(context, null);
    }

    public MeetingTimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setDate runs before a listener can be set, so building the first tabs notifies no one.
     * setupRecycler comes after the views are found.
     */
    public MeetingTimeSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_select_meeting_time, this, true); // 添加到当前布局
        tabLayout = root.findViewById(R.id.tab_layout);
        statusView = root.findViewById(R.id.status_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        // The iv_close image serves as the button for more dates.
        ImageView ivMoreDates = root.findViewById(R.id.iv_close);

        ivMoreDates.setOnClickListener(this::onMoreDatesClick);

        setDate(selectedDate);
        setupRecycler();
    }

    /**
     * Empties the shared list and shows the empty layout. setBookedTimes then does nothing until
     * setTimeRange refills the list.
     */
    public void clearSlots() {
        timeSlots.clear();
        adapter.setNewData(timeSlots);

        statusView.showEmpty(R.layout.layout_multiple_status_room_empty);
    }

    /**
     * Rebuilds four tabs for selectedDate and the three following days. The first tab gets the
     * bold white selected style.
     */
    public void setDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        tabLayout.removeAllTabs();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_tab_view, null);
            TextView tvDay = view.findViewById(R.id.tv_day);
            TextView tvWeek = view.findViewById(R.id.tv_week);

            if (i == 0) {
                tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDay.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                tvWeek.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            }

            String dateText = DateUtils.getDayText(calendar);
            String weekText = DateUtils.format(calendar.getTime(), DateUtils.FORMAT_WEEK);
            tvDay.setText(dateText);
            tvWeek.setText(weekText);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            // Advances the date by one day for each tab.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is the day offset. If selectedDate is a Monday, tab 2 reports
                // Wednesday.
                if (listener != null && MeetingTimeSelectView.this.selectedDate != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(MeetingTimeSelectView.this.selectedDate);
                    calendar.add(Calendar.DAY_OF_YEAR, tab.getPosition());
                    listener.onDateSelected(calendar.getTime());

                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView tvDay = view.findViewById(R.id.tv_day);
                        TextView tvWeek = view.findViewById(R.id.tv_week);
                        tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvDay.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                        tvWeek.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns a deselected tab to the normal grey style.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvDay = view.findViewById(R.id.tv_day);
                    TextView tvWeek = view.findViewById(R.id.tv_week);
                    tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvDay.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tvWeek.setTextColor(context.getResources().getColor(R.color.color_999999));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds 97 candidate quarter-hours, from the start of begin's day through midnight of the
     * next day, and keeps those within begin and end inclusive. For 08:00 to 22:00, indexes 32 to
     * 88 are kept, which is 57 slots at list indexes 0 to 56. Because every slot is a fresh bean
     * with its own Calendar, all earlier booking and selection flags are dropped.
     */
    public void setTimeRange(Date begin, Date end, long currentTime) {
        this.currentTime = currentTime;
        timeSlots.clear();
        for (int i = 0; i < 24 * 4 + 1; i++) {
            TimeSelectBean slot = new TimeSelectBean();
            Calendar calendar = Calendar.getInstance();
            Date initialDate = new Date();
            initialDate.setTime(DateUtils.getDayStartMillis(begin));
            calendar.setTime(initialDate);
            calendar.add(Calendar.MINUTE, i * 15);

            long slotTime = calendar.getTime().getTime();
            if (slotTime >= begin.getTime() && slotTime <= end.getTime()) {
                slot.setPosition(i);
                slot.setCalendar(calendar);
                timeSlots.add(slot);
            }
        }
        adapter.setNewData(timeSlots);
        statusView.showContent();
    }

    /**
     * Checks the slots whose time falls within begin and end, but does not clear checks outside
     * that span. minPos and maxPos are the list indexes of exact time matches, or -1 when there is
     * none, and the final loop copies them to every slot.
     */
    public void setSelectedRange(Date begin, Date end) {
        if (timeSlots == null || adapter == null) {
            return;
        }
        int minPos = -1;
        int maxPos = -1;

        for (int i = 0; i < timeSlots.size(); i++) {
            TimeSelectBean bean = timeSlots.get(i);
            long timeMillis = bean.getCalendar().getTime().getTime();
            if (timeMillis == begin.getTime()) {
                bean.setMinPos(i);
                minPos = i;
            }
            if (timeMillis == end.getTime()) {
                bean.setMaxPos(i);
                maxPos = i;
            }
            if (timeMillis >= begin.getTime() && timeMillis <= end.getTime()) {
                bean.setCheck(true);
            }
        }
        for (TimeSelectBean slot : timeSlots) {
            slot.setMinPos(minPos);
            slot.setMaxPos(maxPos);
        }
        adapter.setNewData(timeSlots);
    }

    public void setBookedTimes(List<MeetingBookingStatusRes.PackVOBean> packVOList) {
        // Returns without changes when there are no slots or no bookings. Otherwise it sorts the
        // caller's list in place.
        if (timeSlots == null || adapter == null || packVOList == null || timeSlots.size() <= 0 || packVOList.size() <= 0) {
            return;
        }

        Collections.sort(packVOList, packComparator);

        List<MeetingBookingStatusRes.PackVOBean> restPacks = new ArrayList<>();
        // Bookings that end at or before the first slot are dropped. The first kept booking is
        // then the earliest one still reaching into the window.
        long beginTime = timeSlots.get(0).getCalendar().getTimeInMillis();
        for (MeetingBookingStatusRes.PackVOBean packVO : packVOList) {
            // 过滤掉在第一个时段之前就已结束的预约
            Date endDate = DateUtils.parse(packVO.getRecordTime() + " " + packVO.getEndTime(), DateUtils.FORMAT_DATE_TIME);
            if (endDate.getTime() > beginTime) {
                restPacks.add(packVO);
            }
        }
        for (int j = 0; j < restPacks.size(); j++) {
            MeetingBookingStatusRes.PackVOBean packVO = restPacks.get(j);
            Date bookedBegin = DateUtils.parse(packVO.getRecordTime() + " " + packVO.getStartTime(), DateUtils.FORMAT_DATE_TIME);
            Date bookedEnd = DateUtils.parse(packVO.getRecordTime() + " " + packVO.getEndTime(), DateUtils.FORMAT_DATE_TIME);
            // If the booking's end matches no slot, rPos stays -1 and the seize marking below is
            // skipped.
            int lPos = 0;
            int rPos = -1;
            for (int i = 0; i < timeSlots.size(); i++) {
                TimeSelectBean bean = timeSlots.get(i);
                long timeMillis = bean.getCalendar().getTimeInMillis();
                // Start and end flags need an exact match with a slot time. Slots inside the
                // booking's span are marked booked either way.
                if (timeMillis == bookedBegin.getTime()) {
                    bean.setBookedHideLeft(true);
                    lPos = i;
                }
                if (timeMillis == bookedEnd.getTime()) {
                    bean.setBookedHideRight(true);
                    rPos = i;
                }
                if (timeMillis >= bookedBegin.getTime() && timeMillis <= bookedEnd.getTime()) {
                    bean.setBooked(true);
                }
            }
            // Applies only to the earliest kept booking. Slots 0 through its end get its start
            // time, and canSeize becomes true once more than 15 minutes have passed since it
            // began; a 09:00 start with currentTime 09:20 gives 20 minutes, so true.
            if (j == 0 && rPos > lPos) {
                // 第一个预约时段
                for (int k = 0; k <= rPos; k++) {
                    TimeSelectBean slot = timeSlots.get(k);
                    slot.setSmallBookedStartTime(bookedBegin.getTime());
                    slot.setCanSeize(currentTime - bookedBegin.getTime() > 15 * 60 * 1000);
                }
            }
        }

        adapter.setNewData(timeSlots);
    }
}
