package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Asks for the newest app version; clientType "1" is Android.
 */
public class CheckVersionReq extends BaseReq {
    private String clientType;
    private String channel;

    public CheckVersionReq(String clientType, String channel) {
        this.clientType = clientType;
        this.channel = channel;
    }
}
