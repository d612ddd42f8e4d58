/*
 * Renders a section as a horizontal list of door entries. A tapped entry is passed to a
 * DoorListener set through setListener, and a door click log is uploaded. Without a listener, taps
 * are ignored and nothing is logged.
 */
package feature.index.provider;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.index.adapter.IndexDoorAdapter;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import util.ControlLogUtil;

/**
 * 门禁
 */

public class DoorProvider extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {

    /**
     * Null until setListener is called; onItemClick does nothing while it is null.
     */
    private DoorListener listener;

    public interface DoorListener {
        void onSelected(IndexRes.ResultBean.ListBean listBean);
    }

    public void setListener(DoorListener listener) {
        this.listener = listener;
    }

    @Override
    public int viewType() {
        return 1004;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_door;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        RecyclerView rvView = holder.getView(R.id.rv_often_door);
        // A fresh adapter is built from this bind's list each time the section is bound.
        BaseQuickAdapter adapter = new IndexDoorAdapter(data.getList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(adapter);
        // The lambda captures the bound data, so the tapped position maps onto the same list the
        // adapter shows.
        adapter.setOnItemClickListener((itemAdapter, view, itemPosition) -> onItemClick(data, itemAdapter, view, itemPosition));
    }

    private void onItemClick(IndexRes.ResultBean resultBean, BaseQuickAdapter adapter, View view, int position) {
        // Both the listener call and the log upload require a listener to be set.
        if (listener != null) {
            listener.onSelected(resultBean.getList().get(position));
            ControlLogUtil.upload(ControlLogUtil.fromDoor(resultBean.getList().get(position)));
        }
    }
}
