/*
 * Binds each entry of the mine home menu list to an item_mine_home row, showing its icon and
 * title; the adapter keeps no state beyond the list it is given.
 */
package cn.dalberex.qianhai.feature.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.mine.bean.MineListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineHomeAdapter extends BaseQuickAdapter<MineListBean, BaseViewHolder> {

    public MineHomeAdapter(List<MineListBean> data) {
        super(R.layout.item_mine_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvContent = helper.getView(R.id.tv_content);
        // getIcon is used as a drawable resource id, so it must name an existing resource.
        ivIcon.setImageResource(item.getIcon());
        tvContent.setText(item.getTitle());
    }
}
