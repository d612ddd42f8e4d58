/*
 * Screen that asks for the current password before it allows a change. The typed text is
 * Base64-encoded and sent through CheckPwdPresenter while a loading dialog is shown. The presenter
 * answers through onCheckFailed, which hides the dialog and shows the message, or onCheckSuccess,
 * which opens ModifyPwdActivity and closes this screen. A text watcher shows the eye icon only
 * while the field has text, and clicking the icon switches the field between masked and plain
 * display.
 */
package cn.dalberex.qianhai.feature.login.pwd.check;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.login.pwd.modify.ModifyPwdActivity;
import cn.dalberex.qianhai.model.req.CheckPwdReq;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;

import java.nio.charset.StandardCharsets;

import util.ToastUtils;

public class CheckPwdActivity extends BaseMvpActivity<CheckPwdPresenter> implements CheckPwdView {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.et_account)
    CustomEditText mEtOldPwd;
    @BindView(R.id.iv_show_hide)
    ImageView mIvShowHide;

    /**
     * Tracks whether the field currently shows plain text; it starts false to match the masked
     * default and is flipped after each eye-icon click.
     */
    private boolean passwordVisible = false;


    private void initView() {
        mEtOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasContent = !TextUtils.isEmpty(s.toString());
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field
                // does not shift when the icon appears.
                mIvShowHide.setVisibility(hasContent ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void requestPasswordCheck() {
        String password = mEtOldPwd.getText().toString();

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入原密码");
            return;
        }

        // NO_WRAP keeps the encoded value on one line, for example "123456" becomes "MTIzNDU2".
        // The text is non-empty here because the empty case returned above.
        String encodedPassword = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        presenter.checkPassword(new CheckPwdReq(encodedPassword));
        // The dialog is dismissed again in both onCheckFailed and onCheckSuccess.
        LoadingDialog2.getInstance(context).show();
    }

    @Override
    public void onCheckFailed(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onCheckSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ModifyPwdActivity.start(context);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.check_pwd_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("修改密码");
    }

    @Override
    protected void initAll() {
        super.initAll();
        initView();
    }

    @Override
    protected CheckPwdPresenter createPresenter() {
        return new CheckPwdPresenter();
    }

    @OnClick({R.id.iv_show_hide, R.id.btn_submit})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_show_hide) {
            if (passwordVisible) {
                mEtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvShowHide.setImageResource(R.mipmap.icon_eye_close);
            } else {
                mEtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvShowHide.setImageResource(R.mipmap.icon_eye_open);
            }
            // Flipped after the branch so that the branch reads the state from before the click.
            passwordVisible = !passwordVisible;
            // Puts the cursor after the last character once the display mode has changed.
            mEtOldPwd.setSelection(mEtOldPwd.getText().toString().length());
        } else if (id == R.id.btn_submit) {
            requestPasswordCheck();
        }
    }
}
