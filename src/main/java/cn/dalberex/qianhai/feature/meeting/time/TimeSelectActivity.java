/*
 * Lets the user pick one day on a month calendar limited to today through rangeDays days ahead.
 * Arrow buttons page between months, and the title shows the year and month on display. initFields
 * reads the range from the intent, and initAll creates the selection and sets up the calendar
 * through initView. The toolbar's confirm text then ends the activity with the chosen date in the
 * "select_date" result extra.
 */
package cn.dalberex.qianhai.feature.meeting.time;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.haibin.calendarview.CalendarView;

import java.util.Calendar;
import java.util.Date;

import util.DateUtils;
import util.StringUtils;

/**
 * @描述 会议时间选择
 */
public class TimeSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    /**
     * Created in initAll and then changed in place by the calendar's select listener. Confirming
     * without picking a day returns the creation time.
     */
    private Date selectedDate;
    /**
     * Read from the "select_range" extra, defaulting to 60.
     */
    private int rangeDays; // 范围，单位天
    private Calendar minCalendar;
    private Calendar maxCalendar;

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The title starts at the current month, the earliest allowed, so the back arrow starts
        // hidden.
        mIvLeft.setVisibility(View.INVISIBLE);
        String defaultDate = DateUtils.format(new Date(), DateUtils.FORMAT_YEAR_MONTH);
        mTvSelectTime.setText(defaultDate);

        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_YEAR, rangeDays);
        // Calendar.MONTH counts from 0, so 1 is added for the calendar view's 1-to-12 months. From
        // 15 March with 60 days, the range ends on 14 May.
        mCalendarView.setRange(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH) + 1,
                minCalendar.get(Calendar.DAY_OF_MONTH), maxCalendar.get(Calendar.YEAR),
                maxCalendar.get(Calendar.MONTH) + 1, maxCalendar.get(Calendar.DAY_OF_MONTH));

        mCalendarView.setOnMonthChangeListener(this::onMonthChanged);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // setTime changes the Date created in initAll instead of replacing it.
                selectedDate.setTime(calendar.getTimeInMillis());
            }
        });
    }

    private void onConfirmClick(View view) {
        Intent intent = new Intent();
        // The Date is passed as a serializable extra under "select_date".
        intent.putExtra("select_date", selectedDate);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Compares months by parsing each year-month text back to a Date. With a range of March to
     * May, March hides the left arrow, May hides the right one, and April shows both.
     */
    private void onMonthChanged(int year, int month) {
        String dateText = year + "-" + StringUtils.padZero(month);
        mTvSelectTime.setText(dateText);

        Date shownMonth = DateUtils.parse(dateText, DateUtils.FORMAT_YEAR_MONTH);
        Date minDate = DateUtils.parse(minCalendar.get(Calendar.YEAR) + "-" + StringUtils.padZero(minCalendar.get(Calendar.MONTH) + 1), DateUtils.FORMAT_YEAR_MONTH);
        Date maxDate = DateUtils.parse(maxCalendar.get(Calendar.YEAR) + "-" + StringUtils.padZero(maxCalendar.get(Calendar.MONTH) + 1), DateUtils.FORMAT_YEAR_MONTH);

        if (shownMonth.getTime() == minDate.getTime()) {
            mIvLeft.setVisibility(View.INVISIBLE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
        }

        if (shownMonth.getTime() == maxDate.getTime()) {
            mIvRight.setVisibility(View.INVISIBLE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("时间选择");
        mToolbar.setTvRight1Visible(true);
        mToolbar.setTvRight1Text("确定");

        mToolbar.getTvRight1().setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        rangeDays = getIntent().getIntExtra("select_range", 60);
    }

    @Override
    protected void initAll() {
        super.initAll();
        selectedDate = new Date();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bookmeeting_timenew;
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                mCalendarView.scrollToPre(true);
                break;
            case R.id.iv_right:
                mCalendarView.scrollToNext(true);
                break;
        }
    }
}
