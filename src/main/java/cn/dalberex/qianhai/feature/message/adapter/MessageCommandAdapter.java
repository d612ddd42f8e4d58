/*
 * Binds each message into an rv_item_msg row: the title, the content as plain text, the push time,
 * a fixed icon, and styling that follows the read flag. When a keyword is set, the first place it
 * appears in the title is coloured red; otherwise the title is shown plain. Unread rows (isRead 0)
 * show the dot, dark text and a fully opaque icon. Any other value turns the row gray at half icon
 * opacity.
 */
package cn.dalberex.qianhai.feature.message.adapter;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MessageListRes;
import cn.dalberex.qianhai.view.MediumBoldTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

public class MessageCommandAdapter extends BaseQuickAdapter<MessageListRes.DataListBean, BaseViewHolder> {
    /**
     * The search term to highlight. A null or empty value means titles are shown without
     * highlighting. Only rows bound after setKeyword see a new value.
     */
    private String keyword;

    public MessageCommandAdapter(List<MessageListRes.DataListBean> data, int noticeType) {
        super(R.layout.rv_item_msg, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListRes.DataListBean item) {
        ImageView msgIcon = helper.getView(R.id.imv_msgIcon);
        MediumBoldTextView tvTitle = helper.getView(R.id.mTv_title);
        TextView mTvMsgInfo = helper.getView(R.id.mTv_msgInfo);
        final View mIvDot = helper.getView(R.id.iv_dot);
        TextView mTvTime = helper.getView(R.id.mTv_time);
        String title = item.getTitle();
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(title)) {
            tvTitle.setText(StringUtils.nullToEmpty(title));
        } else {
            try {
                // If the keyword is not in the title, indexOf gives -1, setSpan throws on the
                // negative start, and the catch falls back to the plain title. Example: title
                // "Meeting notice" with keyword "notice" gives start 8 and end 14, so only
                // "notice" turns red.
                int startPos = title.indexOf(keyword);
                int endPos = startPos + keyword.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                        startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(builder);
            }catch (Exception e){
                e.printStackTrace();
                tvTitle.setText(StringUtils.nullToEmpty(title));
            }
        }
        // The content is treated as HTML: it goes through formatHtml and Html.fromHtml.
        // String.valueOf then keeps only the plain text and drops any styling spans.
        mTvMsgInfo.setText(String.valueOf(Html.fromHtml(StringUtils.formatHtml(StringUtils.nullToEmpty(item.getContent())))));
        mTvTime.setText(StringUtils.nullToEmpty(item.getPushTime()));
        msgIcon.setImageResource(R.drawable.ic_msg_command);
        //        1 已读 0 未读
        if (item.getIsRead() == 0) {//未读
            mIvDot.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.primaryTextColor));
            mTvMsgInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            msgIcon.setAlpha(1.0f);
        } else {
            mIvDot.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            mTvMsgInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            msgIcon.setAlpha(0.5f);
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
