/*
 * Holds one comment record that fastjson maps, each field tied to a JSON key through its
 * annotation. It implements IInfo so that generic code can identify it through getId and setId.
 * Every value is a String except aarTime, so counts and flags arrive as text and callers must
 * parse them themselves.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class ArticleCommentInfo implements IInfo {
    /**
     * The JSON key aarId lands in the field id, which is what getId returns to IInfo consumers.
     * Renaming the key here changes the identifier every caller sees.
     */
    @JSONField(name = "aarId")
    private String id;
    @JSONField(name = "aarLaud")
    private String aarLaud;
    @JSONField(name = "aarContent")
    private String aarContent;
    @JSONField(name = "aarPaterId")
    private String aarPaterId;
    @JSONField(name = "aarStatus")
    private String aarStatus;
    @JSONField(name = "aarArticleId")
    private String aarArticleId;
    @JSONField(name = "aarUserId")
    private String aarUserId;
    /**
     * Kept as text, so the flag read from JSON is held as a string and is not converted to a
     * boolean.
     */
    @JSONField(name = "isLaud")
    private String isLaud;

    public String getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(String isLaud) {
        this.isLaud = isLaud;
    }

    public String getUbiHeadSculpture() {
        return ubiHeadSculpture;
    }

    public void setUbiHeadSculpture(String ubiHeadSculpture) {
        this.ubiHeadSculpture = ubiHeadSculpture;
    }

    /**
     * Declared below its getter and setter, which Java allows. fastjson still binds it to the
     * ubiHeadSculpture key through the annotation.
     */
    @JSONField(name = "ubiHeadSculpture")
    private String ubiHeadSculpture;
    @JSONField(name = "nickName")
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * A boxed Long, so it stays null when the JSON has no aarTime key. Code that unboxes it needs
     * a null check first.
     */
    @JSONField(name = "aarTime")
    private Long aarTime;
    @JSONField(name = "aarVilify")
    private String aarVilify;
    /**
     * Stored as a String like the other counts here, so arithmetic needs a parse, and
     * Integer.parseInt throws on null or non-numeric text.
     */
    @JSONField(name = "replyNum")
    private String replyNum;
    @JSONField(name = "laaRemark")
    private String laaRemark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAarLaud() {
        return aarLaud;
    }

    public void setAarLaud(String aarLaud) {
        this.aarLaud = aarLaud;
    }

    public String getAarContent() {
        return aarContent;
    }

    public void setAarContent(String aarContent) {
        this.aarContent = aarContent;
    }

    public String getAarPaterId() {
        return aarPaterId;
    }

    public void setAarPaterId(String aarPaterId) {
        this.aarPaterId = aarPaterId;
    }

    public String getAarStatus() {
        return aarStatus;
    }

    public void setAarStatus(String aarStatus) {
        this.aarStatus = aarStatus;
    }

    public String getAarArticleId() {
        return aarArticleId;
    }

    public void setAarArticleId(String aarArticleId) {
        this.aarArticleId = aarArticleId;
    }

    public String getAarUserId() {
        return aarUserId;
    }

    public void setAarUserId(String aarUserId) {
        this.aarUserId = aarUserId;
    }

    public Long getAarTime() {
        return aarTime;
    }

    public void setAarTime(Long aarTime) {
        this.aarTime = aarTime;
    }

    public String getAarVilify() {
        return aarVilify;
    }

    public void setAarVilify(String aarVilify) {
        this.aarVilify = aarVilify;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public String getLaaRemark() {
        return laaRemark;
    }

    public void setLaaRemark(String laaRemark) {
        this.laaRemark = laaRemark;
    }
}
