/*
 * Shows each restroom's free and total counts. The gender label comes from one adapter-wide
 * groupId rather than from the item, so every row shows the same gender, and the host sets it
 * before the rows bind.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.ToiletRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

/**
 * 蹲位监测：每个卫生间显示空闲蹲位数/总数；groupId "1" 男 "0" 女
 */
public class ToiletAdapter2 extends BaseQuickAdapter<ToiletRes.ListBean, BaseViewHolder> {

    /**
     * Any value other than "1", null included, labels the rows 女.
     */
    private String groupId;

    public ToiletAdapter2(List<ToiletRes.ListBean> data) {
        super(R.layout.item_toilet, data);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToiletRes.ListBean item) {
        TextView mTvGender = helper.getView(R.id.tv_toilet_gender);
        TextView mTvName = helper.getView(R.id.tv_toilet_name);
        TextView mTvFree = helper.getView(R.id.tv_toilet_free);
        mTvGender.setText(TextUtils.equals(groupId, "1") ? "男" : "女");
        mTvName.setText(StringUtils.nullToEmpty(item.getName()));
        // Example: freeNum 2 and totalNum 6 show 空闲 2/6 in the on colour; when freeNum is 0, the
        // next line switches to the off colour.
        mTvFree.setText("空闲 " + item.getFreeNum() + "/" + item.getTotalNum());
        mTvFree.setTextColor(mContext.getResources().getColor(item.getFreeNum() > 0 ? R.color.color_state_on : R.color.gray_state_off));
    }
}
