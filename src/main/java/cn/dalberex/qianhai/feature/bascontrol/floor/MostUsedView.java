/*
 * Receives the most used route response, or the message of a failed load.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.res.MostMostUseRes;

import mvp.BaseView2;

public interface MostUsedView extends BaseView2 {

    void onMostUsedLoaded(MostMostUseRes res);

    void onMostUsedError(String msg);
}
