/*
 * Request bean carrying an id and a type, both set by the constructor.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class BasDeviceListReq extends BaseReq {
    private String id;
    private String type;

    public BasDeviceListReq(String id, String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * The field is named id but its accessors call it SystemId, so a field-based serializer emits
     * "id" while bean-style code sees a systemId property.
     */
    public String getSystemId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setSystemId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
