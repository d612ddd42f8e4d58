/*
 * Binds list rows with a title and a tvEdit child click, drawing a divider under every row except
 * the last.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FloorItemListAdapter extends BaseQuickAdapter<FloorOftenUseListRes.ListBean, BaseViewHolder> {

    public FloorItemListAdapter(List<FloorOftenUseListRes.ListBean> data) {
        super(R.layout.item_always_use, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorOftenUseListRes.ListBean item) {
        View viewLine = helper.getView(R.id.view_line);
        TextView mTvTitle = helper.getView(R.id.txtTitle);
        // Compares the row's adapter position with the last data index: with three items, rows 0
        // and 1 show the line and row 2 hides it.
        viewLine.setVisibility(helper.getAdapterPosition()==mData.size()-1?View.GONE:View.VISIBLE);
        mTvTitle.setText(item.getTitle_name());
        helper.addOnClickListener(R.id.tvEdit);
    }
}
