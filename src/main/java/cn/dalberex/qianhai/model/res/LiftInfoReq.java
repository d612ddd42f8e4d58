package cn.dalberex.qianhai.model.res;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Asks for the lift status of an area.
 */
public class LiftInfoReq extends BaseReq {
    private String areaId;

    public LiftInfoReq(String areaId) {
        this.areaId = areaId;
    }
}
