/*
 * Request bean for one message, identified by an id exposed as InfoId, plus an infoType. The
 * one-argument constructor leaves infoType null.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class MessageInfoReq extends BaseReq {
    // infoId
    private String id;

    private String infoType;

    public MessageInfoReq(String id) {
        this.id = id;
    }

    public String getInfoId() {
        return id;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoId(String id) {
        this.id = id;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * Overload that also sets infoType; both constructors take the id first.
     */
    public MessageInfoReq(String id, String infoType) {
        this.id = id;
        this.infoType = infoType;
    }
}
