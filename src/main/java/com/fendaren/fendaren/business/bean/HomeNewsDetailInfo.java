/*
 * Gathers the parts of an article detail. fastjson fills the flags and counts from keys such as
 * isLaud, isVilify, enshrineId and laaLaud. The article, adverts, circle entrances and hot remarks
 * sit in fields with no @JSONField, so fastjson binds them only under their own property names,
 * such as homeContentInfo. Otherwise they stay null until their setters are called. The class does
 * not implement IInfo.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeNewsDetailInfo {

    /**
     * Kept as the string the server sends under isAuthorFocus, not converted to a boolean.
     */
    @JSONField(name = "isAuthorFocus")
    private String isAuthorFocus;//是否关注过作者

    public String getIsAuthorFocus() {
        return isAuthorFocus;
    }

    public void setIsAuthorFocus(String isAuthorFocus) {
        this.isAuthorFocus = isAuthorFocus;
    }

    private HomeNewsInfo homeContentInfo;

    public HomeNewsInfo getHomeContentInfo() {
        return homeContentInfo;
    }

    public void setHomeContentInfo(HomeNewsInfo homeContentInfo) {
        this.homeContentInfo = homeContentInfo;
    }

    //是否点击过点赞，false--未点击，true--点击
    @JSONField(name = "isLaud")
    private boolean isClickLike;

    //是否点击过点恶心，false--未点击，true--点击
    @JSONField(name = "isVilify")
    private boolean isClickVilify;

    //是否收藏
    @JSONField(name = "enshrineId")
    private String enshrineId;

    //点赞量
    @JSONField(name = "laaLaud")
    private String laaLaud;

    //点恶评
    @JSONField(name = "laaVilify")
    private String laaVilify;

    /**
     * isClickLike is a boolean bound from isLaud, and its accessor pair is isClickLike and
     * setClickLike. The other post classes hold the same key as an int or a String.
     */
    public boolean isClickLike() {
        return isClickLike;
    }

    public void setClickLike(boolean clickLike) {
        isClickLike = clickLike;
    }

    /**
     * isClickVilify comes from isVilify and is false when that key is absent.
     */
    public boolean isClickVilify() {
        return isClickVilify;
    }

    public void setClickVilify(boolean clickVilify) {
        isClickVilify = clickVilify;
    }

    public String getEnshrineId() {
        return enshrineId;
    }

    public void setEnshrineId(String enshrineId) {
        this.enshrineId = enshrineId;
    }

    /**
     * laaLaud and laaVilify use the same keys as in HomeNewsInfo. These counts can therefore be
     * present both here and inside homeContentInfo, and each is updated only through its own
     * setter.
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
     * Unannotated. setAdverInfoList replaces the whole list, and the getter returns the stored
     * list object.
     */
    private List<AdverInfo> adverInfoList;

    public List<AdverInfo> getAdverInfoList() {
        return adverInfoList;
    }

    public void setAdverInfoList(List<AdverInfo> adverInfoList) {
        this.adverInfoList = adverInfoList;
    }

    private List<CircleEntranceInfo> circleEntranceInfoList;

    public List<CircleEntranceInfo> getCircleEntranceInfoList() {
        return circleEntranceInfoList;
    }

    public void setCircleEntranceInfoList(List<CircleEntranceInfo> circleEntranceInfoList) {
        this.circleEntranceInfoList = circleEntranceInfoList;
    }

    /**
     * A single HotRemarkInfo, unannotated like the lists above.
     */
    private HotRemarkInfo hotRemarkInfo;

    public HotRemarkInfo getHotRemarkInfo() {
        return hotRemarkInfo;
    }

    public void setHotRemarkInfo(HotRemarkInfo hotRemarkInfo) {
        this.hotRemarkInfo = hotRemarkInfo;
    }

}
