/*
 * Settings screen: a RecyclerView of text labels whose clicks are dispatched by label text, plus a
 * logout button shown only while a user is logged in. Logging out goes through a confirm dialog,
 * then SettingPresenter's server request. Either presenter callback ends in onLoggedOut, which
 * clears the session, broadcasts refresh events and closes the screen. The list is built once in
 * initAll, while the button's visibility is rechecked on every onResume.
 */
package cn.dalberex.qianhai.feature.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.event.OnLoginOutEvent;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.login.pwd.modify.ModifyPwdActivity;
import cn.dalberex.qianhai.feature.setting.adapter.SettingAdapter;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.dialog.ExitDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiConstants;
import app.api.UserSession;

import bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import util.CacheDirUtils;
import util.ToastUtils;

/**
 * 设置页面
 *
 */

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.rv_setting)
    RecyclerView mRvSetting;
    @BindView(R.id.btn_login_out)
    TextView mBtnLoginOut;

    /**
     * Created once in initAll and reused for every logout tap; its confirm action starts the
     * logout request.
     */
    private ExitDialog exitDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("设置");
    }

    @Override
    protected void initAll() {
        super.initAll();
        initView();
        initExitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume, so a login or logout done on another screen is reflected when
        // this one returns.
        mBtnLoginOut.setVisibility(UserSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    private void initView() {
        mBtnLoginOut.setOnClickListener(this::onLogoutClick);

        // The labels also serve as keys in onSettingItemClick, so any text change must be made in
        // both places. When logged in, the first item reads 修改密码 if the account has a password and
        // 设置密码 otherwise; when logged out, the list has three items.
        List<String> list = new ArrayList<>();
        if (UserSession.getInstance().isLoggedIn()) {
            list.add(UserSession.getInstance().hasPassword() ? "修改密码" : "设置密码");
        }
        list.add("服务条款及隐私协议");
        list.add("清除缓存");
        list.add("关于我们");
        SettingAdapter settingAdapter = new SettingAdapter(list);
        mRvSetting.setLayoutManager(new LinearLayoutManager(context));
        mRvSetting.setAdapter(settingAdapter);

        // The same list instance is captured, so position indexes straight into it.
        settingAdapter.setOnItemClickListener((adapter, view, position) -> onSettingItemClick(list, settingAdapter, adapter, view, position));
    }

    private void initExitDialog() {
        exitDialog = new ExitDialog(context);
        exitDialog.setOnConfirmListener(this::logout);
    }

    /**
     * The local session is cleared and the screen closes once the server has answered the logout,
     * whatever the answer: the request carries the token only while the session still holds it.
     */
    private void logout() {
        presenter.logout();
    }

    /**
     * Reached from both presenter callbacks, so a failed server logout still logs the user out
     * locally. The events are posted before finish so other screens can refresh to the logged-out
     * state.
     */
    private void onLoggedOut() {
        UserSession.getInstance().clearUser();

        ToastUtils.show("退出成功");
        EventBus.getInstance().post(new OnLoginOutEvent());
        EventBus.getInstance().post(new IndexRefreshEvent());
        EventBus.getInstance().post(new RefreshMsgNumEvent());
        finish();
    }

    private void onLogoutClick(View view) {
        exitDialog.showBottom();
    }

    /**
     * Matching is on the label text; an unknown label does nothing.
     */
    private void onSettingItemClick(List<String> list, SettingAdapter settingAdapter, BaseQuickAdapter adapter, View view, int position) {
        switch (list.get(position)) {
            case "修改密码":
            case "设置密码":
                // The list is not rebuilt on resume, so a password label can remain after the
                // session ended and then leads to the login screen.
                if (UserSession.getInstance().isLoggedIn()) {
                    ModifyPwdActivity.start(context);
                } else {
                    LoginActivity.start(context);
                }
                break;
            case "关于我们":
                AboutActivity.start(context);
                break;
            case "服务条款及隐私协议":
                DasWebViewActivity.start(context, ApiConstants.PRIVACY_URL, "服务协议条款及隐私政策");
                break;
            case "清除缓存":
                // notifyDataSetChanged redraws the unchanged label list; no item is added or
                // removed.
                CacheDirUtils.clearCache(context);
                ToastUtils.show("清除成功");
                settingAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onLogoutSucceeded() {
        onLoggedOut();
    }

    @Override
    public void showLogoutError(String message) {
        // The message is not shown; a failure ends the same way as a success.
        onLoggedOut();
    }
}
