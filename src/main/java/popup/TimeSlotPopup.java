/*
 * Dialog listing a meeting room's booked time slots under its name, area and head count. The slot
 * list is given once to the constructor; each show call fills the header from its arguments,
 * rebuilds one text row per slot, toggles the empty label and opens the dialog at the size last
 * set with setSize.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

import java.util.List;

import util.StringUtils;

/**
 * 会议室的已预约时段：会议室名称、面积、人数，以及每个时段的时间和预约人
 */
public class TimeSlotPopup extends BaseDasDialog {
    /**
     * Kept as the constructor received it and read again on each show, so it must not be null.
     */
    private final List<MeetingBookingListRes.ResultListBean.TimeBean> mSlots;
    private float mWidthPercent;
    private float mHeightPercent;

    public TimeSlotPopup(Context context, List<MeetingBookingListRes.ResultListBean.TimeBean> slots) {
        super(context);
        mSlots = slots;
        setContentView(R.layout.dialog_time_slot);
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Call before show; both fields stay 0 until then.
     */
    public void setSize(float widthPercent, float heightPercent) {
        mWidthPercent = widthPercent;
        mHeightPercent = heightPercent;
    }

    public void show(String name, String area, String personNum) {
        ((TextView) findViewById(R.id.tv_room_name)).setText(StringUtils.nullToEmpty(name));
        ((TextView) findViewById(R.id.tv_room_info)).setText("面积：" + StringUtils.nullToEmpty(area) + "    人数：" + StringUtils.nullToEmpty(personNum));
        LinearLayout llSlots = findViewById(R.id.ll_slots);
        // Clears rows from an earlier show so reopening does not duplicate them.
        llSlots.removeAllViews();
        for (MeetingBookingListRes.ResultListBean.TimeBean slot : mSlots) {
            TextView tvSlot = new TextView(getContext());
            tvSlot.setPadding(0, 12, 0, 12);
            // Each row reads like "09:00-10:00" followed by four spaces and the booker.
            tvSlot.setText(StringUtils.nullToEmpty(slot.getStartTime()) + "-" + StringUtils.nullToEmpty(slot.getEndTime())
                    + "    " + StringUtils.nullToEmpty(slot.getBookPerson()));
            llSlots.addView(tvSlot);
        }
        findViewById(R.id.tv_slot_empty).setVisibility(mSlots.isEmpty() ? View.VISIBLE : View.GONE);
        showWithSize(mWidthPercent, mHeightPercent);
    }
}
