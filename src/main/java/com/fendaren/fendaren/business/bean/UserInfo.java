/*
 * Keeps a user's basic profile as fastjson binds it, each field taking the key named in its
 * annotation, with ubiId exposed as the IInfo id. Besides the profile keys listed below, it
 * carries three counters for collections, follows and history.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

/**
 * 用户基础信息
 */
public class UserInfo implements IInfo {

    /**
     * ubiNickName, ubiEmail, ubiStatus, ubiHeadSculpture, ubiIntro, ubiSex,
     * ubiCreateTime, ubiAccount, ubiTel, ubiBirth, ubiId, ubiPwd, areaCode
     */


    @JSONField(name = "ubiId")
    private String id;

    @JSONField(name = "ubiNickName")
    private String ubiNickName;
    /**
     * An int; a response without ubiSex leaves 0, the same value a sent 0 would give.
     */
    @JSONField(name = "ubiSex")
    private int ubiSex;
    @JSONField(name = "ubiHeadSculpture")
    private String ubiHeadSculpture;
    /**
     * The birth date stays a String, so any date arithmetic must parse its text first.
     */
    @JSONField(name = "ubiBirth")
    private String ubiBirth;
    /**
     * Phone, email and account are plain Strings with no checking here; whatever the response
     * sends is stored as is.
     */
    @JSONField(name = "ubiTel")
    private String ubiTel;
    @JSONField(name = "ubiEmail")
    private String ubiEmail;
    @JSONField(name = "ubiAccount")
    private String ubiAccount;
    @JSONField(name = "ubiPwd")
    private String ubiPwd;
    /**
     * An int status, defaulting to 0 when the key is missing.
     */
    @JSONField(name = "ubiStatus")
    private int ubiStatus;
    /**
     * A long, while ubiBirth stays a String, so the two times need different handling; a missing
     * key leaves 0.
     */
    @JSONField(name = "ubiCreateTime")
    private long ubiCreateTime;
    @JSONField(name = "ubiIntro")
    private String ubiIntro;
    /**
     * A String, so its text is kept exactly as sent.
     */
    @JSONField(name = "areaCode")
    private String areaCode;
    /**
     * The counts the my tab shows: collections, follows and read history.
     */
    @JSONField(name = "collectNum")
    private String collectNum;
    /**
     * Like collectNum and historyNum, held as a String; Integer.parseInt("3") gives 3, while a
     * missing key leaves null and Integer.parseInt(null) throws NumberFormatException.
     */
    @JSONField(name = "followNum")
    private String followNum;
    @JSONField(name = "historyNum")
    private String historyNum;

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getHistoryNum() {
        return historyNum;
    }

    public void setHistoryNum(String historyNum) {
        this.historyNum = historyNum;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getUbiIntro() {
        return ubiIntro;
    }

    public void setUbiIntro(String ubiIntro) {
        this.ubiIntro = ubiIntro;
    }

    /**
     * Returns the value bound from ubiId, so code that works on IInfo objects sees the user's
     * ubiId as the id.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getUbiNickName() {
        return ubiNickName;
    }

    public void setUbiNickName(String ubiNickName) {
        this.ubiNickName = ubiNickName;
    }

    public int getUbiSex() {
        return ubiSex;
    }

    public void setUbiSex(int ubiSex) {
        this.ubiSex = ubiSex;
    }

    public String getUbiHeadSculpture() {
        return ubiHeadSculpture;
    }

    public void setUbiHeadSculpture(String ubiHeadSculpture) {
        this.ubiHeadSculpture = ubiHeadSculpture;
    }

    public String getUbiBirth() {
        return ubiBirth;
    }

    public void setUbiBirth(String ubiBirth) {
        this.ubiBirth = ubiBirth;
    }

    public String getUbiTel() {
        return ubiTel;
    }

    public void setUbiTel(String ubiTel) {
        this.ubiTel = ubiTel;
    }

    public String getUbiEmail() {
        return ubiEmail;
    }

    public void setUbiEmail(String ubiEmail) {
        this.ubiEmail = ubiEmail;
    }

    public String getUbiAccount() {
        return ubiAccount;
    }

    public void setUbiAccount(String ubiAccount) {
        this.ubiAccount = ubiAccount;
    }

    public String getUbiPwd() {
        return ubiPwd;
    }

    public void setUbiPwd(String ubiPwd) {
        this.ubiPwd = ubiPwd;
    }

    public int getUbiStatus() {
        return ubiStatus;
    }

    public void setUbiStatus(int ubiStatus) {
        this.ubiStatus = ubiStatus;
    }

    public long getUbiCreateTime() {
        return ubiCreateTime;
    }

    public void setUbiCreateTime(long ubiCreateTime) {
        this.ubiCreateTime = ubiCreateTime;
    }
}
