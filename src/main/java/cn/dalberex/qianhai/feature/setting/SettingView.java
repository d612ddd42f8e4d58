/*
 * Callbacks through which SettingPresenter reports the outcome of a logout request to the screen.
 */
package cn.dalberex.qianhai.feature.setting;

import mvp.BaseView2;

public interface SettingView extends BaseView2 {

    void onLogoutSucceeded();

    void showLogoutError(String message);
}
