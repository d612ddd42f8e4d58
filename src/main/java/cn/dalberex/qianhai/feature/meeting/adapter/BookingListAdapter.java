/*
 * Renders each room of a booking search result into item_booking_list: its image, its name, a
 * floor, area and capacity line, and a time line of its bookings. The three setters hold state
 * shared by every row and are read in convert, so they must be called before rows are bound or
 * re-bound to take effect.
 */
package cn.dalberex.qianhai.feature.meeting.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.meeting.time.CustomTimeLineView;
import cn.dalberex.qianhai.model.res.MeetingBookingListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;
import util.StringUtils;

/**
 * 会议室列表：图片、名称、楼层面积人数、当天的已预约时段（时间轴），查看时段和预定（智能模式为一键预定）
 */
public class BookingListAdapter extends BaseQuickAdapter<MeetingBookingListRes.ResultListBean, BaseViewHolder> {
    /**
     * Affects only the book button's text; both modes report clicks the same way.
     */
    private boolean smartMode;
    /**
     * Passed as is to every row's time line; it is 0 until setCurrentTime is called.
     */
    private long currentTime;
    private String recordDate;

    public BookingListAdapter(List<MeetingBookingListRes.ResultListBean> data) {
        super(R.layout.item_booking_list, data);
    }

    public void setSmartMode(boolean smartMode) {
        this.smartMode = smartMode;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingBookingListRes.ResultListBean item) {
        ImageLoader.load(helper.getView(R.id.iv_room), item.getMeetingroomImg());
        ((TextView) helper.getView(R.id.tv_room_name)).setText(StringUtils.nullToEmpty(item.getMeetingroomName()));
        ((TextView) helper.getView(R.id.tv_room_info)).setText(StringUtils.nullToEmpty(item.getFloor()) + "楼  面积："
                + StringUtils.nullToEmpty(item.getArea()) + "  人数：" + StringUtils.nullToEmpty(item.getPersonNum()));
        CustomTimeLineView timeLine = helper.getView(R.id.time_line);
        // recordDate is null until setRecordDate is called; the time line receives the room's
        // packVO with these shared values.
        timeLine.setData(item.getPackVO(), currentTime, recordDate);
        ((TextView) helper.getView(R.id.tv_book)).setText(smartMode ? "一键预定" : "预定");
        // Clicks on the time and book views go to the adapter's child-click listener, where the
        // host tells them apart by view id.
        helper.addOnClickListener(R.id.tv_time, R.id.tv_book);
    }
}
