/*
 * Describes one device command: which device, floor and system it targets, a command type, and a
 * list of key/value attributes to apply. It is filled through setters on top of BaseReq.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import java.util.List;

public class OperateDeviceReq extends BaseReq{
    /*
      * attributes : [{"key":"lampLuminance","value":"40"}]
      * type : 2
     */

    private String deviceKey;
    private String floorType;
    private String systemId;
    private String type;
    /**
     * Reuses the response-side attribute type, so an attribute list read from BasDeviceListRes can
     * be edited and sent back without conversion.
     */
    private List<BasDeviceListRes.ListBean.AttributeListBean> attributes;

    public List<BasDeviceListRes.ListBean.AttributeListBean> getAttributes() {
        return attributes;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getFloorType() {
        return floorType;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getType() {
        return type;
    }

    /**
     * Keeps the given list object itself, so changes the caller makes to it afterwards also change
     * this request.
     */
    public void setAttributes(List<BasDeviceListRes.ListBean.AttributeListBean> attributes) {
        this.attributes = attributes;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
