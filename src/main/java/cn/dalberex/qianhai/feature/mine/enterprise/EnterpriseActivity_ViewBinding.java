/*
 * Connects EnterpriseActivity's view fields to the views in its inflated layout. The constructor
 * looks up each id in source, checks the view's type and assigns it to the matching field. A
 * missing or mistyped view fails with an error that names the field.
 */
package cn.dalberex.qianhai.feature.mine.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import butterknife.internal.Utils;

public class EnterpriseActivity_ViewBinding implements Unbinder {
    /**
     * Has to run before the activity reads any of these fields, since its listeners and render
     * steps dereference them.
     */
    public EnterpriseActivity_ViewBinding(EnterpriseActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'mTvEnterpriseName'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnApply'", Button.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    }

    /**
     * Releases nothing: the fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
