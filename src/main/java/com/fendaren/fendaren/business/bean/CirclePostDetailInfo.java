/*
 * Holds one circle post as fastjson binds it from a server JSON object. Each @JSONField names the
 * key that fills its field, and the getters and setters are the only access to the data. It
 * implements IInfo, so getId and setId read and write the value that arrives under acpId. Counts
 * such as likes and shares are kept as strings, while the liked and favourited flags are ints.
 * Only isSelected is not tied to a named key.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class CirclePostDetailInfo implements IInfo{
    /**
     * The key acpId fills the IInfo id, so renaming the key here changes what getId returns for
     * every parsed post.
     */
    @JSONField(name = "acpId")
    private String id;
    @JSONField(name = "acpPic")
    private String acpPic;//照片/封面
    @JSONField(name = "acpRemark")
    private String acpRemark;//备注
    @JSONField(name = "acpCreateTime")
    private String acpCreateTime;//发表时间
    @JSONField(name = "acpCircleId")
    private String acpCircleId;//圈子ID
    /**
     * acpEnshrine is the raw string from the server. It is separate from the int enshrine flag
     * below, which is filled from isEnshrine.
     */
    @JSONField(name = "acpEnshrine")
    private String acpEnshrine;
    @JSONField(name = "acpContent")
    private String acpContent;
    @JSONField(name = "acpLaud")
    private String acpLaud;//点赞量 / 浏览量
    @JSONField(name = "acpShare")
    private String acpShare;//分享量
    @JSONField(name = "circleName")
    private String circleName;//圈子名字
    /**
     * An int, so the flag holds whatever number the server sends. The same isLaud key is a String
     * in CirclePostItemLikeInfo and a boolean in HomeNewsDetailInfo, so values cannot move between
     * those classes without conversion.
     */
    @JSONField(name = "isLaud")
    private int isLaud;//是否点赞
    /**
     * Bound from isEnshrine but named enshrine, so its accessors are getEnshrine and setEnshrine
     * rather than getIsEnshrine.
     */
    @JSONField(name = "isEnshrine")
    private int enshrine;//是否已收藏
    @JSONField(name = "postUserNickName")
    private String postUserNickName;//发帖人昵称
    @JSONField(name = "postUserHeadSculpture")
    private String postUserHeadSculpture;//发帖人头像
    @JSONField(name = "postUserIntro")
    private String postUserIntro;//发帖人自我介绍
    /**
     * acpUserId comes from its own key, independently of the postUser nickname, head picture and
     * intro fields above. Any of them can be null while the others are set.
     */
    @JSONField(name = "acpUserId")
    private String acpUserId;
    @JSONField(name = "acpTitle")
    private String acpTitle;
    @JSONField(name = "acpType")
    private String acpType;
    @JSONField(name = "acpThumbnail")
    private String acpThumbnail;
    /**
     * This key and acpaContentType begin with acpa, not acp. A JSON key must match character for
     * character, or the field stays null.
     */
    @JSONField(name = "acpaIsTop")
    private String acpaIsTop;
    @JSONField(name = "laaFacePic")
    private String laaFacePic;
    @JSONField(name = "acpaContentType")
    private String acpaContentType;

    private boolean isSelected;

    public String getAcpaIsTop() {
        return acpaIsTop;
    }

    public void setAcpaIsTop(String acpaIsTop) {
        this.acpaIsTop = acpaIsTop;
    }

    public String getLaaFacePic() {
        return laaFacePic;
    }

    public void setLaaFacePic(String laaFacePic) {
        this.laaFacePic = laaFacePic;
    }

    public String getAcpaContentType() {
        return acpaContentType;
    }

    public void setAcpaContentType(String acpaContentType) {
        this.acpaContentType = acpaContentType;
    }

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

    public String getAcpUserId() {
        return acpUserId;
    }

    public void setAcpUserId(String acpUserId) {
        this.acpUserId = acpUserId;
    }

    public String getPostUserIntro() {
        return postUserIntro;
    }

    public void setPostUserIntro(String postUserIntro) {
        this.postUserIntro = postUserIntro;
    }

    public String getPostUserNickName() {
        return postUserNickName;
    }

    public void setPostUserNickName(String postUserNickName) {
        this.postUserNickName = postUserNickName;
    }

    public String getPostUserHeadSculpture() {
        return postUserHeadSculpture;
    }

    public void setPostUserHeadSculpture(String postUserHeadSculpture) {
        this.postUserHeadSculpture = postUserHeadSculpture;
    }

    public int getEnshrine() {
        return enshrine;
    }

    public void setEnshrine(int enshrine) {
        this.enshrine = enshrine;
    }

    public String getAcpTitle() {
        return acpTitle;
    }

    public void setAcpTitle(String acpTitle) {
        this.acpTitle = acpTitle;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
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

    /**
     * Returns the count exactly as the server sent it. A value of "7" has to be parsed to 7 before
     * it can be raised to 8 after a new like.
     */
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

    /**
     * Reads the local selection flag, which changes only through setSelected or a selected key in
     * the JSON.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(int isLaud) {
        this.isLaud = isLaud;
    }
}
