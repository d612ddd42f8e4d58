/*
 * Binds each function to a grid cell and forwards taps on the whole cell to one listener set from
 * outside.
 */
package function;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.res.MoreFunctionRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import util.ImageLoader;

/**
 * The grid of my functions: icon and name, with a delete badge in edit mode. A tap reports the
 * function.
 */
public class SmallFunctionAdapter extends BaseQuickAdapter<MoreFunctionRes.ResultBean.ListBean, BaseViewHolder> {

    private OnFunctionItemClickListener mListener;

    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(MoreFunctionRes.ResultBean.ListBean item);
    }

    public SmallFunctionAdapter(List<MoreFunctionRes.ResultBean.ListBean> data) {
        super(R.layout.item_all_item_function, data);
    }

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreFunctionRes.ResultBean.ListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageLoader.load(iv, item.getIcon());
        tvName.setText(item.getFunctionName());
        // INVISIBLE rather than GONE keeps the badge's space, so cells do not shift when edit mode
        // toggles.
        helper.getView(R.id.iv_delete).setVisibility(item.isEdit() ? View.VISIBLE : View.INVISIBLE);
        // The listener is set again on every bind with that bind's item, so a recycled cell
        // reports the item it shows now; with no listener, a tap does nothing.
        helper.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFunctionItemClick(item);
            }
        });
    }
}
