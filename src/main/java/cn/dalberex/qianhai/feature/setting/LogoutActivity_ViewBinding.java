/*
 * Binds the five views of LogoutActivity to their fields by id. Utils.findRequiredViewAsType fails
 * at bind time if a view is missing or has another type, so the layout ids must stay in step with
 * R.id.
 */
package cn.dalberex.qianhai.feature.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

public class LogoutActivity_ViewBinding implements Unbinder {
    public LogoutActivity_ViewBinding(LogoutActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", CustomEditText.class);
    }

    /**
     * Nothing is released; the bound fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
