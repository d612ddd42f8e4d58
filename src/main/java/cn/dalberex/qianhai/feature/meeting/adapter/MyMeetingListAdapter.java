/*
 * Renders each of the user's meetings into item_my_meeting. bookCode is parsed into a meeting
 * status that picks the status colour, the label of the status action, and, together with type,
 * whether the cancel, again and status actions appear. Every child view listed at the end reports
 * clicks through the adapter's child-click listener.
 */
package cn.dalberex.qianhai.feature.meeting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MyMeetingRes;
import cn.dalberex.qianhai.model.res.RecentMeetingRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

/**
 * 我的会议：主题、状态、会议室、时间、预定人；预定人可提醒参会人员、修改、取消或结束未结束的会议
 */
public class MyMeetingListAdapter extends BaseQuickAdapter<MyMeetingRes.ResultsBean, BaseViewHolder> {

    public MyMeetingListAdapter(List<MyMeetingRes.ResultsBean> data) {
        super(R.layout.item_my_meeting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMeetingRes.ResultsBean item) {
        // bookCode must be numeric: a null or non-numeric code makes parseInt throw. parseValue
        // may return null, which the visibility rule below allows for.
        RecentMeetingRes.MeetingStatus status = RecentMeetingRes.MeetingStatus.parseValue(Integer.parseInt(item.getBookCode()));
        TextView tvBookStatus = helper.getView(R.id.tv_book_status);
        tvBookStatus.setText(item.getBookStatus());
        // Starting takes the "on" colour, UnStart takes the waiting colour, and any other status,
        // including null, is grey.
        tvBookStatus.setTextColor(mContext.getResources().getColor(status == RecentMeetingRes.MeetingStatus.Starting ? R.color.color_state_on
                : status == RecentMeetingRes.MeetingStatus.UnStart ? R.color.orange_state_wait : R.color.gray_state_off));
        ((TextView) helper.getView(R.id.tv_subject)).setText(StringUtils.nullToEmpty(item.getSubject()));
        ((TextView) helper.getView(R.id.tv_room)).setText(StringUtils.nullToEmpty(item.getMeetingroomName()));
        ((TextView) helper.getView(R.id.tv_time)).setText(StringUtils.nullToEmpty(item.getRecordTime()) + " "
                + StringUtils.nullToEmpty(item.getStartTime()) + "-" + StringUtils.nullToEmpty(item.getEndTime()));
        ((TextView) helper.getView(R.id.tv_master)).setText("预定人：" + StringUtils.nullToEmpty(item.getBookPerson()));
        ((TextView) helper.getView(R.id.tv_master_phone)).setText(StringUtils.nullToEmpty(item.getTel()));
        // The three actions show only when the status parsed to non-null and type is "1"; e.g.
        // type "2" hides all of them.
        int actions = status != null && TextUtils.equals(item.getType(), "1") ? View.VISIBLE : View.GONE;
        helper.getView(R.id.tv_cancel).setVisibility(actions);
        helper.getView(R.id.tv_again).setVisibility(actions);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setVisibility(actions);
        // UnStart reads "取消会议"; any other status reads "结束会议". The text is set even when the view
        // is hidden.
        tvStatus.setText(status == RecentMeetingRes.MeetingStatus.UnStart ? "取消会议" : "结束会议");
        // Call and phone listeners are registered regardless of the action visibility above.
        helper.addOnClickListener(R.id.tv_call, R.id.tv_master_phone, R.id.tv_cancel, R.id.tv_again, R.id.tv_status);
    }
}
