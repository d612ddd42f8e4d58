package cn.dalberex.qianhai.feature.member.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.member.MemberBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberEditAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public MemberEditAdapter(List<MemberBean> data) {
        super(R.layout.item_member_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        TextView tvShortName = helper.getView(R.id.tv_short_name);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        String trueName = item.getTrueName();
        if (!TextUtils.isEmpty(trueName)) {
            if (trueName.length() > 1) {
                trueName = trueName.substring(trueName.length() - 2);
            }
        } else {
            trueName = "";
        }
        tvShortName.setText(trueName);
        tvName.setText(item.getTrueName());
        tvPhone.setText(item.getPhone());
        helper.addOnClickListener(R.id.ib_delete);
    }

}
