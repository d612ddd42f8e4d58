/*
 * Receives an area's floor list, or the message of a failed load.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import cn.dalberex.qianhai.model.res.FloorSelectRes;

import mvp.BaseView2;

public interface FloorSelectView extends BaseView2 {

    void onFloorSelectLoaded(FloorSelectRes res);

    void onFloorSelectError(String msg);
}
