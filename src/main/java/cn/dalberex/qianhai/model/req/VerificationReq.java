package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Sends an SMS code to phone for the given purpose type.
 */
public class VerificationReq extends BaseReq {
    private String phone;
    private String type;

    public VerificationReq(String phone, String type) {
        this.phone = phone;
        this.type = type;
    }
}
