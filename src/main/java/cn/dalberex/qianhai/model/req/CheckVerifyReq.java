package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Checks an SMS code sent to phone for the given purpose type.
 */
public class CheckVerifyReq extends BaseReq {
    private String phone;
    private String code;
    private String type;

    public CheckVerifyReq(String phone, String code, String type) {
        this.phone = phone;
        this.code = code;
        this.type = type;
    }
}
