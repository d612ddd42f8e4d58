/*
 * Binds each device's name and shows its selection from the item's own isSelect flag, so the
 * selection state lives in the data list. The checkbox only mirrors that flag: whoever handles the
 * layout_item child click has to change the flag and rebind the row before the change shows.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The devices of a region to pick from; a tap on a row is a child click.
 */
public class ModeDeviceAddItemListAdapter extends BaseQuickAdapter<BasDeviceListRes.ListBean, BaseViewHolder> {

    public ModeDeviceAddItemListAdapter(List<BasDeviceListRes.ListBean> data) {
        super(R.layout.item_mode_device_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasDeviceListRes.ListBean item) {
        TextView txtName = helper.getView(R.id.txtName);
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        txtName.setText(item.getName());
        cbSelect.setChecked(item.isSelect());
        helper.addOnClickListener(R.id.layout_item);
    }
}
