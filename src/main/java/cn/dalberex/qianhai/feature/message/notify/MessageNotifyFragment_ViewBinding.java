/*
 * Assigns the refresh layout, status view, RecyclerView and container from a
 * MessageNotifyFragment's layout into its @BindView fields. Every lookup is required and typed, so
 * a missing id or a view of another class fails at bind time.
 */
package cn.dalberex.qianhai.feature.message.notify;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MessageNotifyFragment_ViewBinding implements Unbinder {
  public MessageNotifyFragment_ViewBinding(MessageNotifyFragment target, View source) {
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.mLl_contain, "field 'mLlContain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
