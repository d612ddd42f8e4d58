/*
 * Assigns the CustomToolbar with id toolbar in the activity's view to mToolbar. The required,
 * typed lookup fails at bind time if the id is missing or the view is of another class.
 */
package cn.dalberex.qianhai.feature.message.notify;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import butterknife.internal.Utils;

/**
 * Binds the toolbar of NotifyMessageActivity's own layout.
 */
public class NotifyMessageActivity_ViewBinding implements Unbinder {
  public NotifyMessageActivity_ViewBinding(NotifyMessageActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
  }

  @Override
  public void unbind() {
  }
}
