/*
 * Binds user profile rows into item_user_info, choosing decorations by adapter position rather
 * than by row data: row 0 shows an avatar while the others show a text value, and rows 2, 4 and 5
 * get extra handling. The order of the list passed in therefore decides which data gets which
 * treatment.
 */
package cn.dalberex.qianhai.feature.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.mine.bean.InformationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import util.ImageLoader;
import util.StringUtils;

public class UserInfoAdapter extends BaseQuickAdapter<InformationBean, BaseViewHolder> {

    public UserInfoAdapter(List<InformationBean> data) {
        super(R.layout.item_user_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean item) {
        View vBottom = helper.getView(R.id.v_bottom);
        View vBottomMargin = helper.getView(R.id.v_bottom_margin);
        TextView tvTitle = helper.getView(R.id.tv_title);
        CircleImageView iconView = helper.getView(R.id.iv_left);
        TextView tvRight = helper.getView(R.id.tv_code);
        ImageView ivRight = helper.getView(R.id.iv_right);
        // Only row 5 shows the bottom divider view, and only row 4 hides the bottom margin view.
        vBottom.setVisibility(helper.getAdapterPosition() == 5 ? View.VISIBLE : View.GONE);
        vBottomMargin.setVisibility(helper.getAdapterPosition() == 4 ? View.GONE : View.VISIBLE);
        // Row 0 swaps the value text for the circular avatar.
        iconView.setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        // INVISIBLE hides the arrow but keeps its space, so values stay aligned; row 2 never shows
        // it, and row 5 hides it once its value is a valid phone number.
        if (helper.getAdapterPosition() == 2 || (helper.getAdapterPosition() == 5 && StringUtils.isPhoneNumber(item.getValue()))) {
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded for every row, with the person placeholder, even though only row 0
        // shows it.
        ImageLoader.load(iconView, item.getHeadUrl(), R.drawable.ic_placeholder_person);
        tvTitle.setText(item.getName());
        tvRight.setText(StringUtils.nullToEmpty(item.getValue()));

    }
}
