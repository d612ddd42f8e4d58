package cn.dalberex.qianhai.feature.member.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.member.MemberBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

public class MemberSelectAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    private boolean showPlainName = true;
    private String searchKeyword; // 搜索关键字，用于替换关键字的颜色

    public MemberSelectAdapter(List<MemberBean> data) {
        super(R.layout.item_member_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        View vSuspension = helper.getView(R.id.v_suspension);
        CheckBox cb = helper.getView(R.id.cb);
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
        String fullName = item.getTrueName();
        if (!showPlainName) {// 需要高亮显示搜索关键字
            try {
                int start = fullName.indexOf(searchKeyword);
                int end = start + searchKeyword.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(fullName);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorGreen)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
                tvName.setText(StringUtils.nullToEmpty(fullName));
            }
        } else {
            tvName.setText(StringUtils.nullToEmpty(fullName));
        }
        tvPhone.setText(item.getPhone());
        // 非分组首个item时显示；分组首个item在非搜索状态下隐藏
        if (helper.getAdapterPosition() != 0 && (item.getSuspensionTag() == null || item.getSuspensionTag().equals(mData.get(helper.getAdapterPosition() - 1).getSuspensionTag()))) {
            vSuspension.setVisibility(View.VISIBLE);
        } else if (showPlainName) {
            vSuspension.setVisibility(View.INVISIBLE);
        } else {
            vSuspension.setVisibility(View.VISIBLE);
        }
        cb.setChecked(item.isSelect());
        helper.addOnClickListener(R.id.ll_content, R.id.cb);
    }

    public void setShowPlainName(boolean showPlainName) {
        this.showPlainName = showPlainName;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

}
