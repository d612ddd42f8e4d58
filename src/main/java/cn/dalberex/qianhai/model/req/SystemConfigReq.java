package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Asks for the login settings of a client type.
 */
public class SystemConfigReq extends BaseReq {
    private String clientType;

    public SystemConfigReq(String clientType) {
        this.clientType = clientType;
    }
}
