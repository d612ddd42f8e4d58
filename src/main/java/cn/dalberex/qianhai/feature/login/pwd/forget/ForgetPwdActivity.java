/*
 * Two-step password reset. In step one the user enters a phone number and an SMS code: the code
 * button asks AccountPresenter to send a code and starts a 60-second countdown, and the submit
 * button asks it to check the code. After onVerifySuccess the screen swaps to step two, where the
 * two new passwords are checked locally, Base64-encoded and sent through ForgetPwdPresenter.
 * ForgetPwdPresenter also loads the service email that the tips link shows. The stepTwoShown flag
 * decides both which fields enable the submit button and what a submit click does.
 */
package cn.dalberex.qianhai.feature.login.pwd.forget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.login.AccountPresenter;
import cn.dalberex.qianhai.feature.login.ForgetPwdVerifyView;
import cn.dalberex.qianhai.model.req.ForgetPasswordReq;
import cn.dalberex.qianhai.model.res.SystemConfigRes;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.DasSingleConfirmDialog;

import java.nio.charset.StandardCharsets;

import util.CountdownTimer;
import util.StringUtils;
import util.ToastUtils;

/**
 * Implements ForgetPwdResetView for the base-class ForgetPwdPresenter and ForgetPwdVerifyView for
 * the code send and code check results.
 */
public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter> implements ForgetPwdVerifyView,
        ForgetPwdResetView {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.cl_one)
    ConstraintLayout mClOne;
    @BindView(R.id.ll_two)
    LinearLayout mLlTwo;
    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.view_step_two)
    View mViewStepTwo;
    @BindView(R.id.et_account)
    CustomEditText mEtPhone;
    @BindView(R.id.et_verify)
    CustomEditText mEtVerify;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.et_pwd_one)
    CustomEditText mEtPwdOne;
    @BindView(R.id.et_pwd_two)
    CustomEditText mEtPwdTwo;
    @BindView(R.id.iv_hide_show_pwd_one)
    ImageView mIvHideShowPwdOne;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Key under which the countdown is started and cancelled in CountdownTimer.
     */
    private static final String TAG = ForgetPwdActivity.class.getSimpleName();

    /**
     * Seconds left before a new code may be requested. Zero means no countdown is running, and the
     * phone watcher needs zero before it enables the code button.
     */
    private int countdownSeconds;
    /**
     * Second presenter that handles sending and checking the SMS code; it is created and attached
     * in initFields and detached in onDestroy.
     */
    private AccountPresenter accountPresenter;
    private boolean passwordVisible = false;
    /**
     * Set by onConfigLoaded. It stays null until the config arrives, so the dialog passes it
     * through nullToEmpty.
     */
    private String serviceEmail;
    /**
     * False during the phone and code step, true after switchToStepTwo; it selects which watcher
     * pair controls the submit button and which submit method runs.
     */
    private boolean stepTwoShown;


    private void initView() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!stepTwoShown) {
                    // Submit is enabled only when both the phone and code fields are non-empty;
                    // the code field's watcher runs the same check, so editing either field
                    // updates the button.
                    mBtnSubmit.setEnabled(!(TextUtils.isEmpty(mEtPhone.getText().toString()) || TextUtils.isEmpty(mEtVerify.getText().toString())));
                }
                // The code button needs a valid phone number and no running countdown, so editing
                // the number during the countdown does not re-enable it.
                mTvVerify.setEnabled(StringUtils.isPhoneNumber(s.toString()) && countdownSeconds == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!stepTwoShown) {
                    mBtnSubmit.setEnabled(!(TextUtils.isEmpty(mEtPhone.getText().toString()) || TextUtils.isEmpty(mEtVerify.getText().toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPwdOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (stepTwoShown) {
                    // In step two the button depends on both password fields being non-empty, and
                    // the step-one watchers no longer change it because of the flag.
                    mBtnSubmit.setEnabled(!(TextUtils.isEmpty(mEtPwdOne.getText().toString()) || TextUtils.isEmpty(mEtPwdTwo.getText().toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPwdTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (stepTwoShown) {
                    mBtnSubmit.setEnabled(!(TextUtils.isEmpty(mEtPwdOne.getText().toString()) || TextUtils.isEmpty(mEtPwdTwo.getText().toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void requestVerifyCode() {
        String phoneNumber = mEtPhone.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.show("手机号码无效");
            return;
        }

        // The same "2" value is passed here and in the verifyCode call in submitVerifyCode.
        accountPresenter.sendVerifyCode(phoneNumber, "2");
        LoadingDialog2.getInstance(context).show();
    }

    private void switchToStepTwo() {
        // Set first so that the password watchers start driving the submit button and a later
        // submit click calls submitNewPassword.
        stepTwoShown = true;

        mTvStepTwo.setTextColor(getResources().getColor(R.color.themes));
        mViewStepTwo.setBackgroundColor(getResources().getColor(R.color.themes));

        mClOne.setVisibility(View.GONE);
        mLlTwo.setVisibility(View.VISIBLE);
        mTvStepOne.setTextColor(getResources().getColor(R.color._000000));
        mBtnSubmit.setText("确认");
        // Stays disabled until a password watcher sees both fields non-empty.
        mBtnSubmit.setEnabled(false);
        mTvTips.setVisibility(View.GONE);
    }

    /**
     * Called on each timer tick. The post-decrement shows the value before lowering it, so from 60
     * the ticks show 60S down to 1S. The tick that finds zero shows the resend label, re-enables
     * the button and cancels the timer, which leaves countdownSeconds at 0 for the phone watcher.
     */
    private void onCountdownTick(long tick) {
        if (countdownSeconds > 0) {
            mTvVerify.setEnabled(false);
            mTvVerify.setText(countdownSeconds-- + "S");
        } else {
            mTvVerify.setText("重新发送");
            mTvVerify.setEnabled(true);
            CountdownTimer.cancel(TAG);
        }
    }

    private static void onDialogDismiss() {
    }

    private void showServiceEmailDialog() {
        DasSingleConfirmDialog dialog = new DasSingleConfirmDialog(context);
        dialog.showWithWidth(0.9f);
        dialog.setContent(StringUtils.nullToEmpty(serviceEmail));
        dialog.setConfirmListener(ForgetPwdActivity::onDialogDismiss);
    }

    private void startCountdown() {
        // Set to 60 before the timer starts so the first tick already sees a positive count, which
        // onCountdownTick then lowers to 0.
        countdownSeconds = 60;
        CountdownTimer.start(0, 1000, TAG, this::onCountdownTick);
    }

    private void submitVerifyCode() {
        String phoneNumber = mEtPhone.getText().toString();
        String verifyCode = mEtVerify.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.show("手机号码无效");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        // Reached only when the phone number is non-empty and valid and the code is non-empty.
        accountPresenter.verifyCode(phoneNumber, verifyCode, "2");
        LoadingDialog2.getInstance(context).show();
    }

    private void submitNewPassword() {
        String firstPassword = mEtPwdOne.getText().toString();
        String secondPassword = mEtPwdTwo.getText().toString();

        if (TextUtils.isEmpty(firstPassword)) {
            ToastUtils.show("请输入新密码");
            return;
        }

        if (TextUtils.isEmpty(secondPassword)) {
            ToastUtils.show("请再次输入新密码");
            return;
        }

        // Rejects either password if it is shorter than 6 characters; for example "12345" fails
        // here even when both entries match.
        if (mEtPwdOne.getText().toString().length() < 6 || mEtPwdTwo.getText().toString().length() < 6) {
            ToastUtils.show("密码格式错误，必须为6-12位数字、字母或符号");
            return;
        }

        // The comparison runs only after both entries pass the length check, so the mismatch
        // message appears only for inputs of 6 or more characters.
        if (!TextUtils.equals(firstPassword, secondPassword)) {
            ToastUtils.show("密码输入不一致！");
            return;
        }

        // Only the first entry is encoded, which is enough because the two are equal at this
        // point; for example "abc123" becomes "YWJjMTIz".
        String encodedPassword = Base64.encodeToString(firstPassword.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The phone number is read again from the step-one field, which is hidden but still holds
        // the verified number.
        presenter.resetPassword(new ForgetPasswordReq(mEtPhone.getText().toString(), encodedPassword));
        LoadingDialog2.getInstance(context).show();
    }

    @Override
    public void onSendCodeFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onSendCodeSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("验证码发送成功");
        // Only a successful send starts the countdown, so a failed send leaves the code button as
        // it was.
        startCountdown();
    }

    @Override
    public void onVerifyFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onVerifySuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        switchToStepTwo();
    }

    @Override
    public void onConfigLoaded(SystemConfigRes res) {
        // Only the forgotten-password email is taken from the config; showServiceEmailDialog shows
        // it later.
        serviceEmail = res.getFogetPasswordEmail();
    }

    @Override
    public void onConfigFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_pwd_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("忘记密码");
    }

    @Override
    public void onResetFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    protected void initAll() {
        super.initAll();
        initView();
        // Requested after the watchers are installed; the result arrives through onConfigLoaded or
        // onConfigFailed.
        presenter.loadServiceConfig();
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);

        // Created here rather than by createPresenter, so this activity attaches and detaches it
        // itself.
        accountPresenter = new AccountPresenter();
        accountPresenter.attachView(this);

    }

    @Override
    public void onResetSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountPresenter.detachView();
        // Cancelling by TAG stops further ticks from updating the views of a destroyed activity.
        CountdownTimer.cancel(TAG);
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @OnClick({R.id.btn_submit, R.id.iv_hide_show_pwd_one, R.id.tv_tips, R.id.tv_verify})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: // 提交按钮
                // The same button submits the code in step one and the new password in step two.
                if (stepTwoShown) {
                    submitNewPassword();
                } else {
                    submitVerifyCode();
                }
                break;
            case R.id.iv_hide_show_pwd_one: // 密码显示/隐藏
                // One icon toggles both password fields together, so they switch display mode as a
                // pair.
                if (passwordVisible) {
                    mEtPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvHideShowPwdOne.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    mEtPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvHideShowPwdOne.setImageResource(R.mipmap.icon_eye_open);
                }
                passwordVisible = !passwordVisible;
                // Both cursors are moved to the end after the display mode changes.
                mEtPwdOne.setSelection(mEtPwdOne.getText().toString().length());
                mEtPwdTwo.setSelection(mEtPwdTwo.getText().toString().length());
                break;
            case R.id.tv_tips: // 提示信息
                showServiceEmailDialog();
                break;
            case R.id.tv_verify: // 验证码
                requestVerifyCode();
                break;
        }
    }
}
