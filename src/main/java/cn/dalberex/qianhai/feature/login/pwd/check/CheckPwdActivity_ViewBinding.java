package cn.dalberex.qianhai.feature.login.pwd.check;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

import binding.ViewClickListener;
import binding.ViewFinder;

public class CheckPwdActivity_ViewBinding implements Unbinder {
    private View showHideView;
    private View submitView;

    public CheckPwdActivity_ViewBinding(final CheckPwdActivity target, View source) {
        target.mToolbar = ViewFinder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mEtAccount = ViewFinder.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", CustomEditText.class);

        View view = ViewFinder.findRequiredView(source, R.id.iv_show_hide, "field 'mIvShowHide' and method 'onViewClick'");
        target.mIvShowHide = ViewFinder.castView(view, R.id.iv_show_hide, "field 'mIvShowHide'", ImageView.class);
        showHideView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        submitView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }
}
