/*
 * Wraps one id, set by the constructor, in a BaseReq subclass with no accessors.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class CancelCheckReq extends BaseReq {
    private String id;

    public CancelCheckReq(String id) {
        this.id = id;
    }
}
