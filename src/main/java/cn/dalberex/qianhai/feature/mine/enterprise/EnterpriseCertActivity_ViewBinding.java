/*
 * Connects EnterpriseCertActivity's view fields to its layout. The constructor finds each id in
 * source, checks the view type and assigns the field, failing with the field's name if a view is
 * missing or of another type.
 */
package cn.dalberex.qianhai.feature.mine.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import butterknife.internal.Utils;

public class EnterpriseCertActivity_ViewBinding implements Unbinder {
    /**
     * initView, initPopup and the submit click setup read these fields, so the binding has to
     * happen before them.
     */
    public EnterpriseCertActivity_ViewBinding(EnterpriseCertActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mEtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'mEtEnterpriseName'", EditText.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtExtraInfo = Utils.findRequiredViewAsType(source, R.id.et_extra_info, "field 'mEtExtraInfo'", EditText.class);
        target.mTvExtraTxtNum = Utils.findRequiredViewAsType(source, R.id.tv_extra_txt_num, "field 'mTvExtraTxtNum'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    /**
     * Nothing is released; the fields keep their references after unbind.
     */
    @Override
    public void unbind() {
    }
}
