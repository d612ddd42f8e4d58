/*
 * Binds each floor entry's name into a list row. The name is colored by the entry's selection
 * flag, and the row container is registered for the adapter's child-click callback.
 */
package cn.dalberex.qianhai.view.dialog.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.AllFloorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.StringUtils;

/**
 * 楼层列表适配器
 */
public class FloorAdapter extends BaseQuickAdapter<AllFloorRes.ListDTO, BaseViewHolder> {

    public FloorAdapter(List<AllFloorRes.ListDTO> data) {
        super(R.layout.item_floor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllFloorRes.ListDTO item) {
        TextView nameTextView = helper.getView(R.id.tv_floor_name);
        nameTextView.setText(StringUtils.nullToEmpty(item.getName()));
        // The color is set on every bind, so a recycled row never keeps the previous item's
        // selected color.
        nameTextView.setTextColor(item.isSelect() ? Color.parseColor("#007DF9") : Color.parseColor("#232D36"));
        // Taps on the container go to the adapter's item-child click listener, not its item click
        // listener.
        helper.addOnClickListener(R.id.fl_floor_item);
    }
}
