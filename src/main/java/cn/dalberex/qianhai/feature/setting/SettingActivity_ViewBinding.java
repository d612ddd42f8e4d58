/*
 * Binds the toolbar, the settings RecyclerView and the logout button of SettingActivity from the
 * inflated layout, failing if any id is missing or has another type. No click handlers are bound
 * here, because the activity sets its own listeners in code. unbind nulls the three fields and
 * throws if it is called a second time.
 */
package cn.dalberex.qianhai.feature.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.view.CustomToolbar;

import cn.dalberex.qianhai.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mRvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
    target.mBtnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'mBtnLoginOut'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvSetting = null;
    target.mBtnLoginOut = null;
  }
}
