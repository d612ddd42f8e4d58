/*
 * Binds one function entry in a grid cell: its icon loaded through ImageLoader, its name, and an
 * iv_delete view whose visibility depends on the entry's edit and add flags.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MoreFunctionRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;

public class AllItemFunctionAdapter extends BaseQuickAdapter<MoreFunctionRes.ResultBean.ListBean, BaseViewHolder> {
    public AllItemFunctionAdapter(List<MoreFunctionRes.ResultBean.ListBean> data) {
        super(R.layout.item_all_item_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreFunctionRes.ResultBean.ListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ImageLoader.load(iv, item.getIcon());
        tvName.setText(item.getFunctionName());
        // Visible only in edit mode for entries not yet added; INVISIBLE rather than GONE keeps
        // the cell the same size either way.
        ivDelete.setVisibility(item.isEdit() && !item.isAdd() ? View.VISIBLE : View.INVISIBLE);
    }
}
