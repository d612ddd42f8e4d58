/*
 * Binds the name screen's toolbar and name input to the activity's fields by looking up their view
 * ids in the given root view. The lookup fails with an exception if a view is missing or has
 * another type. unbind does nothing, so the fields keep their views.
 */
package cn.dalberex.qianhai.feature.mine.modify;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

import cn.dalberex.qianhai.R;

import butterknife.internal.Utils;

public class ModifyUserNameActivity_ViewBinding implements Unbinder {
  public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", CustomEditText.class);
  }

  @Override
  public void unbind() {
  }
}
