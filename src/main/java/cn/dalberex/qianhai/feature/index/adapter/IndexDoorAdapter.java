/*
 * Binds each door entry to item_index_door, showing only its device name; no other field of the
 * entry is read.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexDoorAdapter extends BaseQuickAdapter<IndexRes.ResultBean.ListBean, BaseViewHolder> {

    public IndexDoorAdapter(List<IndexRes.ResultBean.ListBean> data) {
        super(R.layout.item_index_door, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRes.ResultBean.ListBean item) {
        TextView tvDevice = helper.getView(R.id.tv_deviceName);
        tvDevice.setText(item.getDeviceName());
    }
}
