/*
 * Request bean naming a mode by id and modeType, with an areaId that only one constructor sets.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class ModeOperateReq extends BaseReq {
    private String id;
    private String modeType;
    private String areaId;

    /**
     * Leaves areaId null. The three-argument constructor below sets all fields, and setAreaId can
     * add the value later.
     */
    public ModeOperateReq(String id, String modeType) {
        this.id = id;
        this.modeType = modeType;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getId() {
        return id;
    }

    public String getModeType() {
        return modeType;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    /**
     * Same as the two-argument form plus areaId, with parameters in the order id, modeType,
     * areaId.
     */
    public ModeOperateReq(String id, String modeType, String areaId) {
        this.id = id;
        this.modeType = modeType;
        this.areaId = areaId;
    }
}
