/*
 * Callbacks that ModifyPwdPresenter uses to report the outcome; a failure passes the server's
 * message for display.
 */
package cn.dalberex.qianhai.feature.login.pwd.modify;

import mvp.BaseView2;

/**
 * 修改/设置密码视图接口
 */
public interface ModifyPwdView extends BaseView2 {

    void onModifySuccess();

    void onModifyFailed(String message);
}
