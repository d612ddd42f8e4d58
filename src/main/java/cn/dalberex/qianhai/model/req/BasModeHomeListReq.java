package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Asks for the scene modes of one area.
 */
public class BasModeHomeListReq extends BaseReq {
    private String areaId;

    public BasModeHomeListReq(String areaId) {
        this.areaId = areaId;
    }
}
