/*
 * Wraps one door key for a door-opening request; the only constructor takes the key, so an
 * instance cannot be built without passing one.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class OpenDoorReq extends BaseReq {

    private String doorKey;

    public OpenDoorReq(String doorKey) {
        this.doorKey = doorKey;
    }

    public String getDoorKey() {
        return doorKey;
    }

    public void setDoorKey(String doorKey) {
        this.doorKey = doorKey;
    }
}
