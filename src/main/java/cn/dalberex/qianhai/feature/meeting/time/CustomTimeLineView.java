/*
 * Draws a horizontal bar of 15-minute cells spanning the working window given by the AppPrefs
 * start and end times, with three kinds of fill on top of the outline. It fills cells covered by
 * bookings, using the selected colour when a booking is flagged as selected. When the shown day is
 * the reference day, it also shades the cells already past, and it prints hour labels below the
 * bar. initConfig fixes the slot count, cell width and paints once at construction, sized from the
 * screen width. setData later supplies the bookings, the reference time and the shown date, and
 * triggers onDraw, which reads all three.
 */
package cn.dalberex.qianhai.feature.meeting.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.AppPrefs;
import util.DateUtils;
import util.DensityUtils;
import util.StringUtils;

/**
 * @描述 自定义时间轴
 */
public class CustomTimeLineView extends View {

    private static final String TAG = CustomTimeLineView.class.getSimpleName();

    /**
     * Kept because both initConfig and onDraw need it for resource colours and dp conversions.
     */
    private Context context;

    public CustomTimeLineView(Context context) {
        this(context, null);
    }

    public CustomTimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initConfig();
    }

    /**
     * Bookings supplied by setData. While this is null, onDraw skips the booking pass and draws
     * only the outline, past cells and labels.
     */
    private List<MeetingBookingListRes.ResultListBean.TimeBean> timeBeans;

    private int timelineWidth, timelineHeight;
    private Paint linePaint, cellPaint, textPaint;
    private Paint selectedCellPaint;
    private int cellWidth;
    /**
     * Reference time for past-cell shading. It starts as the system clock in initConfig and is
     * replaced by setData.
     */
    private long currentTime;
    private int slotCount;
    private int startHour;

    /**
     * Shown day, compared as text with currentTime formatted in DateUtils.FORMAT_DATE. Past
     * shading appears only when it is written in that same format.
     */
    private String recordDate;

    private void initConfig() {
        currentTime = System.currentTimeMillis();

        Date begin = DateUtils.parse(AppPrefs.getStartTime(), DateUtils.FORMAT_TIME);
        Date end = DateUtils.parse(AppPrefs.getEndTime(), DateUtils.FORMAT_TIME);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(begin);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Example: a window of 08:00 to 22:00 is 14 hours, so slotCount is 56 and startHour is 8.
        slotCount = (int)((end.getTime() - begin.getTime()) / (1000 * 60 * 15)); // 默认每个时间轴都是15分钟，所以通过这里计算出时间轴的个数

        // The bar spans the screen width minus a 12dp margin on each side. onDraw shifts every x
        // coordinate right by the same 12dp.
        timelineWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12 * 2);
        timelineHeight = DensityUtils.dp2px(context, 16);

        // Integer division, so leftover pixels stay blank at the right end. For example, 1000 px
        // over 56 slots gives 17 px cells and leaves 48 px unfilled.
        cellWidth = timelineWidth / slotCount;

        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.color_1D1D2B));
        linePaint.setStyle(Paint.Style.STROKE);

        cellPaint = new Paint();
        cellPaint.setColor(context.getResources().getColor(R.color.color_1D1D2B));

        selectedCellPaint = new Paint();
        selectedCellPaint.setColor(context.getResources().getColor(R.color.color_0D6FFF));

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.color_AAAAAA));
        // This size is in raw pixels, unlike the dp-converted positions used for drawing.
        textPaint.setTextSize(30);
    }

    /**
     * Replaces all three inputs and schedules a redraw. The time decides which cells count as
     * past, and recordTime is the date text of the shown day.
     */
    public void setData(List<MeetingBookingListRes.ResultListBean.TimeBean> beanList, long time, String recordTime) {
        this.timeBeans = beanList;
        this.currentTime = time;
        this.recordDate = recordTime;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw");

        // The outline is drawn first, so the filled cells below paint over it.
        canvas.drawRect(new Rect(DensityUtils.dp2px(context, 12), 0, timelineWidth + DensityUtils.dp2px(context, 12), timelineHeight), linePaint);

        if (timeBeans != null) {
            for (int i = 0; i < timeBeans.size(); i++) {
                MeetingBookingListRes.ResultListBean.TimeBean timeBean = timeBeans.get(i);

                // Each booking is measured from the window start on its own record date, so its
                // position depends only on its time of day.
                Date zeroDate = DateUtils.parse(timeBean.getRecordTime() + " " + AppPrefs.getStartTime(), DateUtils.FORMAT_DATE_TIME);
                Date startDate = DateUtils.parse(timeBean.getRecordTime() + " " + timeBean.getStartTime(), DateUtils.FORMAT_DATE_TIME);
                Date endDate = DateUtils.parse(timeBean.getRecordTime() + " " + timeBean.getEndTime(), DateUtils.FORMAT_DATE_TIME);

                // Offset in ms from the window start. With a window starting at 08:00, a booking
                // from 09:30 to 10:45 is 90 minutes in, so startLine is 6; its 75 minutes give 5
                // slots, filling cells 6 through 10.
                long hitTime = startDate.getTime() - zeroDate.getTime();
                if (hitTime >= 0) {
                    // 开始时间位于时间轴起始时间的后面，位于之前的不处理
                    int startLine = (int)(hitTime / (1000 * 60 * 15));
                    // bookedSlots is the booking's length in slots, so the loop
                    // covers startLine up to startLine + bookedSlots - 1. Partial quarter-hours are
                    // truncated.
                    int bookedSlots = (int)((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 15));
                    for (int j = startLine; j < bookedSlots + startLine; j++) {
                        // Cell j spans cellWidth pixels starting at cellWidth * j, plus the 12dp
                        // left inset.
                        Rect cellRect = new Rect(cellWidth * j + DensityUtils.dp2px(context, 12), 0, cellWidth * j + cellWidth + DensityUtils.dp2px(context, 12), timelineHeight);
                        canvas.drawRect(cellRect, timeBean.isSelect() ? selectedCellPaint : cellPaint);
                    }
                }
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        String date = DateUtils.format(calendar.getTime(), DateUtils.FORMAT_DATE);
        // Past cells are shaded only when the reference time falls on the shown day.
        if (TextUtils.equals(date, recordDate)) {
            // 绘制当前禁用的时间
            Date zeroDate = DateUtils.parse(date + " " + AppPrefs.getStartTime(), DateUtils.FORMAT_DATE_TIME);
            // Counts the whole quarter-hours from the window start to the normalized reference
            // time. A normalized 10:15 against 08:00 is 135 minutes, so cells 0 to 8 are shaded. A
            // time before the window start gives zero or less, so nothing is shaded.
            int startLine = (int)((DateUtils.normalizeTime(currentTime) - zeroDate.getTime()) / (1000 * 60 * 15));

            for (int k = 0; k < startLine; k++) {
                Rect cellRect = new Rect(cellWidth * k + DensityUtils.dp2px(context, 12), 0, cellWidth * k + cellWidth + DensityUtils.dp2px(context, 12), timelineHeight);
                // Cells past the bar's right edge are skipped, so a reference time after the
                // window end does not draw beyond the bar.
                if (cellRect.right <= timelineWidth + DensityUtils.dp2px(context, 12)) {
                    canvas.drawRect(cellRect, cellPaint);
                }
            }
        }

        // One label per hour, four cells apart. With 56 slots, i runs 0 to 14 and prints 15
        // labels, starting 8. Each label sits 6dp left of its hour's cell edge, with its baseline
        // at 30dp, below the 16dp bar.
        for (int i = 0; i <= slotCount / 4; i++) {
            canvas.drawText(StringUtils.padZero(startHour + i), cellWidth * i * 4 + DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 30), textPaint);
        }
    }

    /**
     * Only logs. Layout and measuring are left to the default View behaviour.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure");
    }
}
