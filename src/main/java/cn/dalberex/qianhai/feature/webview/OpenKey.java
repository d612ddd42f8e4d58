/*
 * A plain serializable holder for the login fields that OpenKeyEncoder turns into JSON. Every
 * field is a string with a getter and a setter that do no checks.
 */
package cn.dalberex.qianhai.feature.webview;

import java.io.Serializable;

public class OpenKey implements Serializable {

    private String openId;
    private String loginType;
    private String encodeType;
    private String password;
    /**
     * Gson writes field names as JSON keys, so renaming private_userid or parkscode changes the
     * keys in the JSON that OpenKeyEncoder produces.
     */
    private String private_userid;
    private String parkscode;
    private String username;

    public String getEncodeType() {
        return encodeType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getParkscode() {
        return parkscode;
    }

    public String getPassword() {
        return password;
    }

    public String getPrivate_userid() {
        return private_userid;
    }

    public String getUsername() {
        return username;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setParkscode(String parkscode) {
        this.parkscode = parkscode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrivate_userid(String private_userid) {
        this.private_userid = private_userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
