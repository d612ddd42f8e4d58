/*
 * Looks up the six views EditFloorActivity uses and assigns them to its fields, each of which must
 * exist in source with the given type. No click listeners are set, so nothing is kept for later.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class EditFloorActivity_ViewBinding implements Unbinder {
    public EditFloorActivity_ViewBinding(EditFloorActivity target, View source) {

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.mTvApplyNum, "field 'mTvApplyNum'", TextView.class);
        target.mTvLimitNum = Utils.findRequiredViewAsType(source, R.id.mTvLimitNum, "field 'mTvLimitNum'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    }

    /**
     * Empty because the constructor registers no listeners and holds no references to release.
     */
    @Override
    public void unbind() {
    }
}
