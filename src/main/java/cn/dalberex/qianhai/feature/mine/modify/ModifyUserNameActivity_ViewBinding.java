package cn.dalberex.qianhai.feature.mine.modify;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.R;

import butterknife.internal.Utils;

/**
 * Binds the toolbar and name field views; a missing view fails at bind time because both lookups
 * are required.
 */
public class ModifyUserNameActivity_ViewBinding implements Unbinder {
  public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target, View source) {
    // The toolbar id comes from the imported library R class, while et_name uses the app's own R.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, cn.dalberex.qianhai.R.id.et_name, "field 'mEtName'", CustomEditText.class);
  }

  /**
   * Nothing is released here because the bound fields are never cleared.
   */
  @Override
  public void unbind() {
  }
}
