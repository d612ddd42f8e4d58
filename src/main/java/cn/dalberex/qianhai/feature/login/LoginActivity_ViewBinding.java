/*
 * Connects LoginActivity's fields and clicks to its layout. The constructor looks up each view by
 * id and stores it in the activity's package-private fields, failing if any is missing. All four
 * clickable views are routed to onViewClick through one shared listener, and unbind detaches those
 * listeners.
 */
package cn.dalberex.qianhai.feature.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Keeps the four clickable views so that unbind can clear exactly the listeners set here.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private View verifyView;
    private View loginView;
    private View registerView;
    private View forgetPwdView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTabLogin = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'mTabLogin'", CommonTabLayout.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", CustomEditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", CustomEditText.class);
        // A single debouncing listener serves all four views, so it filters rapid repeated taps
        // across them together, not per view, before forwarding to onViewClick.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        };
        // The description strings appear only in the exception thrown when a view is missing or
        // has the wrong type.
        verifyView = Utils.findRequiredView(source, R.id.tv_verify, "field 'mTvVerify' and method 'onViewClick'");
        target.mTvVerify = Utils.castView(verifyView, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
        verifyView.setOnClickListener(listener);
        loginView = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClick'");
        target.mBtnLogin = Utils.castView(loginView, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginView.setOnClickListener(listener);
        // Register and forget-password have no fields in the activity; they are looked up only to
        // receive clicks.
        registerView = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClick'");
        registerView.setOnClickListener(listener);
        forgetPwdView = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClick'");
        forgetPwdView.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        // The activity's field references stay set; only the click listeners are removed.
        verifyView.setOnClickListener(null);
        loginView.setOnClickListener(null);
        registerView.setOnClickListener(null);
        forgetPwdView.setOnClickListener(null);
    }
}
