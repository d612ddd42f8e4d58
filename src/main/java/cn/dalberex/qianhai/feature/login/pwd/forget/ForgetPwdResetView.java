/*
 * Callbacks the reset presenter uses to report the configuration load and the password reset
 * outcome.
 */
package cn.dalberex.qianhai.feature.login.pwd.forget;

import cn.dalberex.qianhai.model.res.SystemConfigRes;

import mvp.BaseView2;

/**
 * 忘记密码重置视图接口。
 */
public interface ForgetPwdResetView extends BaseView2 {

    void onResetFailed(String message);

    /**
     * 重置密码成功
     */
    void onResetSuccess();

    void onConfigLoaded(SystemConfigRes res);

    void onConfigFailed(String message);
}
