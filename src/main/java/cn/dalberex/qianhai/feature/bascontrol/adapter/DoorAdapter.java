/*
 * Binds door rows, setting only the name text and registering no child clicks.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasDoorListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoorAdapter extends BaseQuickAdapter<BasDoorListRes.ListBean, BaseViewHolder> {

    public DoorAdapter(List<BasDoorListRes.ListBean> data) {
        super(R.layout.item_bas_control_door, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BasDoorListRes.ListBean item) {
        TextView txtName = helper.getView(R.id.tv_door_name);
        // TextView shows a null name as empty text.
        txtName.setText(item.getName());
    }
}
