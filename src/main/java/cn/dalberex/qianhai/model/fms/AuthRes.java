/*
 * Holds the result of an authentication call as a plain mutable bean: account, user id and name, a
 * token with an integer expiration, a login-status flag, and a nested bean carrying the tenant id.
 * Nothing is validated or derived. Each getter returns what the matching setter last stored, and
 * unset fields keep Java defaults (null, 0, false).
 */
package cn.dalberex.qianhai.model.fms;

public class AuthRes {
    private String account;
    /**
     * Stored as a raw int with no unit conversion; callers must agree on its unit among
     * themselves.
     */
    private int expiration;
    private boolean loginStatus;
    private String token;
    private UserAttrsBean userAttrs;
    private String userId;
    private String username;

    public String getAccount() {
        return account;
    }

    public int getExpiration() {
        return expiration;
    }

    public String getToken() {
        return token;
    }

    public UserAttrsBean getUserAttrs() {
        return userAttrs;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAttrs(UserAttrsBean userAttrs) {
        this.userAttrs = userAttrs;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Nested attribute holder. getUserAttrs returns null until setUserAttrs is called, so code
     * reading getTenantId through it must check for null first.
     */
    public static class UserAttrsBean {
        private String tenantId;

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
    }
}
