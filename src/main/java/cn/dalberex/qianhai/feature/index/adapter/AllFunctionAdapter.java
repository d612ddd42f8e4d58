/*
 * Renders each function group as a title above a nested four-column grid of that group's entries,
 * and forwards a tap on any entry to one listener registered on this outer adapter. Each bind
 * builds a fresh AllItemFunctionAdapter and GridLayoutManager for the row, so the inner grid
 * always shows the group's current list.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MoreFunctionRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllFunctionAdapter extends BaseQuickAdapter<MoreFunctionRes.ResultBean, BaseViewHolder> {
    /**
     * Null until setOnFunctionClickListener is called; taps on inner entries are ignored while it
     * is null.
     */
    private OnFunctionClickListener clickListener;

    public AllFunctionAdapter(List<MoreFunctionRes.ResultBean> data) {
        super(R.layout.item_all_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MoreFunctionRes.ResultBean item) {
        TextView tvTitleName = helper.getView(R.id.tv_titleName);
        RecyclerView rvLabelList = helper.getView(R.id.rv_labelList);
        tvTitleName.setText(item.getName());

        AllItemFunctionAdapter adapter = new AllItemFunctionAdapter(item.getList());
        rvLabelList.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvLabelList.setAdapter(adapter);
        adapter.setOnItemClickListener((itemAdapter, view, position) -> {
            if (clickListener != null) {
                // position indexes the same list that was given to the inner adapter, so it picks
                // the tapped entry.
                clickListener.onFunctionClick(item.getList().get(position));
            }
        });
    }

    public void setOnFunctionClickListener(OnFunctionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnFunctionClickListener {
        void onFunctionClick(MoreFunctionRes.ResultBean.ListBean item);
    }
}
