// Stand-in for haibin CalendarView (not served): a month grid of days within a range, one month at a time.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the week names and the days of one month (1-based months, weeks starting on Sunday). Days
 * outside the range are grey; tapping one reports onCalendarOutOfRange, tapping another selects it.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout mDays;
    private long mMin;
    private long mMax = Long.MAX_VALUE;
    private int mYear;
    private int mMonth;
    private long mSelected = -1;
    private int mMinYear, mMinMonth, mMaxYear, mMaxMonth;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mSelectListener;

    /**
     * Months can't be swiped here and change only through scrollToPre and scrollToNext, unlike
     * haibin's CalendarView, which pages its months in a ViewPager.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String week : WEEKS) {
            header.addView(cell(week, Color.GRAY));
        }
        addView(header);
        mDays = new LinearLayout(context);
        mDays.setOrientation(VERTICAL);
        addView(mDays);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mYear = now.get(java.util.Calendar.YEAR);
        mMonth = now.get(java.util.Calendar.MONTH) + 1;
        showMonth();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMin = new Calendar(minYear, minYearMonth, minYearDay).getTimeInMillis();
        mMax = new Calendar(maxYear, maxYearMonth, maxYearDay).getTimeInMillis();
        mMinYear = minYear;
        mMinMonth = minYearMonth;
        mMaxYear = maxYear;
        mMaxMonth = maxYearMonth;
        mYear = minYear;
        mMonth = minYearMonth;
        showMonth();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void scrollToPre(boolean smoothScroll) {
        // The smoothScroll argument is ignored in both scroll methods and the month changes at
        // once, whereas the library animates the change when it is true.
        if (mYear * 12 + mMonth > mMinYear * 12 + mMinMonth) {
            moveMonth(-1);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        if (mMaxYear == 0 || mYear * 12 + mMonth < mMaxYear * 12 + mMaxMonth) {
            moveMonth(1);
        }
    }

    private void moveMonth(int delta) {
        int index = mYear * 12 + mMonth - 1 + delta;
        mYear = index / 12;
        mMonth = index % 12 + 1;
        showMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
    }

    private void showMonth() {
        mDays.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                mDays.addView(row);
            }
            if (i < offset) {
                row.addView(cell("", Color.GRAY));
                continue;
            }
            final Calendar day = new Calendar(mYear, mMonth, i - offset + 1);
            long millis = day.getTimeInMillis();
            boolean inRange = millis >= mMin && millis <= mMax;
            TextView cell = cell(String.valueOf(i - offset + 1), inRange ? Color.DKGRAY : Color.LTGRAY);
            if (millis == mSelected) {
                // The selected colour is fixed and the view's own XML attributes are never read,
                // whereas the library takes its colours from those attributes.
                cell.setBackgroundColor(Color.parseColor("#2F7BEF"));
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> onDayClick(day, inRange));
            row.addView(cell);
        }
    }

    private void onDayClick(Calendar day, boolean inRange) {
        if (!inRange) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        mSelected = day.getTimeInMillis();
        showMonth();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, true);
        }
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
