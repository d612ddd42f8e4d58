package cn.dalberex.qianhai.feature.mine.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import binding.ViewFinder;

/**
 * This assigns each EnterpriseActivity view field from source by id. The quoted string names the
 * field for that lookup.
 */
public class EnterpriseActivity_ViewBinding implements Unbinder {
    public EnterpriseActivity_ViewBinding(EnterpriseActivity target, View source) {
        target.mToolbar = ViewFinder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mMvLoad = ViewFinder.findRequiredView(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mTvEnterpriseName = ViewFinder.findRequiredView(source, R.id.tv_enterprise_name, "field 'mTvEnterpriseName'", TextView.class);
        target.mTvState = ViewFinder.findRequiredView(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvTips = ViewFinder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        // The btn_submit id feeds mBtnApply, matching the @BindView in EnterpriseActivity.
        target.mBtnApply = ViewFinder.findRequiredView(source, R.id.btn_submit, "field 'mBtnApply'", Button.class);
        target.mBtnCancel = ViewFinder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    }

    /**
     * No resources are released, and the target's fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
