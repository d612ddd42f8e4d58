/*
 * Callbacks through which BindPhonePresenter reports the bind result.
 */
package cn.dalberex.qianhai.feature.mine.bindphone;

import mvp.BaseView2;

public interface BindPhoneView extends BaseView2 {

    void onBindSuccess();

    void onBindFailed(String message);

}
