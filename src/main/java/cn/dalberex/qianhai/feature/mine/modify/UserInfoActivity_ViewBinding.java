package cn.dalberex.qianhai.feature.mine.modify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.view.CustomToolbar;

import com.luck.picture.lib.R;

import butterknife.internal.Utils;

/**
 * Binds the toolbar and user info list; both views are required.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    // The toolbar id comes from the imported library R class, while rv_userInfo uses the app's own
    // R.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mRvUserInfo = Utils.findRequiredViewAsType(source, cn.dalberex.qianhai.R.id.rv_userInfo, "field 'mRvUserInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
