/*
 * Binds each mode's name, showing a null name as empty text, and routes the tv_modify button
 * through the adapter's child-click callback. The edit is left to the host that owns the data
 * list.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasModeListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

/**
 * The user's scene modes by name, each with an edit button.
 */
public class ModeItemListAdapter extends BaseQuickAdapter<BasModeListRes.ListBean, BaseViewHolder> {

    public ModeItemListAdapter(List<BasModeListRes.ListBean> data) {
        super(R.layout.item_mode_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasModeListRes.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(StringUtils.nullToEmpty(item.getModeName()));
        helper.addOnClickListener(R.id.tv_modify);
    }
}
