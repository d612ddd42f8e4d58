/*
 * Finds the activity's toolbar, tab layout and view pager in the given root view and assigns them
 * to its bound fields; findRequiredViewAsType throws, naming the field, if an id is missing or the
 * view has the wrong type.
 */
package cn.dalberex.qianhai.feature.meeting.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.google.android.material.tabs.TabLayout;

public class MyMeetingActivity_ViewBinding implements Unbinder {

  public MyMeetingActivity_ViewBinding(MyMeetingActivity target, View source) {

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

  }

  /**
   * Empty, so the bound fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
