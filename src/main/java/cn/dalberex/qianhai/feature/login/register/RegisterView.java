/*
 * Callbacks RegisterPresenter uses to report registration success or an error message.
 */
package cn.dalberex.qianhai.feature.login.register;

import mvp.BaseView2;

public interface RegisterView extends BaseView2 {
    void onRegisterSuccess();

    void onRegisterError(String message);
}
