/*
 * Runs the launch screen: startup waits behind the privacy dialog when one is needed, then
 * goToNextPage shows an ad cached on an earlier launch or moves on to the main screen. It then
 * asks StartPagePresenter for a fresh configuration, which onStartPageLoaded saves to AppPrefs,
 * downloading its image into the cache's ad folder for later launches. A shown ad counts down
 * through a CountdownTimer keyed by the class name. A second presenter refreshes the login token
 * alongside.
 */
package cn.dalberex.qianhai.feature.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import app.api.UserSession;

import cn.dalberex.qianhai.MainActivity;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.MyApplicationInitEvent;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;
import cn.dalberex.qianhai.model.res.StartPageRes;
import cn.dalberex.qianhai.view.dialog.PrivacyDialog;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import bus.EventBus;

import util.AppPrefs;
import util.CacheDirUtils;
import util.CountdownTimer;
import util.DateUtils;
import util.ImageLoader;
import util.PermissionHelper;

public class WelcomeActivity extends BaseMvpActivity<StartPagePresenter> implements StartPageView, RefreshTokenView {

    @SuppressWarnings("all")
    private static final String TAG = "WelcomeActivity";

    @BindView(R.id.iv_logo) ImageView mIvLogo;
    @BindView(R.id.iv_ad) ImageView mIvAd;
    @BindView(R.id.tv_jump) TextView mTvJump;

    /**
     * Countdown ticks already shown; it starts at zero and is compared against the ad's skip time.
     */
    private int skipCount;
    private RefreshTokenPresenter refreshPresenter;

    /**
     * Runtime permissions to request first; with the array empty as declared, requestPermissions
     * goes straight to goToNextPage.
     */
    private String[] permissions = new String[] {
    };

    /**
     * The skip label only gets a click handler for config type 2, and the ad image only for a
     * non-empty skip URL.
     */
    private void setupClickListeners() {
        StartPageRes res = AppPrefs.getStartPage();
        if (res.getConfigType() == 2) {
            mTvJump.setOnClickListener(this::onJumpClick);
        }
        if (!TextUtils.isEmpty(res.getSkipUrl())) {
            mIvAd.setOnClickListener(v -> onAdClick(res, v));
        }
    }

    /**
     * The main screen is started before the web page, so it sits beneath the page in the task.
     */
    private void onAdClick(StartPageRes res, View v) {
        finish();
        MainActivity.start(context);
        DasWebViewActivity.start(context, res.getSkipUrl(), "");
    }

    /**
     * The label shows skipTime minus the ticks counted, then counts this tick; with skipTime 3 it
     * reads 3, 2, 1, and the third tick reaches 3, opens the main screen and cancels the timer by
     * the tag it was started with.
     */
    private void onCountdownTick(StartPageRes res, long remaining) {
        mTvJump.setText(String.format("跳过( %d )", res.getSkipTime() - skipCount++));
        if (skipCount >= res.getSkipTime()) {
            navigateToMain();
            CountdownTimer.cancel(WelcomeActivity.class.getSimpleName());
        }
    }

    private void onJumpClick(View v) {
        navigateToMain();
    }

    /**
     * The cached ad shows only when in use, within its parsed start and end times, with display
     * times left and a file in the ad folder. Every other case, including an exception caught
     * below, opens the main screen after 400 ms.
     */
    @SuppressLint("DefaultLocale")
    private void showSplashAd() {
        try {
            StartPageRes res = AppPrefs.getStartPage();
            if (res.getInUse() == 1) {
                Date startTime = DateUtils.parse(res.getStartTime(), DateUtils.DATE_PATTERN);
                Date endTime = DateUtils.parse(res.getEndTime(), DateUtils.DATE_PATTERN);
                if (System.currentTimeMillis() >= startTime.getTime()
                        && System.currentTimeMillis() <= endTime.getTime()
                        && res.getDisplayTimes() >= 1) {
                    /*广告在有效期内，优先显示广告*/
                    File cacheDir = CacheDirUtils.getCacheDir(context);
                    File adDir = new File(cacheDir, "ad");
                    if (adDir.exists()) {
                        List<File> files = CacheDirUtils.listFiles(adDir);
                        if (files.size() > 0) {
                            mIvLogo.setVisibility(View.GONE);
                            mIvAd.setVisibility(View.VISIBLE);
                            ImageLoader.load(mIvAd, files.get(0));
                            // Each showing uses one display: a stored count of 3 is saved as 2,
                            // and at 0 the check above skips the ad.
                            res.setDisplayTimes(res.getDisplayTimes() - 1);
                            /*更新配置信息*/
                            String resJson = new Gson().toJson(res);
                            AppPrefs.saveStartPage(resJson);
                            mTvJump.setVisibility(res.getConfigType() == 2
                                    && res.getSkipTime() > 0 ? View.VISIBLE : View.GONE);
                            // Returning here skips the delayed fallback, leaving the countdown, a
                            // skip tap or an ad tap to leave the screen.
                            CountdownTimer.start(0, 1000,
                                    WelcomeActivity.class.getSimpleName(), l -> onCountdownTick(res, l));
                            return;
                        }
                    }
                }
            } else {
                clearAdCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(this::navigateToMain, 400);
    }

    /**
     * The cache is shown before fetching, so a newly loaded config and image only take effect on a
     * later launch.
     */
    private void goToNextPage() {
        showSplashAd();
        presenter.loadStartPage();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        if (permissions.length <= 0) {
            goToNextPage();
            return;
        }
        disposables.add(rxPermissions
                .requestEach(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPermissionResult));
    }

    @Override
    protected void initAll() {
        super.initAll();
        // Only the branch without the dialog posts the init event, sets the click handlers and
        // refreshes the token; the dialog's dismissal just calls goToNextPage.
        if (AppPrefs.needsPrivacyPolicy()) {
            PrivacyDialog dialog = new PrivacyDialog(context);
            dialog.showWithWidth(0.85F);
            dialog.setOnDismissListener(this::onDialogDismissed);
        } else {
            EventBus.getInstance().post(new MyApplicationInitEvent());
            requestPermissions();
            setupClickListeners();
            // 尝试刷新 token
            if (UserSession.getInstance().isLoggedIn()) {
                refreshPresenter.refreshToken();
            }
        }
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        refreshPresenter = new RefreshTokenPresenter();
        refreshPresenter.attachView(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * Removes the cached ad folder, if present, and the saved start-page config.
     */
    private void clearAdCache() {
        File cacheDir = CacheDirUtils.getCacheDir(context);
        File adDir = new File(cacheDir, "ad");
        if (adDir.exists()) {
            CacheDirUtils.delete(adDir);
        }
        AppPrefs.clearStartPage();
    }

    /**
     * The download runs only when the storage-permission check returns null.
     */
    private void downloadAdImage(String url) {
        if (PermissionHelper.with(this)
                .checkPermissions(new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }) == null) {
            ImageLoader.download(context, url, new ImageLoader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    File cacheDir = CacheDirUtils.getCacheDir(context);
                    File adDir = new File(cacheDir, "ad");
                    if (!adDir.exists()) {
                        boolean result = adDir.mkdirs();
                        Log.d(TAG, "result:" + result);
                    }
                    CacheDirUtils.delete(adDir);
                    // The image is named by the current time in milliseconds plus .jpg;
                    // showSplashAd reads whichever file the folder lists first.
                    String name = System.currentTimeMillis() + ".jpg";
                    File cacheFile = new File(adDir, name);
                    CacheDirUtils.copy(file, cacheFile);
                }

                @Override
                public void onFailure() {
                    // A failed download also clears the config saved just before it.
                    clearAdCache();
                }
            });
        }
    }

    /**
     * The config is saved before its image downloads; an empty image URL clears any earlier ad
     * instead.
     */
    @Override
    public void onStartPageLoaded(StartPageRes startPage) {
        /*保存配置和广告图片路径*/
        if (!TextUtils.isEmpty(startPage.getImgUrl())) {
            String json = new Gson().toJson(startPage);
            AppPrefs.saveStartPage(json);
            downloadAdImage(startPage.getImgUrl().trim());
        } else {
            clearAdCache();
        }
    }

    @Override
    public void onLoadError(String code) {
    }

    @Override
    public void onTokenRefreshFailed() {
    }

    @Override
    public void onTokenRefreshed() {
    }

    /**
     * Cancelling by the class tag stops a running countdown from opening the main screen
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountdownTimer.cancel(WelcomeActivity.class.getSimpleName());
    }

    private void navigateToMain() {
        MainActivity.start(context);
        overridePendingTransition(R.anim.window_enter, R.anim.window_exit);
        finish();
    }

    @Override
    protected StartPagePresenter createPresenter() {
        return new StartPagePresenter();
    }

    /**
     * Results arrive one per permission; a grant continues only once every listed permission is
     * held, and a denial shows the permission dialog, whose dismissal calls goToNextPage.
     */
    private void onPermissionResult(Permission result) throws Exception {
        if (result.granted) {
            if (PermissionHelper.with(this).hasAllPermissions(permissions)) {
                PermissionHelper.with(this).dismissDialog();
                goToNextPage();
            }
        } else {
            PermissionHelper.with(this).showPermissionDialog(permissions, true);
            PermissionHelper.currentDialog().setOnDismissListener(this::onDialogDismissed);
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        goToNextPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * If the permission dialog is still showing and every permission is now held, the dialog is
     * closed and startup continues.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PermissionHelper.currentDialog() != null) {
            if (PermissionHelper.currentDialog().isShowing()) {
                if (PermissionHelper.with(this).hasAllPermissions(permissions)) {
                    PermissionHelper.with(this).dismissDialog();
                    goToNextPage();
                }
            }
        }
    }
}
