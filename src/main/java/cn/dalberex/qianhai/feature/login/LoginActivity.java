/*
 * Runs one screen for two login modes that share the same two fields. The tab choice sets
 * codeLogin; submitLogin then validates the fields and sends a LoginReq through LoginPresenter,
 * which calls back onHideLoading followed by onLoginSuccess or onLoginFailed. In code mode a send
 * button requests an SMS code, and onCodeSent starts a CountdownTimer keyed by TAG that keeps the
 * button disabled while the count runs down; onDestroy cancels that timer.
 */
package cn.dalberex.qianhai.feature.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.login.pwd.forget.ForgetPwdActivity;
import cn.dalberex.qianhai.feature.login.register.RegisterActivity;
import cn.dalberex.qianhai.model.req.LoginReq;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import util.CountdownTimer;
import util.StringUtils;
import util.ToastUtils;

/**
 * 登录：密码登录 / 验证码登录
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    /**
     * Also serves as the CountdownTimer key, so the start call and both cancel calls must use this
     * same string.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.tab_login)
    CommonTabLayout mTabLogin;
    @BindView(R.id.et_account)
    CustomEditText mEtAccount;
    @BindView(R.id.et_pwd)
    CustomEditText mEtPwd;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * 验证码登录
     */
    private boolean codeLogin;
    /**
     * Seconds left before another code may be requested: set to 60 in onCodeSent and decremented
     * on each tick.
     */
    private int countdown;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as start.
     */
    public static void launch(Context context) {
        start(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("登录");
    }

    @Override
    protected void initAll() {
        super.initAll();
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabItem("密码登录"));
        list.add(new TabItem("验证码登录"));
        mTabLogin.setTabData(list);
        mTabLogin.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 1 is the second tab added above, the code tab; any other position means
                // password login.
                switchLoginType(position == 1);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Clears the second field on every switch, so a typed password is never sent as a code or the
     * other way round; the account field is kept.
     */
    private void switchLoginType(boolean byCode) {
        codeLogin = byCode;
        mEtPwd.setText(null);
        mEtPwd.setHint(byCode ? "请输入验证码" : "请输入密码");
        // Code mode gets the numeric keypad; password mode gets masked text.
        mEtPwd.setInputType(byCode ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Hiding the button does not cancel a running countdown; it keeps updating the hidden
        // button.
        mTvVerify.setVisibility(byCode ? View.VISIBLE : View.GONE);
    }

    private void submitLogin() {
        String account = mEtAccount.getText().toString();
        String password = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(codeLogin ? "请输入手机号" : "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(codeLogin ? "请输入验证码" : "请输入密码");
            return;
        }
        // In code mode the typed value is the SMS code, passed as the third LoginReq argument with
        // null in the second; the password path uses the two-argument form.
        if (codeLogin) {
            presenter.login(new LoginReq(account, null, password));
        } else {
            // The password is encoded as UTF-8 and then Base64 without line breaks; for example,
            // abc123 becomes YWJjMTIz.
            String encodedPassword = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            presenter.login(new LoginReq(account, encodedPassword));
        }
        // Shown after the request is made; onHideLoading dismisses it on both success and failure.
        LoadingDialog2.getInstance(context).show();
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
        // The dialog shown next is closed by onCodeSent or onSendCodeFailed. A second request is
        // prevented only while onCountdownTick keeps the button disabled.
        presenter.sendVerifyCode(phone, "3");
        LoadingDialog2.getInstance(context).show();
    }

    /**
     * Trace: the first tick shows 60S and leaves 59. After sixty ticks showing 60S down to 1S, the
     * next tick finds 0, shows 重新发送, re-enables the button and cancels the timer.
     */
    private void onCountdownTick(long tick) {
        if (countdown > 0) {
            mTvVerify.setEnabled(false);
            mTvVerify.setText(countdown-- + "S");
        } else {
            mTvVerify.setText("重新发送");
            mTvVerify.setEnabled(true);
            CountdownTimer.cancel(TAG);
        }
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils.show("登录成功");
        // By this point the presenter has already saved the session and posted the login events,
        // so finishing simply returns to the screen below.
        finish();
    }

    @Override
    public void onHideLoading() {
        LoadingDialog2.getInstance(context).dismiss();
    }

    @Override
    public void onCodeSent() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("验证码发送成功");
        // Must be set before the timer starts, because the first tick reads it.
        countdown = 60;
        CountdownTimer.start(0, 1000, TAG, this::onCountdownTick);
    }

    @Override
    public void onSendCodeFailed(String msg) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onLoginFailed(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no later tick touches this activity's views.
        CountdownTimer.cancel(TAG);
    }

    @OnClick({R.id.tv_verify, R.id.btn_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                requestVerifyCode();
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tv_register:
                RegisterActivity.start(context);
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(context, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }
}
