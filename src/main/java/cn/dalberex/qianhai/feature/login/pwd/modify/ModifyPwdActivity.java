/*
 * Screen that either changes the password, with the old one required, or sets a first password.
 * Which of the two it does is fixed once in initData from the session's hasPassword flag. The
 * submit button runs submitPassword, which checks the fields in order, Base64-encodes the
 * passwords and hands a ModifyPwdReq to ModifyPwdPresenter while a shared loading dialog is shown.
 * The presenter answers through onModifySuccess or onModifyFailed, and both dismiss that dialog.
 * In the first-set case, success also marks the stored user info as having a password before the
 * screen closes.
 */
package cn.dalberex.qianhai.feature.login.pwd.modify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import app.api.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.model.req.ModifyPwdReq;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;

import java.nio.charset.StandardCharsets;

import util.ToastUtils;

/**
 * 修改密码（输入原密码）/ 设置密码
 */
public class ModifyPwdActivity extends BaseMvpActivity<ModifyPwdPresenter> implements ModifyPwdView {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.et_old_pwd)
    CustomEditText mEtOldPwd;
    @BindView(R.id.et_pwd_one)
    CustomEditText mEtPwdOne;
    @BindView(R.id.et_pwd_two)
    CustomEditText mEtPwdTwo;

    /**
     * Read only in initData; it then drives the title, whether the old-password field shows,
     * validation, the request content, the endpoint choice and the success text.
     */
    private boolean hasPassword;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        hasPassword = UserSession.getInstance().hasPassword();
        mToolbar.setTitle(hasPassword ? "修改密码" : "设置密码");
        // GONE rather than INVISIBLE, so the hidden field takes no space in set mode.
        mEtOldPwd.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
    }

    private void submitPassword() {
        String oldPassword = mEtOldPwd.getText().toString();
        String firstPassword = mEtPwdOne.getText().toString();
        String secondPassword = mEtPwdTwo.getText().toString();
        // The old password is required only in modify mode; in set mode the field is hidden and
        // its content is ignored.
        if (hasPassword && TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(firstPassword)) {
            ToastUtils.show("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(secondPassword)) {
            ToastUtils.show("请再次输入新密码");
            return;
        }
        // Rejects either entry shorter than 6 characters, e.g. "abc12" (5 characters) stops here.
        // This runs before the equality check, so a short, mismatched pair reports the format
        // message.
        if (firstPassword.length() < 6 || secondPassword.length() < 6) {
            ToastUtils.show("密码格式错误，必须为6-12位数字、字母或符号");
            return;
        }
        if (!TextUtils.equals(firstPassword, secondPassword)) {
            ToastUtils.show("密码输入不一致！");
            return;
        }
        // In set mode the old password is sent as null. The same hasPassword value tells the
        // presenter which endpoint to call.
        presenter.modifyPassword(new ModifyPwdReq(hasPassword ? encode(oldPassword) : null, encode(firstPassword)), hasPassword);
        // Shown after the request is dispatched; both result callbacks dismiss this same singleton
        // dialog.
        LoadingDialog2.getInstance(context).show();
    }

    /**
     * Sends UTF-8 bytes as Base64 with NO_WRAP so no line breaks enter the value, e.g. "123456"
     * becomes "MTIzNDU2".
     */
    private static String encode(String password) {
        return Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    public void onModifySuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        // Only the first-set case updates the cached user info, so the next time this screen opens
        // it is in modify mode.
        if (!hasPassword) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            userInfo.setHasPassword(1);
            UserSession.getInstance().saveUserInfo(userInfo);
        }
        ToastUtils.show(hasPassword ? "修改成功" : "设置成功");
        finish();
    }

    @Override
    public void onModifyFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClick(View view) {
        submitPassword();
    }
}
