package cn.dalberex.qianhai.feature.login;

import mvp.BaseView2;

/**
 * 登录视图接口
 */
public interface LoginView extends BaseView2 {

    /**
     * 登录成功（登录信息已保存）
     */
    void onLoginSuccess();

    /**
     * 登录请求结束
     */
    void onHideLoading();

    /**
     * 验证码已发送
     */
    void onCodeSent();

    /**
     * 发送验证码失败
     */
    void onSendCodeFailed(String msg);

    /**
     * 登录失败（账号或密码错误等）
     */
    void onLoginFailed(String msg);
}
