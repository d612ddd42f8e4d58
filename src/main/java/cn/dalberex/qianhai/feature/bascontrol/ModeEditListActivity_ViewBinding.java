/*
 * Fills the six @BindView fields of ModeEditListActivity from the root view passed in, matching
 * each field to its layout id. Utils.findRequiredViewAsType looks each view up and casts it to the
 * field's type. It throws an IllegalStateException naming the field when an id is not found, so
 * every one of these views must exist under the given root.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ModeEditListActivity_ViewBinding implements Unbinder {
  public ModeEditListActivity_ViewBinding(ModeEditListActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'mTvApplyNum'", TextView.class);
    target.mTvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'mTvLimitNum'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_mode, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
