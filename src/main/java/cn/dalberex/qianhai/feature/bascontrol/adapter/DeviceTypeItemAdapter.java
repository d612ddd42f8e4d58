/*
 * Binds device-type labels, showing the name in color_666666 for the selected item and
 * color_999999 otherwise, and registers tv_title as a child click.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.DeviceTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceTypeItemAdapter extends BaseQuickAdapter<DeviceTypeBean, BaseViewHolder> {

    /**
     * Passes layout id 0 and no list, so the adapter starts empty; only this package or subclasses
     * can build it.
     */
    protected DeviceTypeItemAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeBean item) {
        TextView  mTvTitle = helper.getView(R.id.tv_title);
        mTvTitle.setText(item.getName());
        mTvTitle.setTextColor(item.isSelect()?mContext.getResources().getColor(R.color.color_666666):mContext.getResources().getColor(R.color.color_999999));
        helper.addOnClickListener(R.id.tv_title);
    }
}
