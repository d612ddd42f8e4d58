/*
 * Binds a phone number to the signed-in account in three network steps: send a code, verify it,
 * then bind. AccountPresenter handles the first two with purpose "5", and its callback
 * onVerifySuccess passes the same inputs to BindPhonePresenter; onBindSuccess then stores the
 * phone on the session user and closes the screen. A loading dialog is shown before each request
 * and dismissed by the result callbacks, and a countdown keyed by TAG throttles resending.
 */
package cn.dalberex.qianhai.feature.mine.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.UserSession;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.feature.login.AccountPresenter;
import cn.dalberex.qianhai.feature.login.ForgetPwdVerifyView;
import cn.dalberex.qianhai.model.req.BindPhoneReq;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;

import util.CountdownTimer;
import util.StringUtils;
import util.ToastUtils;

/**
 * 绑定手机页面
 */
public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> implements BindPhoneView, ForgetPwdVerifyView {
    /**
     * Key for the CountdownTimer task, used to start it, to cancel it when it reaches zero and to
     * cancel it in onDestroy.
     */
    private static final String TAG = BindPhoneActivity.class.getSimpleName();


    @BindView(R.id.toolbar)
     CustomToolbar mToolbar;
    @BindView(R.id.et_account)
     EditText mEtAccount;
    @BindView(R.id.iv_account_del)
     ImageView mIvAccountDel;
    @BindView(R.id.et_pwd)
     EditText mEtPwd;
    @BindView(R.id.iv_pwd_del)
     ImageView mIvPwdDel;
    @BindView(R.id.tv_verify)
     TextView mTvVerify;
    @BindView(R.id.btn_submit)
     Button mBtnSubmit;

    /**
     * Seconds left before a new code may be requested; 0 means no countdown is running, which the
     * phone watcher requires before enabling the verify button.
     */
    private int countdown;
    /**
     * Second presenter beside the base one, used for sending and checking codes; created and
     * attached in initFields and detached in onDestroy.
     */
    private AccountPresenter accountPresenter;


    public static void start(Context context) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("绑定手机号");
    }

    @Override
    protected void initAll() {
        super.initAll();
        initView();
    }

    @OnClick({R.id.iv_account_del, R.id.iv_pwd_del, R.id.tv_verify, R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //提交绑定手机
                submitBindPhone();
                break;

            case R.id.iv_account_del:
                // Clearing fires the text watcher, which hides the clear icon and disables submit.
                mEtAccount.setText(null);
                break;

            case R.id.iv_pwd_del:
                mEtPwd.setText(null);
                break;

            case R.id.tv_verify:
                requestVerifyCode();
                break;
        }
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
        accountPresenter.detachView();
        // Stops the tick callbacks so they stop touching the views of a destroyed screen.
        CountdownTimer.cancel(TAG);
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    private void initView() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIvAccountDel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // Submit only needs both fields non-empty here; the number's format is checked in
                // submitBindPhone.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEtAccount.getText().toString()) &&
                        !TextUtils.isEmpty(mEtPwd.getText().toString()));

                // A valid number alone isn't enough while a countdown runs, e.g. editing the
                // number during the 60 seconds keeps the button disabled.
                mTvVerify.setEnabled(StringUtils.isPhoneNumber(s.toString()) &&
                        countdown == 0);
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
                mIvPwdDel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

                mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEtAccount.getText().toString()) &&
                        !TextUtils.isEmpty(mEtPwd.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //提交绑定手机
    private void submitBindPhone(){

        String account = mEtAccount.getText().toString();
        String code = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(account)){
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!StringUtils.isPhoneNumber(account)){
            ToastUtils.show("手机号码无效");
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.show("请输入验证码");
            return;
        }
        // Only verifies the code; binding starts in onVerifySuccess once the server accepts it.
        accountPresenter.verifyCode(account,code,"5");
        // The dialog stays up through both verify and bind, since onVerifySuccess doesn't dismiss
        // it; onVerifyFailed, onBindFailed or onBindSuccess do.
        LoadingDialog2.getInstance(context).show();
    }

    @Override
    public void onBindFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onBindSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("绑定成功");
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Copies the number from the input field so the cached session user matches the bound
        // phone.
        userInfo.setPhone(mEtAccount.getText().toString());
        UserSession.getInstance().saveUserInfo(userInfo);
        finish();
    }

    private void onCountdownTick(long tick) {
        // Post-decrement shows the value before lowering it: starting at 60, the first tick shows
        // "60S", the sixtieth shows "1S", and the next finds 0, restores the button and cancels
        // the timer.
        if (countdown > 0) {
            mTvVerify.setEnabled(false);
            mTvVerify.setText(countdown-- + "S");
        } else {
            mTvVerify.setText("重新发送");
            mTvVerify.setEnabled(true);
            CountdownTimer.cancel(TAG);
        }
    }

    private void startCountdown() {
        // Set before the timer starts so the first tick already sees 60.
        countdown = 60;
        CountdownTimer.start(0L, 1000L, TAG, this::onCountdownTick);
    }

    //请求验证码
    private void requestVerifyCode(){
        String phone = mEtAccount.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show("手机号码无效");
            return;
        }
        // Purpose "5" matches the one passed to verifyCode in submitBindPhone.
        accountPresenter.sendVerifyCode(phone,"5");
        LoadingDialog2.getInstance(context).show();
    }


    @Override
    public void onVerifyFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onVerifySuccess() {
        // Reads both fields again at callback time to build the bind request.
        presenter.bindPhone(new BindPhoneReq(mEtAccount.getText().toString(), mEtPwd.getText().toString()));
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
        // The countdown starts only after the server confirms sending, so a failed send leaves the
        // verify button usable.
        startCountdown();
    }
}
