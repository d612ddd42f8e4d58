/*
 * Lists each selected MemberBean in item_select_member, showing only its true name.
 */
package cn.dalberex.qianhai.feature.meeting.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.member.MemberBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

/**
 * 预定页已选的参会人员（横向）
 */
public class SelectMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public SelectMemberAdapter(List<MemberBean> data) {
        super(R.layout.item_select_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // A null name is shown as an empty string rather than "null".
        tvName.setText(StringUtils.nullToEmpty(item.getTrueName()));
    }
}
