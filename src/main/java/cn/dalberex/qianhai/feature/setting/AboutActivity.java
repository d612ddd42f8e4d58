/*
 * Shows the app channel as a version label and starts an update check. A hidden tap gesture
 * reveals a radio group that picks one of four server environments stored in AppPrefs. ButterKnife
 * binds the views and routes taps to onViewClick. initAll marks the saved environment before it
 * installs the change listener. Picking another environment clears the logged-in user and restarts
 * the app a second later, so the whole process runs against the new setting.
 */
package cn.dalberex.qianhai.feature.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.MyApplication;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.view.CustomToolbar;

import app.api.UserSession;

import common.ActivityStack;

import util.AppPrefs;
import util.AppUtils;

import update.UpdateManager;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.rb_release)
    AppCompatRadioButton mRbRelease;
    @BindView(R.id.rb_test)
    AppCompatRadioButton mRbTest;
    @BindView(R.id.rb_debug)
    AppCompatRadioButton mRbDebug;
    @BindView(R.id.rb_pre_release)
    AppCompatRadioButton mRbPreRelease;

    /**
    * 非0时显示构建时间，并允许点击版本号切换环境
    */
    private int versionType = 0;
    /**
     * Counts version-label taps that got past the gate in onViewClick. It is only ever
     * incremented, so once the selector appears it stays reachable until the activity is
     * recreated.
     */
    private int clickCount;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("关于我们");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initAll() {
        super.initAll();
        // versionType 0 shows the channel alone; any other value appends a fixed build-time
        // suffix.
        if (versionType == 0) {
            mTvVersionName.setText(MyApplication.getChannel());
        } else {
            mTvVersionName.setText(MyApplication.getChannel() + " (202107071600)");
        }
        // Stored codes map 0 to release, 1 to test and 2 to debug; any other value, not only 3,
        // falls through to pre-release.
        int environment = AppPrefs.getEnvironment();
        if (environment == 0) {
            mRbRelease.setChecked(true);
        } else if (environment == 1){
            mRbTest.setChecked(true);
        } else if (environment == 2) {
            mRbDebug.setChecked(true);
        } else {
            mRbPreRelease.setChecked(true);
        }
        // The listener is attached only after the initial check above, so restoring the saved
        // choice does not clear the user or restart the app.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_release:
                    AppPrefs.setEnvironment(0);
                    break;
                case R.id.rb_test:
                    AppPrefs.setEnvironment(1);
                    break;
                case R.id.rb_debug:
                    AppPrefs.setEnvironment(2);
                    break;
                case R.id.rb_pre_release:
                    AppPrefs.setEnvironment(3);
                    break;
                default:
                    break;
            }
            // The user is logged out before the switch so the restarted app does not start with
            // the previous environment's session; restartApp runs one second later on the thread
            // that created the Handler.
            UserSession.getInstance().clearUser();
            new Handler().postDelayed(this::restartApp, 1000);

        });
    }

    @OnClick({R.id.tv_version, R.id.rl_update})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_version:
                // In a non-debuggable build with versionType 0 the tap is ignored and not counted.
                // Otherwise the fourth counted tap (clickCount 4 > 3) reveals the environment
                // group, and later taps leave it visible.
                if (!AppUtils.isDebuggable(context) && versionType == 0) {
                    return;
                }
                clickCount++;
                if (clickCount > 3) {
                    mRg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_update:
                UpdateManager.getInstance().checkUpdate(this, false, true);
                break;
            default:
                break;
        }
    }

    private void restartApp() {
        ActivityStack.restartApp(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
