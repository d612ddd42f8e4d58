/*
 * Finds the fragment's status view, refresh layout and RecyclerView in the given root and assigns
 * them to its bound fields; findRequiredViewAsType throws, naming the field, if an id is missing
 * or the view has the wrong type.
 */
package cn.dalberex.qianhai.feature.meeting.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMeetingFragment_ViewBinding implements Unbinder {

  public MyMeetingFragment_ViewBinding(MyMeetingFragment target, View source) {

    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);

  }

  /**
   * Empty, so the fragment's view fields are not cleared here.
   */
  @Override
  public void unbind() {
  }
}
