/*
 * Binds only the route title for each row. The call is not made here: convert attaches no
 * listener, so it falls to whoever handles the adapter's item click.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常用呼梯：每项显示路线名称，点击即呼梯
 */
public class OftenElevatorAdapter extends BaseQuickAdapter<FloorOftenUseListRes.ListBean, BaseViewHolder> {

    public OftenElevatorAdapter(List<FloorOftenUseListRes.ListBean> data) {
        super(R.layout.item_often_elevator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorOftenUseListRes.ListBean item) {
        TextView mTvTitle = helper.getView(R.id.tv_title_name);
        mTvTitle.setText(item.getTitle_name());
    }
}
