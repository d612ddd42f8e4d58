/*
 * Runs the phone-number sign-up screen: the user requests a verification code, types it into the
 * second field, accepts the agreement and submits. Clicks arrive through onViewClick. The code
 * request and the code check go through the separate AccountPresenter, whose success callbacks
 * drive the next step, while the final register call goes through RegisterPresenter. The loading
 * dialog is shown when a request starts and dismissed in whichever callback ends that request.
 * countdownSeconds is shared by the account text watcher, startCountdown and the countdown tick,
 * and keeps the resend control disabled while a countdown runs.
 */
package cn.dalberex.qianhai.feature.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.login.AccountPresenter;
import cn.dalberex.qianhai.feature.login.ForgetPwdVerifyView;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.model.req.RegisterReq;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;

import util.CountdownTimer;
import util.StringUtils;
import util.ToastUtils;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterView, ForgetPwdVerifyView {
    /**
     * Also the key under which the countdown is started and cancelled, so onCountdownTick and
     * onDestroy stop the same timer.
     */
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.et_account)
    CustomEditText mEtAccount;
    @BindView(R.id.et_pwd)
    CustomEditText mEtPwd;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.cb)
    AppCompatCheckBox mCb;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Seconds left before a new code may be requested. 0 means no countdown is running, which the
     * account watcher requires before enabling mTvVerify.
     */
    private int countdownSeconds;
    /**
     * Second presenter, used for sending and checking codes; it is created in initFields and
     * detached in onDestroy. requestVerifyCode and submitRegister dereference it, so it must be
     * set before any click is handled.
     */
    private AccountPresenter accountPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("手机号注册");
    }

    @Override
    protected void initAll() {
        super.initAll();

        initView();
    }

    private void initView() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit only needs both fields to be non-empty; the phone format and the
                // agreement box are checked later in submitRegister.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEtAccount.getText().toString()) && !TextUtils.isEmpty(mEtPwd.getText().toString()));
                // This is recomputed on every keystroke, so a valid number typed during a
                // countdown still leaves mTvVerify disabled; only the final tick re-enables it.
                mTvVerify.setEnabled(StringUtils.isPhoneNumber(s.toString()) && countdownSeconds == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Repeats the account watcher's submit rule, so editing either field updates the
                // button.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEtAccount.getText().toString()) && !TextUtils.isEmpty(mEtPwd.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);

        accountPresenter = new AccountPresenter();
        accountPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (accountPresenter != null) {
            accountPresenter.detachView();
        }
        // Stops the periodic ticks so they no longer update mTvVerify after the activity is
        // destroyed.
        CountdownTimer.cancel(TAG);
    }

    @Override
    public void onRegisterSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("注册成功");
        finish();
    }

    @Override
    public void onRegisterError(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    private void requestVerifyCode() {
        String phone = mEtAccount.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show("手机号码无效");
            return;
        }

        // This call and verifyCode both pass the same "1" argument. The dialog shown next is
        // dismissed in onSendCodeSuccess or onSendCodeFailed.
        accountPresenter.sendVerifyCode(phone, "1");
        LoadingDialog2.getInstance(context).show();
    }

    private void submitRegister() {
        String account = mEtAccount.getText().toString();
        // The field bound as mEtPwd supplies the verification code, both here and in
        // onVerifySuccess.
        String verifyCode = mEtPwd.getText().toString();

        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!StringUtils.isPhoneNumber(account)) {
            ToastUtils.show("手机号码无效");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (!mCb.isChecked()) {
            ToastUtils.show("请先勾选注册协议");
            return;
        }

        // Registration is not sent yet: the code is checked first, and onVerifySuccess issues the
        // register call. The dialog shown here stays up through both requests.
        accountPresenter.verifyCode(account, verifyCode, "1");
        LoadingDialog2.getInstance(context).show();
    }

    @Override
    public void onSendCodeSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("验证码发送成功");
        startCountdown();
    }

    @Override
    public void onSendCodeFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onVerifySuccess() {
        // 验证码验证成功,调用注册
        String account = mEtAccount.getText().toString();
        String verifyCode = mEtPwd.getText().toString();
        // The fields are read again here, so any edits made while the check was pending are what
        // gets registered. The dialog from submitRegister is dismissed by onRegisterSuccess or
        // onRegisterError.
        presenter.register(new RegisterReq(account, verifyCode));
    }

    @Override
    public void onVerifyFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    /**
     * Each tick shows the current value and then decrements it. Starting from 60, the ticks show
     * 60S down to 1S; the tick that finds 0 restores the resend text, re-enables the control and
     * cancels the timer. The tick argument is not used.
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

    private void startCountdown() {
        // Set before the timer starts, so the first tick already sees 60.
        countdownSeconds = 60;
        CountdownTimer.start(0L, 1000L, TAG, this::onCountdownTick);
    }

    @OnClick({R.id.tv_verify, R.id.btn_submit, R.id.ll_agree, R.id.tv_reg_protocol})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify:
                requestVerifyCode();
                break;
            case R.id.btn_submit:
                submitRegister();
                break;
            case R.id.ll_agree:
                // Tapping ll_agree toggles the checkbox, so the agreement can be accepted without
                // hitting the box itself.
                mCb.setChecked(!mCb.isChecked());
                break;
            case R.id.tv_reg_protocol:
                DasWebViewActivity.start(context, ApiConstants.PROTOCOL_URL, "注册协议");
                break;
            default:
                break;
        }
    }

    /**
     * Launches the screen with no extras; nothing in this class reads intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
}
