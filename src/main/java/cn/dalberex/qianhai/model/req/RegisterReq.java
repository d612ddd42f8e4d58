package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Registers a phone number verified by its SMS code.
 */
public class RegisterReq extends BaseReq {
    private String phone;
    private String code;

    public RegisterReq(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
