/*
 * Keeps the signed-in user's data in app preferences and answers questions about it. Every getter
 * rereads AppPrefs.getUserInfo(), and saveUserInfo writes the whole object as Gson JSON, so this
 * singleton caches no copy. Login state is only whether the stored token is non-empty, which is
 * why clearUser stores a freshly constructed UserInfo. handleLoginError turns the server codes 600
 * to 603 into logout and token-change events.
 */
package app.api;

import android.text.TextUtils;

import bus.EventBus;

import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.OnLoginOutEvent;
import cn.dalberex.qianhai.event.TokenChangeEvent;

import com.google.gson.Gson;

import util.AppPrefs;

/**
 * 用户信息
 */

public class UserSession {

    private static UserSession instance;

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }

        return instance;
    }

    public void clearUser() {
        saveUserInfo(new UserInfo());
    }

    /**
     * 做token过期处理
     */
    public String handleLoginError(String code,String msg) {
        // Codes 600 to 603 all count as login failures. The two events are posted only while a
        // token is still stored, and the caller gets an empty string instead of msg. This method
        // does not clear the token itself, so every such call posts the events again until the
        // token is removed. Any other code returns msg unchanged.
        if (TextUtils.equals(code,"600") || TextUtils.equals(code,"601") || TextUtils.equals(code,"602") || TextUtils.equals(code,"603")) {

            // 如果已经登录，发送EventBus告诉要退出了。如果未登录，不发送多执行一次。
            if (getInstance().isLoggedIn()){
                EventBus.getInstance().post(new OnLoginOutEvent());
                EventBus.getInstance().post(new TokenChangeEvent(code,msg));
            }
            return "";
        } else {
            return msg;
        }
    }

    /**
     * 返回userInfo
     */
    public UserInfo getUserInfo() {
        return AppPrefs.getUserInfo();
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    /**
     * 网页告知token失效：按登录失效处理
     */
    public void onTokenInvalid(String streetId, String des) {
        // streetId is not used. The web page's token-invalid notice is routed as code 601, so it
        // triggers the same events as a server login failure.
        handleLoginError("601", des);
    }

    /**
     * 获取token
     */
    public String getToken() {
        UserInfo user = getUserInfo();
        return TextUtils.isEmpty(user.getToken()) ? "" : user.getToken();
    }

    /**
     * 判断是否选择有园区
     */
    public boolean hasRegion() {
        return !TextUtils.isEmpty(getUserInfo().getRegionId());
    }

    /**
     * 是否是前海用户
     */
    public boolean isQianhaiUser() {
        UserInfo userInfo = getUserInfo();
        return TextUtils.equals(userInfo.getBelongToEnterp(), "7bf2c29a-cd1c-47b6-82b6-c10bdd00f56c") || (!TextUtils.isEmpty(getUserInfo().getEnterpriseName()) && userInfo.getEnterpriseName().contains("前海"));
    }

    /**
     * 是否绑定企业
     */
    public boolean hasEnterprise() {
        return !TextUtils.isEmpty(getUserInfo().getEnterpriseId());
    }

    /**
     * 是否有密码
     */
    public boolean hasPassword() {
        return getUserInfo().getHasPassword() != 0;
    }

    /**
     * 是否已经登陆
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 保存个人信息
     */
    public void saveUserInfo(UserInfo user) {
        AppPrefs.saveUserInfo(new Gson().toJson(user));
    }
}
