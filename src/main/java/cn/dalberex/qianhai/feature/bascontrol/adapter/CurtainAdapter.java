/*
 * Binds curtain rows, showing the name (a null name shows as empty). The close, open and pause
 * buttons are registered as child clicks, which the adapter's OnItemChildClickListener tells apart
 * by view id.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

public class CurtainAdapter extends BaseQuickAdapter<BasDeviceListRes.ListBean, BaseViewHolder> {

    public CurtainAdapter(List<BasDeviceListRes.ListBean> data) {
        super(R.layout.item_timing_curtain, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BasDeviceListRes.ListBean item) {
        TextView txtName = helper.getView(R.id.tv_curtain_name);
        txtName.setText(StringUtils.nullToEmpty(item.getName()));
        helper.addOnClickListener(R.id.rb_close);
        helper.addOnClickListener(R.id.rb_open);
        helper.addOnClickListener(R.id.rb_pause);
    }
}
