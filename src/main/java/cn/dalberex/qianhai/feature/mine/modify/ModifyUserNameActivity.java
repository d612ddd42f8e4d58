/*
 * Screen for editing one text field of the signed-in user: the nickname or the real name. The
 * caller's integer extra picks the field. initFields reads that extra and the session's UserInfo
 * before initData sets the title and the save button, and before initView fills the input. Saving
 * writes the text into the session's UserInfo object and sends it through ModifyUserInfoPresenter.
 * The changed object is only written back to the session, and the screen closed, once the server
 * confirms the update.
 */
package cn.dalberex.qianhai.feature.mine.modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import app.api.UserSession;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;

import util.StringUtils;
import util.ToastUtils;

public class ModifyUserNameActivity extends BaseMvpActivity<ModifyUserInfoPresenter> implements ModifyUserInfoView {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.et_name)
    CustomEditText mEtName;
    /**
     * The session's own UserInfo instance, so the setter calls in onSaveClick change that object
     * directly.
     */
    private UserInfo userInfo;
    /**
     * 0 edits the nickname and 1 the real name; any other value leaves the title and input unset.
     */
    private int modifyType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_name;
    }

    @Override
    protected ModifyUserInfoPresenter createPresenter() {
        return new ModifyUserInfoPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        if (modifyType == 0) {
            mToolbar.setTitle("修改昵称");
        } else if (modifyType == 1) {
            mToolbar.setTitle("修改真实姓名");
        }
        // The toolbar's right-hand text item serves as the save button.
        mToolbar.setTvRight1Visible(true);
        mToolbar.setTvRight1Text("完成", getResources().getColor(R.color.colorAccent));
        mToolbar.getTvRight1().setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void initAll() {
        super.initAll();
        initView();
    }

    private void initView() {
        if (modifyType == 0) {
            // A null stored value becomes an empty input rather than showing "null".
            mEtName.setText(StringUtils.nullToEmpty(userInfo.getNickName()));
            mEtName.setHint("请输入昵称");
        } else if (modifyType == 1) {
            mEtName.setText(StringUtils.nullToEmpty(userInfo.getTrue_name()));
            mEtName.setHint("请输入真实姓名");
        }

    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        userInfo = UserSession.getInstance().getUserInfo();
        // Without the extra the screen defaults to 0, the nickname.
        modifyType = getIntent().getIntExtra("modify_type", 0);
    }

    private void onSaveClick(View view) {
        String text = mEtName.getText().toString();
        // Empty input is rejected before any object is changed or request sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入昵称");
            return;
        }
        if (modifyType == 0) {
            userInfo.setNickName(text);
        } else if (modifyType == 1) {
            userInfo.setTrue_name(text);
        }
        presenter.updateUserInfo(userInfo);
        // The loading dialog stays up until onUpdateSuccess or onUpdateError dismisses it.
        LoadingDialog2.getInstance(context).show();
    }

    /**
     * For example, start(context, 1) opens the real-name editor.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, ModifyUserNameActivity.class);
        starter.putExtra("modify_type", type);
        context.startActivity(starter);
    }

    @Override
    public void onUpdateSuccess(Void res) {
        // Persists the edited object, which now holds the new name, as the session's user info.
        UserSession.getInstance().saveUserInfo(userInfo);
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    public void onUpdateError(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }
}
