/*
 * Draws one time line point per item: its formatted time, a circle whose drawable shows the
 * point's state, and left and right line halves. Line colour depends on the item's minPos and
 * maxPos compared with this row's adapter position, so those fields must hold adapter positions.
 * The circle's click goes to the adapter's child-click listener.
 */
package cn.dalberex.qianhai.feature.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.meeting.bean.TimeSelectBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.DateUtils;

/**
 * 时间轴：每项一个时间点（圆点可点击）和左右两段连线，选中范围为蓝色（抢占为橙色），已预约时段为灰色
 */
public class TimeSelectAdapter extends BaseQuickAdapter<TimeSelectBean, BaseViewHolder> {

    public TimeSelectAdapter(List<TimeSelectBean> data) {
        super(R.layout.item_time_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeSelectBean item) {
        // The adapter position, not a stored index, is compared with minPos and maxPos below.
        int position = helper.getAdapterPosition();
        TextView tvTime = helper.getView(R.id.tv_time);
        // getCalendar must be non-null here; the time is formatted with DateUtils.FORMAT_TIME.
        tvTime.setText(DateUtils.format(item.getCalendar().getTime(), DateUtils.FORMAT_TIME));
        // Used for both the circle and the selected lines, so a seized range is drawn fully in the
        // seize colour.
        int checkColor = item.isSeize() ? R.color.meeting_seize : R.color.meeting_check;
        View circle = helper.getView(R.id.iv_circle);
        // A checked point keeps its check look even when it is also booked, because check is
        // tested first.
        if (item.isCheck()) {
            circle.setBackgroundResource(item.isSeize() ? R.drawable.meeting_circle_seize : R.drawable.meeting_circle_check);
        } else if (item.isBooked()) {
            circle.setBackgroundResource(R.drawable.meeting_circle_booked);
        } else {
            circle.setBackgroundResource(R.drawable.meeting_circle_free);
        }
        // A range needs minPos above -1 and maxPos greater than minPos, so a single point (min
        // equal to max) draws no selected line. With min 2 and max 4, left halves at positions 3
        // and 4 and right halves at 2 and 3 are coloured, which joins 2 to 4.
        boolean inRange = item.getMinPos() > -1 && item.getMaxPos() > item.getMinPos();
        // Selection overrides booked; a booked point shows its grey left half unless
        // bookedHideLeft marks it as a booked segment's edge.
        setLine(helper.getView(R.id.v_line_left), inRange && position > item.getMinPos() && position <= item.getMaxPos(),
                item.isBooked() && !item.isBookedHideLeft(), checkColor);
        // Mirrors the left half, using bookedHideRight and the half-open range from minPos up to
        // but not including maxPos.
        setLine(helper.getView(R.id.v_line_right), inRange && position >= item.getMinPos() && position < item.getMaxPos(),
                item.isBooked() && !item.isBookedHideRight(), checkColor);
        helper.addOnClickListener(R.id.iv_circle);
    }

    private void setLine(View line, boolean selected, boolean booked, int checkColor) {
        // The priority is selected, then booked, then free.
        line.setBackgroundColor(mContext.getResources().getColor(selected ? checkColor : booked ? R.color.meeting_booked : R.color.meeting_free));
    }
}
