/*
 * Holds one comment record whose fields fastjson binds to the JSON keys named in the annotations.
 * It implements IInfo so generic code can read its identifier. All fields are Strings, including
 * time, counts and flags, so no numeric conversion happens during parsing and a missing key simply
 * leaves null.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class CircleBeautyBarCommentInfo implements IInfo {

    @JSONField(name = "acpTitle")
    private String acpTitle;
    /**
     * The cprId key feeds the field id, which the overridden getId returns. This is the value
     * IInfo consumers use to tell records apart.
     */
    @JSONField(name = "cprId")
    private String id;
    @JSONField(name = "cprStatus")
    private String cprStatus;
    /**
     * Unlike the Long time on ArticleCommentInfo, this time is kept as text, so callers format or
     * parse it themselves.
     */
    @JSONField(name = "cprTime")
    private String cprTime;
    @JSONField(name = "cprContent")
    private String cprContent;
    @JSONField(name = "cprUserId")
    private String cprUserId;
    @JSONField(name = "cprPostId")
    private String cprPostId;
    @JSONField(name = "ubiNickName")
    private String ubiNickName;
    @JSONField(name = "cprPaterid")
    private String cprPaterid;
    @JSONField(name = "ubiHeadSculpture")
    private String ubiHeadSculpture;
    @JSONField(name = "isLaud")
    private String isLaud;
    /**
     * replyNum, cprLaud and isLaud are all Strings, so their values must be parsed before any
     * arithmetic or boolean use.
     */
    @JSONField(name = "replyNum")
    private  String replyNum;
    @JSONField(name = "cprLaud")
    private String cprLaud;

    public String getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(String isLaud) {
        this.isLaud = isLaud;
    }

    public String getCprLaud() {
        return cprLaud;
    }

    public void setCprLaud(String cprLaud) {
        this.cprLaud = cprLaud;
    }

    public String getUbiHeadSculpture() {
        return ubiHeadSculpture;
    }

    public void setUbiHeadSculpture(String ubiHeadSculpture) {
        this.ubiHeadSculpture = ubiHeadSculpture;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * Overrides the IInfo accessor and exposes the value read from the cprId key.
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Replaces the stored identifier. fastjson can also reach this property when it reads cprId,
     * since the annotation binds that key to id.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getCprPostId() {
        return cprPostId;
    }

    public void setCprPostId(String cprPostId) {
        this.cprPostId = cprPostId;
    }

    public String getAcpTitle() {
        return acpTitle;
    }

    public void setAcpTitle(String acpTitle) {
        this.acpTitle = acpTitle;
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

    public String getCprContent() {
        return cprContent;
    }

    public void setCprContent(String cprContent) {
        this.cprContent = cprContent;
    }

    public String getCprUserId() {
        return cprUserId;
    }

    public void setCprUserId(String cprUserId) {
        this.cprUserId = cprUserId;
    }

    public String getUbiNickName() {
        return ubiNickName;
    }

    public void setUbiNickName(String ubiNickName) {
        this.ubiNickName = ubiNickName;
    }

    public String getCprPaterid() {
        return cprPaterid;
    }

    public void setCprPaterid(String cprPaterid) {
        this.cprPaterid = cprPaterid;
    }
}
