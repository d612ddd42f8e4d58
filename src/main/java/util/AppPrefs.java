/*
 * Static accessors over one private SharedPreferences file: user info and start page data stored
 * as JSON strings, the privacy and guide flags, the chosen server environment, meeting room hours
 * and the air conditioning temperature range. Every getter falls back to a default when its key is
 * absent, and every setter writes with apply. No instance is ever needed.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.dalberex.qianhai.MyApplication;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.model.res.StartPageRes;

import com.google.gson.Gson;

/**
 * 本地配置
 */
public class AppPrefs {

    private static final String NAME = "app_prefs";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    private static final String KEY_START_PAGE = "start_page";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_END_TIME = "end_time";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_LOW_TEMP = "low_temp";
    private static final String KEY_MAX_TEMP = "max_temp";
    private static final String KEY_TAB_TYPE = "tab_type";

    /**
     * Looked up on each call; Android caches the instance per file name, so repeated calls stay
     * cheap.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, "");
        // An empty UserInfo stands in when nothing is stored; stored text that is not valid JSON
        // makes Gson throw.
        return TextUtils.isEmpty(json) ? new UserInfo() : new Gson().fromJson(json, UserInfo.class);
    }

    public static void saveUserInfo(String json) {
        // Stored as given; apply updates memory at once and writes to disk in the background.
        prefs().edit().putString(KEY_USER_INFO, json).apply();
    }

    public static boolean needsPrivacyPolicy() {
        // True until setPrivacyAccepted(true) has run, including on first launch.
        return !prefs().getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public static void setPrivacyAccepted(boolean accepted) {
        prefs().edit().putBoolean(KEY_PRIVACY_ACCEPTED, accepted).apply();
    }

    public static StartPageRes getStartPage() {
        String json = prefs().getString(KEY_START_PAGE, "");
        // Same fallback as getUserInfo: an empty StartPageRes when unset or cleared.
        return TextUtils.isEmpty(json) ? new StartPageRes() : new Gson().fromJson(json, StartPageRes.class);
    }

    public static void saveStartPage(String json) {
        prefs().edit().putString(KEY_START_PAGE, json).apply();
    }

    public static void clearStartPage() {
        // Removes the key so the next getStartPage returns an empty StartPageRes.
        prefs().edit().remove(KEY_START_PAGE).apply();
    }

    /**
     * 0 正式 1 测试 2 开发 3 预发布
     */
    public static int getEnvironment() {
        // Returns 0 when never set.
        return prefs().getInt(KEY_ENVIRONMENT, 0);
    }

    public static void setEnvironment(int environment) {
        prefs().edit().putInt(KEY_ENVIRONMENT, environment).apply();
    }

    /**
     * 会议室开放时间 HH:mm
     */
    public static String getStartTime() {
        // Empty string when the hours were never saved.
        return prefs().getString(KEY_START_TIME, "");
    }

    public static void setStartTime(String time) {
        prefs().edit().putString(KEY_START_TIME, time).apply();
    }

    public static String getEndTime() {
        return prefs().getString(KEY_END_TIME, "");
    }

    public static void setEndTime(String time) {
        prefs().edit().putString(KEY_END_TIME, time).apply();
    }

    public static boolean isGuideShown() {
        // False until setGuideShown(true) has run.
        return prefs().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setGuideShown(boolean shown) {
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    /**
     * 当前区域空调可设温度下限，未知时 16
     */
    public static int getLowTemp() {
        return prefs().getInt(KEY_LOW_TEMP, 16);
    }

    public static void setLowTemp(int temp) {
        prefs().edit().putInt(KEY_LOW_TEMP, temp).apply();
    }

    /**
     * 当前区域空调可设温度上限，未知时 30
     */
    public static int getMaxTemp() {
        return prefs().getInt(KEY_MAX_TEMP, 30);
    }

    public static void setMaxTemp(int temp) {
        prefs().edit().putInt(KEY_MAX_TEMP, temp).apply();
    }

    public static void setTabType(int tabType) {
        prefs().edit().putInt(KEY_TAB_TYPE, tabType).apply();
    }
}
