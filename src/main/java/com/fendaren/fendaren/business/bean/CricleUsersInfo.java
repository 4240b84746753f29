/*
 * Holds one user entry that fastjson fills from JSON. It mixes camel-case keys (ubiId, cuNickName)
 * with snake-case keys (ubi_head_sculpture, ubi_nick_name), and each field name copies its key
 * exactly.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CricleUsersInfo {

    @JSONField(name = "ubiId")
    private String ubiId;

    /**
     * cuNickName and ubi_nick_name are two nickname fields from different keys. Each is filled
     * only when its own key is present, so one can be null while the other is set.
     */
    @JSONField(name = "cuNickName")
    private String cuNickName;

    @JSONField(name = "ubi_head_sculpture")
    private String ubi_head_sculpture;

    @JSONField(name = "ubi_nick_name")
    private String ubi_nick_name;

    public String getUbi_nick_name() {
        return ubi_nick_name;
    }

    public void setUbi_nick_name(String ubi_nick_name) {
        this.ubi_nick_name = ubi_nick_name;
    }

    public String getUbiId() {
        return ubiId;
    }

    public void setUbiId(String ubiId) {
        this.ubiId = ubiId;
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

}
