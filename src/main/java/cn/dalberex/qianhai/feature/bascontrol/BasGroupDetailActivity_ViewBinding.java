package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.R;

import butterknife.internal.Utils;

/**
 * Binds the toolbar field by view id.
 */
public class BasGroupDetailActivity_ViewBinding implements Unbinder {

  public BasGroupDetailActivity_ViewBinding(final BasGroupDetailActivity target, View source) {
    // The id is taken from the imported R class, so it must resolve to the same toolbar id as the
    // layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
  }

  @Override
  public void unbind() {
  }
}
