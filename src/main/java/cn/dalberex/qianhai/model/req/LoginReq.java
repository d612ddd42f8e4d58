package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Logs in with an account and a password (Base64 encoded), or with a phone and its SMS code.
 */
public class LoginReq extends BaseReq {
    private String username;
    private String password;
    private String code;

    public LoginReq(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public LoginReq(String username, String password, String code) {
        this(username, password);
        this.code = code;
    }
}
