/*
 * Binds each message into an rv_item_msg row for the to-do and reminder list. The type code
 * chooses the icon and the time field, and the read state is shown as a text label. Type 1 gets
 * the clock icon and type 0 the waiting icon, both with publishtime. Any other code falls back to
 * the notify image and pushTime. Unread rows (isRead 0) get a red label and dark text with a fully
 * opaque icon. Every other value counts as read and is shown gray at half opacity.
 */
package cn.dalberex.qianhai.feature.message.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MessageListRes;
import cn.dalberex.qianhai.view.MediumBoldTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

public class MessageNotifyAdapter extends BaseQuickAdapter<MessageListRes.DataListBean, BaseViewHolder> {

    public MessageNotifyAdapter(List<MessageListRes.DataListBean> data) {
        super(R.layout.rv_item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListRes.DataListBean item) {
        ImageView msgIcon = helper.getView(R.id.imv_msgIcon);
        MediumBoldTextView tvTitle = helper.getView(R.id.mTv_title);
        TextView mTvMsgInfo = helper.getView(R.id.mTv_msgInfo);
        // The iv_dot view is assigned to a TextView here, so in this layout it must be a TextView
        // or the assignment throws a ClassCastException.
        TextView mTvIsRead = helper.getView(R.id.iv_dot);
        TextView mTvTime = helper.getView(R.id.mTv_time);
        tvTitle.setText(StringUtils.nullToEmpty(item.getTitle()));
        // 待办-0，提醒-1
        mTvMsgInfo.setText(String.valueOf(Html.fromHtml(StringUtils.formatHtml(StringUtils.nullToEmpty(item.getContent())))));
        if (item.getTypeCode() == 1) {//提醒
            msgIcon.setImageResource(R.drawable.ic_msg_clock);
            mTvTime.setText(StringUtils.nullToEmpty(item.getPublishtime()));
        } else if(item.getTypeCode() == 0){
            msgIcon.setImageResource(R.drawable.ic_msg_wait);
            mTvTime.setText(StringUtils.nullToEmpty(item.getPublishtime()));
        }else {
            msgIcon.setImageResource(R.mipmap.img_msg_notify);
            mTvTime.setText(StringUtils.nullToEmpty(item.getPushTime()));
        }
        //        1 已读 0 未读
        if ( item.getIsRead() == 0) {//未读
            mTvIsRead.setText("未读");
            mTvIsRead.setTextColor(mContext.getResources().getColor(R.color.red));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            mTvMsgInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            msgIcon.setAlpha(1.0f);
        } else {//已读
            mTvIsRead.setText("已读");
            mTvIsRead.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            mTvMsgInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            msgIcon.setAlpha(0.5f);
        }
    }
}
