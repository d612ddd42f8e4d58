/*
 * Binds each setting title string to an item_setting row, shows the cache-size subtitle only on
 * one row, and hides the divider under the last row.
 */
package cn.dalberex.qianhai.feature.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.CacheDirUtils;

public class SettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SettingAdapter(List<String> data) {
        super(R.layout.item_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSub = helper.getView(R.id.tv_sub);
        View line = helper.getView(R.id.line);
        tvTitle.setText(item);
        tvSub.setText(CacheDirUtils.getTotalCacheSize(mContext));
        // The subtitle text is set on every row, but it is visible only when the item is exactly
        // 清除缓存 and the size text is not exactly 0.00M.
        tvSub.setVisibility(TextUtils.equals(item, "清除缓存") && !TextUtils.equals(CacheDirUtils.getTotalCacheSize(mContext), "0.00M")?View.VISIBLE:View.GONE);
        // The divider is hidden only when the position equals mData.size() - 1, so in a three-row
        // list only the third row loses it.
        line.setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
