package cn.dalberex.qianhai.model.fms;

/**
 * The user's account handed to the web page.
 */
public class FMSUserInfoBean {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
