/*
 * Binds the three views LampFragment names by id from the inflated layout, failing when one is
 * missing or of another type. unbind is empty, so the fields stay set after it is called.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class LampFragment_ViewBinding implements Unbinder {
  public LampFragment_ViewBinding(LampFragment target, View source) {
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
    target.mRvWind = Utils.findRequiredViewAsType(source, R.id.mRvWind, "field 'mRvWind'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
