/*
 * Binds the profile screen's toolbar and profile list to the activity's fields by looking up their
 * view ids in the given root view. A view that is missing or has the wrong type causes an
 * exception. unbind does nothing, so the fields stay set.
 */
package cn.dalberex.qianhai.feature.mine.modify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomToolbar;

import cn.dalberex.qianhai.R;

import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mRvUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_userInfo, "field 'mRvUserInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
