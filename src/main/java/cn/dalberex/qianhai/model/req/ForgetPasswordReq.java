package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Sets a new password (Base64 encoded) for a phone number verified by SMS.
 */
public class ForgetPasswordReq extends BaseReq {
    private String phone;
    private String password;

    public ForgetPasswordReq(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
