/*
 * Paged list request that extends BasePageReq. It adds a typeCode, required by the only
 * constructor, and a key string that stays null until setKey is called.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BasePageReq;

public class MessageListReq extends BasePageReq {
    private String key;
    private String typeCode;

    public MessageListReq(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getKey() {
        return key;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
