/*
 * Wires BindPhoneActivity's annotated fields and click handler to views of its inflated layout:
 * the constructor looks up each required view, assigns it to the activity, and gives the four
 * clickable ones a debouncing listener that forwards to onViewClick. unbind reverses this,
 * clearing the activity's fields and the listeners, and may be called only once.
 */
package cn.dalberex.qianhai.feature.mine.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

/**
 * 绑定手机页面的绑定器
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private BindPhoneActivity target;
    /**
     * Clickable views are kept separately so unbind can remove their listeners after the activity
     * fields are cleared.
     */
    private View accountDelView;
    private View pwdDelView;
    private View verifyView;
    private View submitView;

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException with the given description if the id
        // is missing or has another type, so layout mismatches fail at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        View view;

        // Looked up as a plain View first because the same view receives both the field and the
        // click listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.iv_account_del, "field 'mIvAccountDel' and method 'onViewClick'");
        target.mIvAccountDel = Utils.castView(view, R.id.iv_account_del, "field 'mIvAccountDel'", ImageView.class);
        accountDelView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, guarding
        // against double submits and repeated code requests.
        accountDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'mIvPwdDel' and method 'onViewClick'");
        target.mIvPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'mIvPwdDel'", ImageView.class);
        pwdDelView = view;
        pwdDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mTvVerify' and method 'onViewClick'");
        target.mTvVerify = Utils.castView(view, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
        verifyView = view;
        verifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEtAccount = null;
        target.mIvAccountDel = null;
        target.mEtPwd = null;
        target.mIvPwdDel = null;
        target.mTvVerify = null;
        target.mBtnSubmit = null;

        // Removing the listeners drops their captured reference to the activity.
        accountDelView.setOnClickListener(null);
        accountDelView = null;
        pwdDelView.setOnClickListener(null);
        pwdDelView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
