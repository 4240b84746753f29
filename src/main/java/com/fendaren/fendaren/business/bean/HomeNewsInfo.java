/*
 * Holds one article as fastjson binds it from laa-prefixed keys, plus the unprefixed keys
 * articleType, userId, enshrineTime and recommendTime. It extends NewsItemType and implements
 * IInfo, exposing laaId through getId and setId. Every count, including likes, reads, saves and
 * shares, is a raw string and has to be parsed before arithmetic. isSelected has no @JSONField.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

public class HomeNewsInfo extends NewsItemType implements IInfo{
    /**
     * laaId becomes the IInfo id returned by getId.
     */
    @JSONField(name = "laaId")
    private String id;

    //文章封面
    @JSONField(name = "laaFacePic")
    private String laaFacePic;

    //文章标题
    @JSONField(name = "laaTittle")
    private String laaTittle;

    //文章标签
    @JSONField(name = "laaTabloid")
    private String laaTabloid;

    //文章内容
    @JSONField(name = "laaContent")
    private String laaContent;

    //发表时间
    @JSONField(name = "laaPublicTime")
    private String laaPublicTime;

    //文章来源
    @JSONField(name = "laaFrom")
    private String laaFrom;

    //备注信息
    @JSONField(name = "laaRemark")
    private String laaRemark;

    //点赞量
    @JSONField(name = "laaLaud")
    private String laaLaud;

    //点恶评
    @JSONField(name = "laaVilify")
    private String laaVilify;

    //浏览量
    @JSONField(name = "laaRead")
    private String laaRead;

    //收藏量
    @JSONField(name = "laaEnshrine")
    private String laaEnshrine;

    //分享量
    @JSONField(name = "laaShare")
    private String laaShare;

    //推荐量
    @JSONField(name = "laaNominate")
    private String laaNominate;

    //作者
    @JSONField(name = "laaAuthor")
    private String laaAuthor;

    //文章类型
    @JSONField(name = "articleType")
    private String articleType;

    //作者ID
    @JSONField(name = "userId")
    private String authorUserId;

    /**
     * Bound from laaUserHeadPic. It sits beside authorUserId, which comes from the unprefixed
     * userId key rather than an laa key.
     */
    @JSONField(name = "laaUserHeadPic")
    private String laaUserHeadPic;

    //收藏时间
    @JSONField(name = "enshrineTime")
    private String enshrineTime;

    //推荐时间
    @JSONField(name = "recommendTime")
    private String recommendTime;

    /**
     * Filled from enshrineTime, which has no laa prefix. It is null for items parsed from JSON
     * without that key.
     */
    public String getEnshrineTime() {
        return enshrineTime;
    }

    public void setEnshrineTime(String enshrineTime) {
        this.enshrineTime = enshrineTime;
    }

    /**
     * authorUserId is filled from userId, so the getter name and the JSON key differ.
     */
    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public String getLaaUserHeadPic() {
        return laaUserHeadPic;
    }

    public void setLaaUserHeadPic(String laaUserHeadPic) {
        this.laaUserHeadPic = laaUserHeadPic;
    }

    /* selected handle */
    private boolean isSelected;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getLaaFacePic() {
        return laaFacePic;
    }

    public void setLaaFacePic(String laaFacePic) {
        this.laaFacePic = laaFacePic;
    }

    /**
     * The annotation key laaTittle must match the server key character for character. Changing
     * either spelling leaves the title null after parsing.
     */
    public String getLaaTittle() {
        return laaTittle;
    }

    public void setLaaTittle(String laaTittle) {
        this.laaTittle = laaTittle;
    }

    public String getLaaTabloid() {
        return laaTabloid;
    }

    public void setLaaTabloid(String laaTabloid) {
        this.laaTabloid = laaTabloid;
    }

    public String getLaaContent() {
        return laaContent;
    }

    public void setLaaContent(String laaContent) {
        this.laaContent = laaContent;
    }

    public String getLaaPublicTime() {
        return laaPublicTime;
    }

    public void setLaaPublicTime(String laaPublicTime) {
        this.laaPublicTime = laaPublicTime;
    }

    public String getLaaFrom() {
        return laaFrom;
    }

    public void setLaaFrom(String laaFrom) {
        this.laaFrom = laaFrom;
    }

    public String getLaaRemark() {
        return laaRemark;
    }

    public void setLaaRemark(String laaRemark) {
        this.laaRemark = laaRemark;
    }

    /**
     * Returned as sent, so an empty or non-numeric value passes through unchanged. A value of "12"
     * has to be parsed to 12 before it can become 13 after a new like.
     */
    public String getLaaLaud() {
        return laaLaud;
    }

    public void setLaaLaud(String laaLaud) {
        this.laaLaud = laaLaud;
    }

    public String getLaaVilify() {
        return laaVilify;
    }

    public void setLaaVilify(String laaVilify) {
        this.laaVilify = laaVilify;
    }

    /**
     * The read count is a string as well, with the same parsing need as the other counts.
     */
    public String getLaaRead() {
        return laaRead;
    }

    public void setLaaRead(String laaRead) {
        this.laaRead = laaRead;
    }

    public String getLaaEnshrine() {
        return laaEnshrine;
    }

    public void setLaaEnshrine(String laaEnshrine) {
        this.laaEnshrine = laaEnshrine;
    }

    public String getLaaShare() {
        return laaShare;
    }

    public void setLaaShare(String laaShare) {
        this.laaShare = laaShare;
    }

    public String getLaaNominate() {
        return laaNominate;
    }

    public void setLaaNominate(String laaNominate) {
        this.laaNominate = laaNominate;
    }

    public String getLaaAuthor() {
        return laaAuthor;
    }

    public void setLaaAuthor(String laaAuthor) {
        this.laaAuthor = laaAuthor;
    }

    /**
     * Starts false on each parsed item unless the JSON carries a selected key. Otherwise only
     * setSelected changes it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    /**
     * Filled from the unprefixed recommendTime key and null when that key is absent.
     */
    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }
}
