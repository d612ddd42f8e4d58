/*
 * Receives the route list response, or the message of a failed load.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;

import mvp.BaseView2;

public interface OftenUseView extends BaseView2 {

    void onOftenUseLoaded(FloorOftenUseListRes res);

    void onOftenUseError(String msg);
}
