/*
 * Connects CheckPwdActivity's annotated fields to views in the inflated layout and routes clicks
 * on the eye icon and the submit button to onViewClick. unbind later removes those two listeners.
 */
package cn.dalberex.qianhai.feature.login.pwd.check;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

public class CheckPwdActivity_ViewBinding implements Unbinder {
    private View showHideView;
    private View submitView;

    public CheckPwdActivity_ViewBinding(final CheckPwdActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtOldPwd'", CustomEditText.class);

        // The eye icon is both a bound field and a click target, so it is looked up once, cast for
        // the field and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_show_hide, "field 'mIvShowHide' and method 'onViewClick'");
        target.mIvShowHide = Utils.castView(view, R.id.iv_show_hide, "field 'mIvShowHide'", ImageView.class);
        showHideView = view;
        // The debouncing listener collapses rapid repeated clicks before it calls onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the listeners and this binder's own view references are cleared; the activity's
        // fields keep their views.
        showHideView.setOnClickListener(null);
        showHideView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
