/*
 * Fills the six @BindView fields of ModeModifyActivity from the root view passed in, matching each
 * field to its layout id. Utils.findRequiredViewAsType looks each view up and casts it to the
 * field's type. It throws an IllegalStateException naming the field when an id is not found, so
 * the toolbar, status view, name input, title text, list and save button must all exist under the
 * given root.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.MediumBoldTextView;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import butterknife.internal.Utils;

public class ModeModifyActivity_ViewBinding implements Unbinder {
  public ModeModifyActivity_ViewBinding(ModeModifyActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvDeviceList = Utils.findRequiredViewAsType(source, R.id.tv_device_list, "field 'mTvDeviceList'", MediumBoldTextView.class);
    target.mRvMode = Utils.findRequiredViewAsType(source, R.id.rv_mode, "field 'mRvMode'", RecyclerView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
