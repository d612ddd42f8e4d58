/*
 * Binds each entry to item_index_often_elevator, showing only the entry's title name; no other
 * field of the entry is read.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexOftenElevatorModeAdapter extends BaseQuickAdapter<IndexRes.ResultBean.ListBean, BaseViewHolder> {

    public IndexOftenElevatorModeAdapter(List<IndexRes.ResultBean.ListBean> data) {
        super(R.layout.item_index_often_elevator, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRes.ResultBean.ListBean item) {
        TextView tvTitleName = helper.getView(R.id.tv_titleName);
        tvTitleName.setText(item.getTitleName());
    }
}
