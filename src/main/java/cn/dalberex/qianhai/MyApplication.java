/*
 * Application that stores a static reference to itself in onCreate so code outside components can
 * reach a context, and clears the stored login whenever a TokenChangeEvent is posted.
 */
package cn.dalberex.qianhai;

import android.app.Application;
import android.content.pm.PackageManager;

import app.api.UserSession;

import bus.EventBus;

import cn.dalberex.qianhai.event.TokenChangeEvent;

public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Held in memory only, so it starts as false in every new process.
     */
    private boolean privacyAgreed;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 渠道：应用的版本名
     */
    public static String getChannel() {
        try {
            // Returns this package's versionName, or an empty string if the package cannot be
            // found; it needs onCreate to have run, because it reads instance.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public void setPrivacyAgreed(boolean privacyAgreed) {
        this.privacyAgreed = privacyAgreed;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 登录失效：清除本地登录信息
        EventBus.getDefault().toObservable(TokenChangeEvent.class)
                .subscribe(e -> UserSession.getInstance().clearUser());
    }
}
