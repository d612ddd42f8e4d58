/*
 * Binds mode rows, showing the name and the icon loaded from the mode URL; null values become
 * empty strings before use. The name is drawn in color_666666 when the URL is null or empty and in
 * color_333333 otherwise. img_bas_mode_default is passed to ImageLoader along with the URL.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.BasModeHomeListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;
import util.StringUtils;

public class BasModeListAdapter extends BaseQuickAdapter<BasModeHomeListRes.ListBean, BaseViewHolder> {

    public BasModeListAdapter(List<BasModeHomeListRes.ListBean> data) {
        super(R.layout.item_mode_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasModeHomeListRes.ListBean item) {
        ImageView mIvIcon = helper.getView(R.id.iv_icon);
        TextView mTvContent = helper.getView(R.id.tv_content);
        mTvContent.setTextColor(TextUtils.isEmpty(item.getModeUrl())?mContext.getResources().getColor(R.color.color_666666):mContext.getResources().getColor(R.color.color_333333));
        mTvContent.setText(StringUtils.nullToEmpty(item.getModeName()));
        ImageLoader.load(
                mIvIcon,
                StringUtils.nullToEmpty(item.getModeUrl()),
                R.mipmap.img_bas_mode_default
        );
    }
}
