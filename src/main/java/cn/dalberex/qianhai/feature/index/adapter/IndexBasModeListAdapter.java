/*
 * Binds one mode entry with its name and image, coloring the title by whether the entry has a mode
 * URL.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;
import util.StringUtils;

public class IndexBasModeListAdapter extends BaseQuickAdapter<IndexRes.ResultBean.ListBean, BaseViewHolder> {

    public IndexBasModeListAdapter(List<IndexRes.ResultBean.ListBean> data) {
        super(R.layout.item_index_mode_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRes.ResultBean.ListBean item) {
        ImageView ivUrl = helper.getView(R.id.iv_url);
        TextView tvModName = helper.getView(R.id.tv_modName);

        // A null or empty mode URL picks the no-select color; any non-empty URL picks the select
        // color.
        tvModName.setTextColor(TextUtils.isEmpty(item.getModeUrl()) ?
                mContext.getResources().getColor(R.color.index_mode_list_title_no_select)
                : mContext.getResources().getColor(R.color.index_mode_list_title_select));

        // nullToEmpty keeps null names and URLs from reaching the text view and the loader; the
        // loader also receives the index_basmode_idle image resource.
        tvModName.setText(StringUtils.nullToEmpty(item.getModeName()));
        ImageLoader.load(ivUrl, StringUtils.nullToEmpty(item.getModeUrl())
                , R.mipmap.index_basmode_idle);
    }
}
