package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Checks the current password (Base64 encoded).
 */
public class CheckPwdReq extends BaseReq {
    private String password;

    public CheckPwdReq(String password) {
        this.password = password;
    }
}
