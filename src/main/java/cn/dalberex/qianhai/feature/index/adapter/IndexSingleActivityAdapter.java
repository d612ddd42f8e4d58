/*
 * Binds each entry as a single image in item_index_single_activity, loading the entry's img_url
 * into the iv_icon view; no text is shown.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.widget.ImageView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;

public class IndexSingleActivityAdapter extends BaseQuickAdapter<IndexRes.ResultBean.ListBean, BaseViewHolder> {

    public IndexSingleActivityAdapter(List<IndexRes.ResultBean.ListBean> data) {
        super(R.layout.item_index_single_activity, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRes.ResultBean.ListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.load(ivIcon, item.getImg_url());
    }
}
