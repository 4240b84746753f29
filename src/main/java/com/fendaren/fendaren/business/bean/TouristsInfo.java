/*
 * Mutable data holder with two string fields, an id and a nickname, each read and written through
 * a plain getter and setter.
 */
package com.fendaren.fendaren.business.bean;

/**
 * 游客注册结果
 */
public class TouristsInfo {

    private String id;

    private String ubiNickName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUbiNickName() {
        return ubiNickName;
    }

    public void setUbiNickName(String ubiNickName) {
        this.ubiNickName = ubiNickName;
    }
}
