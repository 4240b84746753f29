/*
 * Holds one record whose fields fastjson binds to the JSON keys in their annotations. It
 * implements IInfo by exposing the value of the lacId key as its identifier. Apart from the int
 * role, every field is a String, so counts, weights and times keep their JSON text, and absent
 * keys leave null.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class CircleNewsInfo implements IInfo {

    @JSONField(name = "acuId")
    private String acuId;
    @JSONField(name = "lacFacePic")
    private String lacFacePic;
    @JSONField(name = "lacPostNum")
    private String lacPostNum;
    @JSONField(name = "lacName")
    private String lacName;
    @JSONField(name = "lacWeight")
    private String lacWeight;
    /**
     * The JSON key is laacCreateTime, which differs from the field and accessor name
     * lacCreateTime. The annotation, not the field name, decides which key is read.
     */
    @JSONField(name = "laacCreateTime")
    private String lacCreateTime;
    @JSONField(name = "lacLockNum")
    private String lacLockNum;
    @JSONField(name = "lacUserId")
    private String lacUserId;
    @JSONField(name = "lacLabelThr")
    private String lacLabelThr;
    /**
     * The lacId key feeds the field id, so getId returns that value to IInfo consumers rather than
     * acuId or groupId.
     */
    @JSONField(name = "lacId")
    private String id;
    /**
     * groupId is held as text and is set only from the groupId key or through the setter. Nothing
     * here ties it to id.
     */
    @JSONField(name="groupId")
    private String groupId;
    /**
     * An int, so a record without a role key reads as 0, the same as an explicit 0.
     */
    @JSONField(name = "role")
    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAcuId() {
        return acuId;
    }

    public void setAcuId(String acuId) {
        this.acuId = acuId;
    }

    public String getId() {
        return id;
    }
    /**
     * Declared between getId and setId, which Java permits. The snake_case key and the underscored
     * accessors keep the property name ubi_head_sculpture.
     */
    @JSONField(name = "ubi_head_sculpture")
    private String ubi_head_sculpture;
    @JSONField(name = "ubi_nick_name")
    private String ubi_nick_name;

    public void setId(String id) {
        this.id = id;
    }

    public String getLacFacePic() {
        return lacFacePic;
    }

    public String getUbi_head_sculpture() {
        return ubi_head_sculpture;
    }

    public void setUbi_head_sculpture(String ubi_head_sculpture) {
        this.ubi_head_sculpture = ubi_head_sculpture;
    }

    public String getUbi_nick_name() {
        return ubi_nick_name;
    }

    public void setUbi_nick_name(String ubi_nick_name) {
        this.ubi_nick_name = ubi_nick_name;
    }

    public void setLacFacePic(String lacFacePic) {
        this.lacFacePic = lacFacePic;
    }

    public String getLacPostNum() {
        return lacPostNum;
    }

    public void setLacPostNum(String lacPostNum) {
        this.lacPostNum = lacPostNum;
    }

    public String getLacName() {
        return lacName;
    }

    public void setLacName(String lacName) {
        this.lacName = lacName;
    }

    public String getLacWeight() {
        return lacWeight;
    }

    public void setLacWeight(String lacWeight) {
        this.lacWeight = lacWeight;
    }

    public String getLacCreateTime() {
        return lacCreateTime;
    }

    public void setLacCreateTime(String lacCreateTime) {
        this.lacCreateTime = lacCreateTime;
    }

    public String getLacLockNum() {
        return lacLockNum;
    }

    public void setLacLockNum(String lacLockNum) {
        this.lacLockNum = lacLockNum;
    }

    public String getLacUserId() {
        return lacUserId;
    }

    public void setLacUserId(String lacUserId) {
        this.lacUserId = lacUserId;
    }

    public String getLacLabelThr() {
        return lacLabelThr;
    }

    public void setLacLabelThr(String lacLabelThr) {
        this.lacLabelThr = lacLabelThr;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
