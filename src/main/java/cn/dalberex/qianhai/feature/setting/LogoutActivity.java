/*
 * Account-cancellation screen for the logged-in user. It shows the user's phone number masked,
 * asks LoginPresenter to send a verify code to the full number, and runs a 60-tick countdown on
 * the resend label after a code is sent. Submitting opens a bottom confirmation dialog, and only
 * its confirm action calls the logout API with the user id and the entered code. On success it
 * clears the session, posts three bus events, opens SettingActivity and finishes. The fields phone
 * and countdown carry state between the click handlers and the timer callback.
 */
package cn.dalberex.qianhai.feature.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.event.OnLoginOutEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.feature.login.LoginPresenter;
import cn.dalberex.qianhai.feature.login.LoginView;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.ExitDialog;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.UserSession;

import bus.EventBus;

import util.CountdownTimer;
import util.PhoneUtils;
import util.RxTransformers;
import util.ToastUtils;

/**
 * 注销账号页面
 */
public class LogoutActivity extends BaseActivity implements LoginView {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_verify)
    CustomEditText mEtVerify;

    /**
     * Created in initPresenter and attached to this activity as its LoginView, so verify-code
     * results come back through onCodeSent and onSendCodeFailed.
     */
    private LoginPresenter presenter;
    /**
     * Ticks left on the resend label: startCountdown sets it to 60 and onCountdownTick decrements
     * it once per tick until it reaches 0.
     */
    private int countdown;

    /**
     * Unmasked number of the logged-in user, read once in initViews; it is shown only in masked
     * form but sent unmasked when a code is requested.
     */
    private String phone;

    /**
     * Replaced by a new dialog each time submit is tapped.
     */
    private ExitDialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("注销账号");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The session must already hold a user here, because getUser() is dereferenced directly;
        // initViews must also run before onVerifyClick, which sends this value.
        phone = UserSession.getInstance().getUser().getPhone();
        mTvPhone.setText(PhoneUtils.maskPhone(phone));
        mEtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps submit enabled only while the field holds at least one character; deleting
                // the last digit disables it again.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvVerify.setOnClickListener(this::onVerifyClick);
        mBtnSubmit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    /**
     * 获取验证码
     */
    private void onVerifyClick(View view) {
        // The second argument is passed through as given; the result comes back through onCodeSent
        // or onSendCodeFailed.
        presenter.sendVerifyCode(phone, "10");
        // The loading dialog shown here is dismissed in onCodeSent or onSendCodeFailed, so one of
        // them must always follow a send.
        LoadingDialog2.getInstance(mContext).show();
    }

    /**
     * 点击提交，弹出注销确认框
     */
    private void onSubmitClick(View view) {
        showLogoutDialog();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        countdown = 60;
        // The same class-name tag is given to CountdownTimer.cancel in onCountdownTick, which is
        // how that call stops this timer.
        CountdownTimer.start(0, 1000, LogoutActivity.class.getSimpleName(),
                this::onCountdownTick);
    }

    /**
     * 倒计时回调
     */
    private void onCountdownTick(long tick) {
        // Trace: countdown starts at 60, so the first tick shows "60S" and leaves 59 because of
        // the post-decrement. After 60 ticks it is 0, and the next tick restores "重新发送",
        // re-enables the label and cancels the timer.
        if (countdown > 0) {
            // Disabled on every tick so no new code can be requested while the count runs.
            mTvVerify.setEnabled(false);
            mTvVerify.setText(countdown-- + "S");
        } else {
            mTvVerify.setText("重新发送");
            mTvVerify.setEnabled(true);
            CountdownTimer.cancel(LogoutActivity.class.getSimpleName());
        }
    }

    /**
     * Required by LoginView; this screen leaves the login callbacks, onHideLoading and
     * onLoginFailed empty.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onCodeSent() {
        // Closes the dialog shown by onVerifyClick before the countdown begins.
        LoadingDialog2.getInstance(mContext).dismiss();
        ToastUtils.show("验证码发送成功");
        //发送成功,开始倒计时
        startCountdown();
    }

    @Override
    public void onSendCodeFailed(String msg) {
        LoadingDialog2.getInstance(mContext).dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onLoginFailed(String msg) {

    }

    /**
     * Static launcher; it needs no extras because the phone number and user id come from
     * UserSession.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutActivity.class);
        context.startActivity(intent);
    }

    private void submitLogout() {
        String verify = mEtVerify.getText().toString();
        // The submit button is disabled while the field is empty, but this check still guards the
        // confirm path and stops the request when there is no code.
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        LoadingDialog2.getInstance(mContext).show();
        // Sends the session user's id with the code; applySchedulers is applied before
        // subscribing, and one of the two callbacks below handles the result.
        ApiClient.getInstance().getApi().logout(UserSession.getInstance().getUser().getId(), verify)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onError(String msg, String errorCode) {
                        // On failure the screen stays open with its input, so the user can retry.
                        LoadingDialog2.getInstance(mContext).dismiss();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(Void result) {
                        // The session is cleared before the events are posted, so by the time they
                        // go out it no longer holds the user.
                        UserSession.getInstance().clearUser();
                        ToastUtils.show("退出成功");
                        EventBus.getDefault().post(new OnLoginOutEvent());
                        EventBus.getDefault().post(new IndexRefreshEvent());
                        EventBus.getDefault().post(new RefreshMsgNumEvent());
                        // Opens SettingActivity, then closes this screen so it is not left behind
                        // after the account is gone.
                        SettingActivity.start(mContext);
                        LogoutActivity.this.finish();
                    }
                });
    }

    private void showLogoutDialog() {
        exitDialog = new ExitDialog(mContext);
        exitDialog.showBottom();
        exitDialog.setContent("确定注销此账号吗？");
        exitDialog.setConfirmText("注销");
        exitDialog.setConfirmColor("#FB2F26");
        // submitLogout, and so the API call, runs only from this confirm action.
        exitDialog.setOnConfirmListener(this::submitLogout);
    }
}
