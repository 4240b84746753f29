/*
 * Carries one circle the user belongs to, with its id, its name and the user's role in it, bound
 * by fastjson from the key named in each field's annotation.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 我的圈子
 */
public class MyCircleInfo {
    private static final long serialVersionUID = 1L;
    /*
                "acuCircleId": 圈子id,
                "role": 角色,
                "acuCircleName": 圈子名称
     */
    @JSONField(name = "role")
    private int role;

    /**
     * The id is a String, so circles are matched by text equality rather than by number.
     */
    @JSONField(name = "acuCircleId")
    private String acuCircleId;

    @JSONField(name = "acuCircleName")
    private String acuCircleName;

    /**
     * Returns the int role; a response without that key leaves it at 0.
     */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAcuCircleId() {
        return acuCircleId;
    }

    public void setAcuCircleId(String acuCircleId) {
        this.acuCircleId = acuCircleId;
    }

    public String getAcuCircleName() {
        return acuCircleName;
    }

    public void setAcuCircleName(String acuCircleName) {
        this.acuCircleName = acuCircleName;
    }
}
