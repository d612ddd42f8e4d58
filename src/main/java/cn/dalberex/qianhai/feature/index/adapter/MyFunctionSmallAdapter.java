/*
 * Shows at most the first five chosen functions in a compact row, where a fifth cell, when
 * present, shows a fixed edit image instead of that entry's icon.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.widget.ImageView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MoreFunctionRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;

public class MyFunctionSmallAdapter extends BaseQuickAdapter<MoreFunctionRes.ResultBean.ListBean, BaseViewHolder> {

    public MyFunctionSmallAdapter(List<MoreFunctionRes.ResultBean.ListBean> data) {
        super(R.layout.item_my_function_small, data);
    }

    @Override
    public int getItemCount() {
        // With fewer than five entries the real count is used, e.g. 3 entries give 3 cells; five
        // or more are capped at 5.
        if (mData != null && mData.size() < 5) {
            return mData.size();
        }
        return 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreFunctionRes.ResultBean.ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        // Position 4 is the fifth cell, so the edit image appears only when there are at least
        // five entries.
        if (helper.getAdapterPosition() == 4) {
            ivIcon.setImageResource(R.mipmap.ic_my_function_small_edit);
        } else {
            ImageLoader.load(ivIcon, item.getIcon());
        }
    }
}
