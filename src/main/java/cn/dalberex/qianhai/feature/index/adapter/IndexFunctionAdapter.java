/*
 * Binds each entry to item_index_function: the iv_icon view gets the entry's icon loaded through
 * ImageLoader, and the label shows the entry's function name.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;

public class IndexFunctionAdapter extends BaseQuickAdapter<IndexRes.ResultBean.ListBean, BaseViewHolder> {

    public IndexFunctionAdapter(List<IndexRes.ResultBean.ListBean> data) {
        super(R.layout.item_index_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRes.ResultBean.ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvFunctionName = helper.getView(R.id.tv_functionName);

        ImageLoader.load(ivIcon, item.getIcon());

        tvFunctionName.setText(item.getFunctionName());
    }
}
