/*
 * Binds ForgetPwdActivity's fields to the views in its inflated layout and wires four click
 * targets to onViewClick through debouncing listeners: the code button, the eye icon, the submit
 * button and the tips text. Each click target is looked up once, cast for its field and kept in a
 * private reference so that unbind can clear its listener. unbind touches only those four
 * listeners and references.
 */
package cn.dalberex.qianhai.feature.login.pwd.forget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;

/**
 * A missing view makes the lookup fail with the given description naming the field, so each bound
 * id must exist in the layout.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'mToolbar'",CustomToolbar.class);
    target.mClOne = Utils.findRequiredViewAsType(source,R.id.cl_one,"field 'mClOne'",ConstraintLayout.class);
    target.mLlTwo = Utils.findRequiredViewAsType(source,R.id.ll_two,"field 'mLlTwo'",LinearLayout.class);
    target.mTvStepOne = Utils.findRequiredViewAsType(source,R.id.tv_step_one,"field 'mTvStepOne'",TextView.class);
    target.mTvStepTwo = Utils.findRequiredViewAsType(source,R.id.tv_step_two,"field 'mTvStepTwo'",TextView.class);
    // This view is used only for its background colour, so it is found without a cast.
    target.mViewStepTwo = Utils.findRequiredView(source,R.id.view_step_two,"field 'mViewStepTwo'");
    target.mEtPhone = Utils.findRequiredViewAsType(source,R.id.et_account,"field 'mEtPhone'",CustomEditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source,R.id.et_verify,"field 'mEtVerify'",CustomEditText.class);

    // The code button is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    View view = Utils.findRequiredView(source,R.id.tv_verify,"field 'mTvVerify' and method 'onViewClick'");
    target.mTvVerify = Utils.castView(view,R.id.tv_verify,"field 'mTvVerify'",TextView.class);
    tvVerifyView = view;
    // The debouncing listener collapses rapid repeated taps, which keeps one burst of taps from
    // sending two code or submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEtPwdOne = Utils.findRequiredViewAsType(source,R.id.et_pwd_one,"field 'mEtPwdOne'",CustomEditText.class);
    target.mEtPwdTwo = Utils.findRequiredViewAsType(source,R.id.et_pwd_two,"field 'mEtPwdTwo'",CustomEditText.class);

    view = Utils.findRequiredView(source,R.id.iv_hide_show_pwd_one,"field 'mIvHideShowPwdOne' and method 'onViewClick'");
    target.mIvHideShowPwdOne = Utils.castView(view,R.id.iv_hide_show_pwd_one,"field 'mIvHideShowPwdOne'",ImageView.class);
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source,R.id.btn_submit,"field 'mBtnSubmit' and method 'onViewClick'");
    target.mBtnSubmit = Utils.castView(view,R.id.btn_submit,"field 'mBtnSubmit'",Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source,R.id.tv_tips,"field 'mTvTips' and method 'onViewClick'");
    target.mTvTips = Utils.castView(view,R.id.tv_tips,"field 'mTvTips'",TextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Held only so that unbind can remove the listener; it is assigned in the constructor.
   */
  private View tvVerifyView;

  private View toggleView;

  private View submitView;

  private View tipsView;

  @Override
  public void unbind() {
    // Each listener is removed before its reference is cleared; afterwards the activity's fields
    // still point at their views.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
