package cn.dalberex.qianhai.model;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Usage log sent to the data collection endpoint.
 */
public class BuriedPointReq extends BaseReq {
    private String type;
    private String floorId;
    private String floorName;
    private String areaId;
    private String areaName;
    private String name;
    private String deviceKey;
    private String systemId;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
