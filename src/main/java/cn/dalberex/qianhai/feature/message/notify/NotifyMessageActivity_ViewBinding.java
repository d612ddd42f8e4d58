package cn.dalberex.qianhai.feature.message.notify;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.R;

import butterknife.internal.Utils;

/**
 * R here is imported from the picture library package, so the toolbar id resolves through that
 * class.
 */
public class NotifyMessageActivity_ViewBinding implements Unbinder {
  public NotifyMessageActivity_ViewBinding(NotifyMessageActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
  }

  @Override
  public void unbind() {
  }
}
