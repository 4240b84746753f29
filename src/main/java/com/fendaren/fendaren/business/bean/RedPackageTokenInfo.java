package com.fendaren.fendaren.business.bean;

/**
 * 红包token: the IM token the server issued to the user.
 */
public class RedPackageTokenInfo {

    private String userId;

    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
