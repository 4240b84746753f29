/*
 * Describes one today's-topic entry with its post fields and circle name, bound by fastjson from
 * the key named in each field's annotation. It is Serializable so instances can be written through
 * Java serialization. With no serialVersionUID declared, the JVM derives one from the class shape,
 * so adding or changing a field makes earlier serialized instances fail to read back.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 今日话题
 */
public class TodayTopicInfo implements Serializable {
    /*
                   "acpId": "话题Id",
                   "acpTitle": "标题",
                    "acpEnshrine":"收藏",
                    "acpRemark":"备注",
                    "circleName":"所属圈子名称"
        */

    @JSONField(name = "acpId")
    private String acpId;
    /**
     * The class binds more keys than the list above names, such as acpCircleId, acpContent and
     * acpPic; any key absent from a response leaves its field null.
     */
    @JSONField(name = "acpCircleId")
    private String acpCircleId;
    @JSONField(name = "acpTitle")
    private String acpTitle;
    @JSONField(name = "acpContent")
    private String acpContent;
    @JSONField(name = "acpPic")
    private String acpPic;
    /**
     * Counters such as acpLaud, acpEnshrine and acpShare are Strings and need parsing before
     * arithmetic; a null left by a missing key makes Integer.parseInt throw.
     */
    @JSONField(name = "acpLaud")
    private String acpLaud;
    @JSONField(name = "acpRemark")
    private String acpRemark;
    @JSONField(name = "acpEnshrine")
    private String acpEnshrine;
    /**
     * A String here, while MyPostHairInfo holds the same key as a long, so sharing values between
     * them needs conversion.
     */
    @JSONField(name = "acpCreateTime")
    private String acpCreateTime;
    @JSONField(name = "acpShare")
    private String acpShare;
    @JSONField(name = "circleName")
    private String circleName;

    public String getAcpTitle() {
        return acpTitle;
    }

    public void setAcpTitle(String acpTitle) {
        this.acpTitle = acpTitle;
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

    public String getAcpCreateTime() {
        return acpCreateTime;
    }

    public void setAcpCreateTime(String acpCreateTime) {
        this.acpCreateTime = acpCreateTime;
    }

    public String getAcpCircleId() {
        return acpCircleId;
    }

    public void setAcpCircleId(String acpCircleId) {
        this.acpCircleId = acpCircleId;
    }

    public String getAcpEnshrine() {
        return acpEnshrine;
    }

    public void setAcpEnshrine(String acpEnshrine) {
        this.acpEnshrine = acpEnshrine;
    }

    public String getAcpLaud() {
        return acpLaud;
    }

    public void setAcpLaud(String acpLaud) {
        this.acpLaud = acpLaud;
    }

    public String getAcpContent() {
        return acpContent;
    }

    public void setAcpContent(String acpContent) {
        this.acpContent = acpContent;
    }

    public String getAcpId() {
        return acpId;
    }

    public void setAcpId(String acpId) {
        this.acpId = acpId;
    }

    public String getAcpShare() {
        return acpShare;
    }

    public void setAcpShare(String acpShare) {
        this.acpShare = acpShare;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
