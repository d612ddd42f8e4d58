package cn.dalberex.qianhai.model.res;

/**
 * A new token for the session.
 */
public class RefreshTokenRes {
    private String token;

    public String getToken() {
        return token;
    }
}
