/*
 * Assigns the pager, indicator and start button of GuideActivity from the given root view by
 * resource ID; each lookup throws if the view is missing or of another type, naming the field in
 * its message.
 */
package cn.dalberex.qianhai.feature.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
  }

  /**
   * Clears nothing, so the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
