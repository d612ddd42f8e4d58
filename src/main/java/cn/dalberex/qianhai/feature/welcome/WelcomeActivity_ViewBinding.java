/*
 * Binds the three WelcomeActivity views from the given root view by id.
 */
package cn.dalberex.qianhai.feature.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup fails if the id is missing or the view has another type.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mTvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mTvJump'", TextView.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  public void unbind() {
  }
}
