/*
 * Shows one device name per row and leaves removal to the host: the tv_del button raises the
 * adapter's child-click callback with the row's position, and this adapter changes no data itself.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The devices of one mode slot, each with a remove button.
 */
public class ModeDeviceEditItemListAdapter extends BaseQuickAdapter<BasDeviceListRes.ListBean, BaseViewHolder> {

    public ModeDeviceEditItemListAdapter(List<BasDeviceListRes.ListBean> data) {
        super(R.layout.item_mode_device_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasDeviceListRes.ListBean item) {
        TextView txtName = helper.getView(R.id.txtName);
        txtName.setText(item.getName());
        helper.addOnClickListener(R.id.tv_del);
    }
}
