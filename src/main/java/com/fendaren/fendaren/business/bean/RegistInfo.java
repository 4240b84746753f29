package com.fendaren.fendaren.business.bean;

/**
 * 登录结果: the user id and the session token.
 */
public class RegistInfo {

    private String id;

    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
