/*
 * Holds a token string and its type string in a mutable holder with plain getters and setters.
 * Neither value is checked, so either may be null until it is set.
 */
package cn.dalberex.qianhai.model.res;

/**
 * 功能：海康token
 */
public class HikTokenRes {

    private String hik_token;
    private String hik_token_type;

    public String getHik_token() {
        return hik_token;
    }

    public String getHik_token_type() {
        return hik_token_type;
    }

    public void setHik_token(String hik_token) {
        this.hik_token = hik_token;
    }

    public void setHik_token_type(String hik_token_type) {
        this.hik_token_type = hik_token_type;
    }
}
