/*
 * Sets the activity's toolbar field from its layout when the binding is created.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;


import butterknife.internal.Utils;

/**
 * Binds the toolbar field by view id.
 */
public class BasGroupDetailActivity_ViewBinding implements Unbinder {

  public BasGroupDetailActivity_ViewBinding(final BasGroupDetailActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
  }

  /**
   * unbind clears nothing, so mToolbar still holds the view afterwards.
   */
  @Override
  public void unbind() {
  }
}
