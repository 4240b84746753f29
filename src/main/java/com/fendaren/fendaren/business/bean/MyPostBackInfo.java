/*
 * Joins one reply the user has posted with the post it answers (acp keys) and the replying user's
 * nickname and head image (ubi keys), each bound by fastjson from the key named in its annotation.
 * All fields are Strings, so a missing key leaves null and any numeric use needs parsing first.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 我的回复
 */
public class MyPostBackInfo extends BaseSelectBean {
    /*
    "cprPostId": "帖子ID",
    "acpTitle": "帖子标题",
          "acpContent": "帖子内容",
          "cprContent": "回复内容",
          "cprId": "关系Id",
          "ubiNickName": "昵称",
          "ubiHeadSculpture": "用户头像",
          "cprPaterid": "回复的父类ID"
          "cprStatus": "000,咨询; 001,心情; 002,分享; 003,培训; 004,活动",
          "cprTime": "回复时间",
          "cprUserId": "回复用户的Id"
     */

    @JSONField(name = "acpTitle")
    private String acpTitle;
    @JSONField(name = "acpContent")
    private String acpContent;

    @JSONField(name = "ubiHeadSculpture")
    private String ubiHeadSculpture;
    @JSONField(name = "ubiNickName")
    private String ubiNickName;

    /**
     * Points at the reply this one answers, while cprPostId points at the post and cprId
     * identifies this reply itself.
     */
    @JSONField(name = "cprPaterid")
    private String cprPaterid;
    @JSONField(name = "cprPostId")
    private String cprPostId;
    @JSONField(name = "cprContent")
    private String cprContent;
    @JSONField(name = "cprId")
    private String cprId;
    /**
     * Kept as a String so codes such as "000" and "001" keep their leading zeros; as an int they
     * would read as 0 and 1, and "000" would look the same as the 0 a missing key leaves.
     */
    @JSONField(name = "cprStatus")
    private String cprStatus;
    /**
     * A String, unlike the long acpCreateTime in MyPostHairInfo, so any date arithmetic must parse
     * it first.
     */
    @JSONField(name = "cprTime")
    private String cprTime;
    /**
     * Id of the replying user, whose nickname and head image are the ubi fields above.
     */
    @JSONField(name = "cprUserId")
    private String cprUserId;

    public String getAcpTitle() {
        return acpTitle;
    }

    public void setAcpTitle(String acpTitle) {
        this.acpTitle = acpTitle;
    }

    public String getAcpContent() {
        return acpContent;
    }

    public void setAcpContent(String acpContent) {
        this.acpContent = acpContent;
    }

    public String getUbiHeadSculpture() {
        return ubiHeadSculpture;
    }

    public void setUbiHeadSculpture(String ubiHeadSculpture) {
        this.ubiHeadSculpture = ubiHeadSculpture;
    }

    public String getUbiNickName() {
        return ubiNickName;
    }

    public void setUbiNickName(String ubiNickName) {
        this.ubiNickName = ubiNickName;
    }

    public String getCprContent() {
        return cprContent;
    }

    public void setCprContent(String cprContent) {
        this.cprContent = cprContent;
    }

    public String getCprId() {
        return cprId;
    }

    public void setCprId(String cprId) {
        this.cprId = cprId;
    }

    public String getCprPaterid() {
        return cprPaterid;
    }

    public void setCprPaterid(String cprPaterid) {
        this.cprPaterid = cprPaterid;
    }

    public String getCprPostId() {
        return cprPostId;
    }

    public void setCprPostId(String cprPostId) {
        this.cprPostId = cprPostId;
    }

    public String getCprStatus() {
        return cprStatus;
    }

    public void setCprStatus(String cprStatus) {
        this.cprStatus = cprStatus;
    }

    public String getCprTime() {
        return cprTime;
    }

    public void setCprTime(String cprTime) {
        this.cprTime = cprTime;
    }

    public String getCprUserId() {
        return cprUserId;
    }

    public void setCprUserId(String cprUserId) {
        this.cprUserId = cprUserId;
    }


}
