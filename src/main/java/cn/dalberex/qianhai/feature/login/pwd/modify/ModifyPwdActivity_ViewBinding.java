/*
 * Binds ModifyPwdActivity's toolbar and three password fields by view id, and routes clicks on the
 * submit button to onViewClick. The lookups are required ones, so a layout lacking any of these
 * ids fails while binding; unbind detaches only the click listener.
 */
package cn.dalberex.qianhai.feature.login.pwd.modify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private View submitView;

    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", CustomEditText.class);
        target.mEtPwdOne = Utils.findRequiredViewAsType(source, R.id.et_pwd_one, "field 'mEtPwdOne'", CustomEditText.class);
        target.mEtPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_pwd_two, "field 'mEtPwdTwo'", CustomEditText.class);
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        // Debouncing drops a second click arriving before the first is handled, so a quick double
        // tap does not submit twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listener releases its reference to the activity, which the anonymous
        // listener captured.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
