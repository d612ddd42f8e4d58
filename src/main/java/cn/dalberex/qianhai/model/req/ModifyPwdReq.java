package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Changes, resets or sets the password (Base64 encoded); oldPassword may be empty.
 */
public class ModifyPwdReq extends BaseReq {
    private String oldPassword;
    private String password;

    public ModifyPwdReq(String oldPassword, String password) {
        this.oldPassword = oldPassword;
        this.password = password;
    }
}
