/*
 * Carries one post the user has published, with its content, images, type, circle, author and
 * counters, bound by fastjson from the key named in each field's annotation. Every field is a
 * String except the creation time, which is a long.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 我的发表
 */
public class MyPostHairInfo extends BaseSelectBean {

    /*
     "acpId": "主表ID",
     "acpTitle": "标题",
     "acpContent": "内容",
     "acpPic": "图片，以逗号隔开",
     "acpThumbnail": "缩略图",
     "acpCreateTime": "创建时间",
     "acpRemark": "备注",
     "acpType": "文章类型， 000,咨询;  001,心情;  002,分享;  003,培训;  004,活动",
     "acpCircleId": "圈子id",
     "acpUserId": "用户id",
     "acpEnshrine": "收藏数",
     "acpLaud": "点赞数",
     "acpShare": "分享数",
     "circleName": "圈子名称"
     */

    @JSONField(name = "acpId")
    private String acpId;
    @JSONField(name = "acpTitle")
    private String acpTitle;
    @JSONField(name = "acpContent")
    private String acpContent;
    /**
     * Several image names share one String; for "a.jpg,b.jpg", split(",") yields two entries, and
     * a null left by a missing key must be checked before splitting.
     */
    @JSONField(name = "acpPic")
    private String acpPic;
    @JSONField(name = "acpThumbnail")
    private String acpThumbnail;
    /**
     * A long here, while TodayTopicInfo holds the same acpCreateTime key as a String, so values
     * copied between the two need conversion; a missing key leaves 0.
     */
    @JSONField(name = "acpCreateTime")
    private long acpCreateTime;
    @JSONField(name = "acpRemark")
    private String acpRemark;
    /**
     * A String so codes like "000" keep their leading zeros; parsed as an int, "000" and "001"
     * would become 0 and 1.
     */
    @JSONField(name = "acpType")
    private String acpType;
    @JSONField(name = "acpCircleId")
    private String acpCircleId;
    @JSONField(name = "acpUserId")
    private String acpUserId;
    /**
     * This and the other two counters are Strings; Integer.parseInt("12") gives 12, but a missing
     * key leaves null and Integer.parseInt(null) throws NumberFormatException.
     */
    @JSONField(name = "acpEnshrine")
    private String acpEnshrine;
    @JSONField(name = "acpLaud")
    private String acpLaud;
    @JSONField(name = "acpShare")
    private String acpShare;
    /**
     * Sent beside acpCircleId, so both the circle's id and its display name arrive with each post.
     */
    @JSONField(name = "circleName")
    private String circleName;

    public String getAcpThumbnail() {
        return acpThumbnail;
    }

    public void setAcpThumbnail(String acpThumbnail) {
        this.acpThumbnail = acpThumbnail;
    }

    public String getAcpType() {
        return acpType;
    }

    public void setAcpType(String acpType) {
        this.acpType = acpType;
    }

    public String getAcpCircleId() {
        return acpCircleId;
    }

    public void setAcpCircleId(String acpCircleId) {
        this.acpCircleId = acpCircleId;
    }

    public String getAcpContent() {
        return acpContent;
    }

    public void setAcpContent(String acpContent) {
        this.acpContent = acpContent;
    }

    public long getAcpCreateTime() {
        return acpCreateTime;
    }

    public void setAcpCreateTime(long acpCreateTime) {
        this.acpCreateTime = acpCreateTime;
    }

    public String getAcpEnshrine() {
        return acpEnshrine;
    }

    public void setAcpEnshrine(String acpEnshrine) {
        this.acpEnshrine = acpEnshrine;
    }

    public String getAcpId() {
        return acpId;
    }

    public void setAcpId(String acpId) {
        this.acpId = acpId;
    }

    public String getAcpLaud() {
        return acpLaud;
    }

    public void setAcpLaud(String acpLaud) {
        this.acpLaud = acpLaud;
    }

    public String getAcpPic() {
        return acpPic;
    }

    public void setAcpPic(String acpPic) {
        this.acpPic = acpPic;
    }

    public String getAcpRemark() {
        return acpRemark;
    }

    public void setAcpRemark(String acpRemark) {
        this.acpRemark = acpRemark;
    }

    public String getAcpShare() {
        return acpShare;
    }

    public void setAcpShare(String acpShare) {
        this.acpShare = acpShare;
    }

    public String getAcpUserId() {
        return acpUserId;
    }

    public void setAcpUserId(String acpUserId) {
        this.acpUserId = acpUserId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getAcpTitle() {
        return acpTitle;
    }

    public void setAcpTitle(String acpTitle) {
        this.acpTitle = acpTitle;
    }
}
