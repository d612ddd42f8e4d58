/*
 * Assigns the image and two text views of GuideFragment from the given root view by resource ID;
 * each lookup throws if the view is missing or not of the expected type.
 */
package cn.dalberex.qianhai.feature.welcome;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.MediumBoldTextView;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
    target.mTvGuide1 = Utils.findRequiredViewAsType(source, R.id.tv_guide1, "field 'mTvGuide1'", MediumBoldTextView.class);
    target.mTvGuide2 = Utils.findRequiredViewAsType(source, R.id.tv_guide2, "field 'mTvGuide2'", MediumBoldTextView.class);
  }

  /**
   * Leaves the assigned fields in place.
   */
  @Override
  public void unbind() {
  }
}
