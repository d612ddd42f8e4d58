package cn.dalberex.qianhai.feature.login;

import mvp.BaseView2;

/**
 * 忘记密码验证视图接口。
 */
public interface ForgetPwdVerifyView extends BaseView2 {

    /**
     * 发送验证码失败
     *
     * @param message 错误信息
     */
    void onSendCodeFailed(String message);

    /**
     * 发送验证码成功
     */
    void onSendCodeSuccess();

    /**
     * 验证失败
     *
     * @param message 错误信息
     */
    void onVerifyFailed(String message);

    /**
     * 验证成功
     */
    void onVerifySuccess();
}
