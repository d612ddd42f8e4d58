/*
 * Binds one group per device type of a mode. Each group has a title chosen by type and a handle
 * that reads 添加 for an empty group and 编辑 otherwise, hidden when read-only. It also has a nested
 * list driven by a new BasModeModifyItemAdapter on each bind. The inner adapter receives the
 * group's list, type, readOnly flag and itemListener. Its child clicks come back through
 * onChildClick, which sends iv_del to onSettingClick and layout_click to onDeviceAction.
 */
package cn.dalberex.qianhai.feature.bascontrol.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.BasModeInfoBean;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BasModeModifyListAdapter extends BaseQuickAdapter<BasModeInfoBean, BaseViewHolder> {
    private ModeEditListener listener;
    /**
     * Read at bind time, so a value set later reaches only groups bound afterwards.
     */
    public BasModeModifyItemAdapter.ProgressChangeListener itemListener;
    private boolean readOnly;

    public BasModeModifyListAdapter(List<BasModeInfoBean> data) {
        super(R.layout.item_mode_modify_list, data);
    }

    public void setListener(ModeEditListener listener) {
        this.listener = listener;
    }

    public void setItemListener(BasModeModifyItemAdapter.ProgressChangeListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasModeInfoBean item) {
        TextView mTvTitle = helper.getView(R.id.txtTitle);
        TextView mTvHandle = helper.getView(R.id.txtHandle);
        mTvHandle.setVisibility(readOnly?View.GONE:View.VISIBLE);
        RecyclerView mRecyclerView = helper.getView(R.id.rv_recyclerView);
        // Other type values set no title, so a recycled row keeps its earlier text.
        if (item.getDeviceType() == 0) {
            mTvTitle.setText("空调");
        } else if (item.getDeviceType() == 1) {
            mTvTitle.setText("窗帘");
        } else if (item.getDeviceType() == 2) {
            mTvTitle.setText("灯光");
        }
        // A null list counts as empty.
        mTvHandle.setText(item.getDataList() == null || item.getDataList().size() == 0 ? "添加" : "编辑");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Type and readOnly are set before the list binds because the inner convert reads them for
        // each row.
        BasModeModifyItemAdapter modeModifyItemAdapter = new BasModeModifyItemAdapter(item.getDataList());
        modeModifyItemAdapter.setDeviceType(item.getDeviceType());
        modeModifyItemAdapter.setReadOnly(readOnly);
        mRecyclerView.setAdapter(modeModifyItemAdapter);
        // The lambda captures this group, so positions resolve against this group's own list.
        modeModifyItemAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(item, adapter, view, position));
        modeModifyItemAdapter.setListener(itemListener);
        helper.addOnClickListener(R.id.txtHandle);
    }

    private void onChildClick(BasModeInfoBean item, BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            List<BasDeviceListRes.ListBean> dataList = item.getDataList();
            // A position past the end of the list is ignored.
            if (dataList.size() > position) {
                BasDeviceListRes.ListBean listBean = dataList.get(position);
                if (view.getId() == R.id.iv_del) {
                    // The 设置 button reports through onSettingClick with the device's floor
                    // type.
                    listener.onSettingClick(listBean.getFloorType(), listBean);
                } else if (view.getId() == R.id.layout_click
                ) {
                    // Passes the group's device type, not a value read from the device itself.
                    listener.onDeviceAction(listBean, item.getDeviceType());
                }
            }
        }
    }

    public interface ModeEditListener {
        void onSettingClick(String floorType, BasDeviceListRes.ListBean item);

        void onDeviceAction(BasDeviceListRes.ListBean item, int deviceType);
    }
}
