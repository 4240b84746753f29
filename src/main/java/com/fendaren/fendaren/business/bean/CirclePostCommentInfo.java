/*
 * Holds one record whose String fields fastjson binds to the acp keys named in the annotations,
 * and it implements IInfo with the acpId value as its identifier. It reads the same keys as
 * CircleGroupAllInfo.TodayTopicBean but keeps every one of them as text. As a result, counts and
 * times are not converted, and absent keys give null rather than 0.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class CirclePostCommentInfo implements IInfo {

    @JSONField(name = "acpPic")
    private String acpPic;
    @JSONField(name = "acpRemark")
    private String acpRemark;
    @JSONField(name = "acpCreateTime")
    private String acpCreateTime;
    @JSONField(name = "acpContent")
    private String acpContent;
    /**
     * Callers must parse counters such as this one, acpEnshrine and acpShare before any
     * arithmetic, and Integer.parseInt throws on null or non-numeric text.
     */
    @JSONField(name = "acpLaud")
    private String acpLaud;
    @JSONField(name = "acpCircleId")
    private String acpCircleId;
    @JSONField(name = "acpEnshrine")
    private String acpEnshrine;
    @JSONField(name = "acpShare")
    private String acpShare;
    @JSONField(name = "circleName")
    private String circleName;
    /**
     * The acpId key lands in id, so getId returns it. Changing this annotation changes the
     * identifier seen through IInfo.
     */
    @JSONField(name = "acpId")
    private String id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAcpContent() {
        return acpContent;
    }

    public void setAcpContent(String acpContent) {
        this.acpContent = acpContent;
    }

    public String getAcpLaud() {
        return acpLaud;
    }

    public void setAcpLaud(String acpLaud) {
        this.acpLaud = acpLaud;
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
