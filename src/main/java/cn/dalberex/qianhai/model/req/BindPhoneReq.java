package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Binds a phone number, checked by its SMS code.
 */
public class BindPhoneReq extends BaseReq {
    private String phone;
    private String code;

    public BindPhoneReq(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
