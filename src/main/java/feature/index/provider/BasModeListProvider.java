/*
 * Renders a section as a horizontal list of travel-mode entries. A tapped entry is handed to a
 * listener set from outside, and then a click log is uploaded. If no listener has been set through
 * setListener, a tap does nothing at all, not even logging.
 */
package feature.index.provider;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.index.adapter.IndexBasModeListAdapter;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import util.ControlLogUtil;

/**
 * 基本出行方式
 */

public class BasModeListProvider extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {

    /**
     * Stays null until setListener is called, and onItemClick checks it before each use.
     */
    private BasModeListener listener;

    public interface BasModeListener {
        void onSelected(IndexRes.ResultBean.ListBean listBean);
    }

    public void setListener(BasModeListener listener) {
        this.listener = listener;
    }

    @Override
    public int viewType() {
        return 1005;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_bas_mode;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        RecyclerView rvView = holder.getView(R.id.rv_index_bas_mode);
        // A new adapter and layout manager are built on every bind, replacing those of the
        // recycled view.
        BaseQuickAdapter adapter = new IndexBasModeListAdapter(data.getList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(adapter);
        // The lambda captures this bind's data, so itemPosition indexes the same list the adapter
        // displays.
        adapter.setOnItemClickListener((itemAdapter, view, itemPosition) -> onItemClick(data, itemAdapter, view, itemPosition));
    }

    private void onItemClick(IndexRes.ResultBean resultBean, BaseQuickAdapter adapter, View view, int position) {
        // The log upload sits inside the null check, so a tap with no listener uploads nothing.
        if (listener != null) {
            listener.onSelected(resultBean.getList().get(position));
            ControlLogUtil.upload(ControlLogUtil.fromBasMode(resultBean.getList().get(position)));
        }
    }
}
