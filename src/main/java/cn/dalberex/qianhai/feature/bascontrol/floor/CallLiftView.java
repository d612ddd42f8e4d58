/*
 * Callbacks CallLiftPresenter uses to report a lift call's result.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import mvp.BaseView2;

public interface CallLiftView extends BaseView2 {

    void onCallLiftSuccess(String data);

    void onCallLiftError(String msg);
}
