/*
 * Keeps one circle member's details as fastjson binds them from a response. Each field takes the
 * JSON key named in its annotation, and the member's ubiId is exposed as the IInfo id through
 * getId and setId. Two keys are snake_case, so those fields and their accessors keep underscores
 * to match.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class MemberDetailInfo implements IInfo {
    /**
     *         ubiId, ubi_nick_name, ubi_head_sculpture,
     *         acuCreateTime, role, cuNickName
     */

    @JSONField(name = "ubiId")
    private  String id;

    /**
     * The annotation must match the response key exactly, so renaming this field or its accessors
     * does not change which key is read.
     */
    @JSONField(name = "ubi_nick_name")
    private String  ubi_nick_name;
    @JSONField(name = "ubi_head_sculpture")
    private String  ubi_head_sculpture;

    @JSONField(name = "acuCreateTime")
    private String acuCreateTime;
    /**
     * An int, so a response without a role key leaves it at 0.
     */
    @JSONField(name = "role")
    private int role;
    @JSONField(name = "cuNickName")
    private String cuNickName;

    public String getAcuCreateTime() {
        return acuCreateTime;
    }

    public void setAcuCreateTime(String acuCreateTime) {
        this.acuCreateTime = acuCreateTime;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUbi_nick_name() {
        return ubi_nick_name;
    }

    public void setUbi_nick_name(String ubi_nick_name) {
        this.ubi_nick_name = ubi_nick_name;
    }

    public String getUbi_head_sculpture() {
        return ubi_head_sculpture;
    }

    public void setUbi_head_sculpture(String ubi_head_sculpture) {
        this.ubi_head_sculpture = ubi_head_sculpture;
    }

    public String getCuNickName() {
        return cuNickName;
    }

    public void setCuNickName(String cuNickName) {
        this.cuNickName = cuNickName;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }


}
