/*
 * Binds RegisterActivity's views to its fields and routes clicks on four views to onViewClick. It
 * keeps those four views so unbind can detach their listeners. The constructor needs the inflated
 * layout, since every lookup is required.
 */
package cn.dalberex.qianhai.feature.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Each findRequired lookup throws if the id is absent from source, and the exception message
     * names the field or method.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", CustomEditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", CustomEditText.class);
        View tvVerify;
        tvVerify = Utils.findRequiredView(source, R.id.tv_verify, "field 'mTvVerify' and method 'onViewClick'");
        target.mTvVerify = Utils.castView(tvVerify, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
        // Kept only so unbind can clear the listener; the activity holds its own reference in
        // mTvVerify.
        verifyCodeView = tvVerify;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not
        // run onViewClick twice for one request.
        verifyCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", AppCompatCheckBox.class);
        View btnSubmit;
        btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClick'");
        target.mBtnSubmit = Utils.castView(btnSubmit, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = btnSubmit;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View llAgree;
        // ll_agree and tv_reg_protocol have no field in the activity; they are looked up only to
        // attach the click handler.
        llAgree = Utils.findRequiredView(source, R.id.ll_agree, "method 'onViewClick'");
        agreeView = llAgree;
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View view;
        view = Utils.findRequiredView(source, R.id.tv_reg_protocol, "method 'onViewClick'");
        protocolView = view;
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the listeners and this object's view references are cleared, and the activity's
        // fields keep their views. A second call throws NullPointerException because these
        // references are already null.
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }

    
    private View protocolView;
    private View verifyCodeView;
    private View submitView;
    private View agreeView;
}
