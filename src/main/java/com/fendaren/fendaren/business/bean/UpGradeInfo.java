/*
 * Describes an available app release as the server sends it, bound by fastjson from the key named
 * in each field's annotation. It carries the version, download location, size, device type,
 * status, description text and the forced-update flag.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 版本更新的返回信息
 */
public class UpGradeInfo {

    /**
     * "id",id
     * "appVersion",	//版本号
     * "appVesionName",  //版本名称
     * "apkSize",	    //安装包大小
     * "appDownloadUrl",	//下载路径
     * "appDeviceType",    //版本类型	IOS 或者 Android
     * "appStatus",		//版本状态（CODE,YYXX）
     * "appShowContent",    //描述内容
     * "createTime",	//创建时间
     * "appIsForcedUpdate"     //是否强制更新
     */

    /**
     * 是否强制更新 1 0
     */
    @JSONField(name = "appIsForcedUpdate")
    private int appIsForcedUp;
    /**
     * An int here, unlike the String ids of the other beans, and the class does not implement
     * IInfo.
     */
    @JSONField(name = "id")
    private int id;
    /**
     * Held as a String, so compareTo orders versions as text: "1.10" sorts before "1.9".
     */
    @JSONField(name = "appVersion")
    private String appVersion;
    /**
     * The key keeps the spelling appVesionName, and the field matches it, so the two must change
     * together.
     */
    @JSONField(name = "appVesionName")
    private String appVesionName;
    /**
     * An int size; a missing key leaves 0 rather than null.
     */
    @JSONField(name = "apkSize")
    private int apkSize;
    @JSONField(name = "appDownloadUrl")
    private String appDownloadUrl;
    @JSONField(name = "appDeviceType")
    private String appDeviceType;
    @JSONField(name = "appStatus")
    private String appStatus;
    @JSONField(name = "appShowContent")
    private String appShowContent;
    @JSONField(name = "createTime")
    private String createTime;

    /**
     * The Java name differs from the JSON key appIsForcedUpdate; the field's annotation keeps the
     * wire key, so renaming the field or these accessors does not change parsing, and a missing
     * key leaves 0.
     */
    public int getAppIsForcedUp() {
        return appIsForcedUp;
    }

    public void setAppIsForcedUp(int appIsForcedUp) {
        this.appIsForcedUp = appIsForcedUp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVesionName() {
        return appVesionName;
    }

    public void setAppVesionName(String appVesionName) {
        this.appVesionName = appVesionName;
    }

    public int getApkSize() {
        return apkSize;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppDeviceType() {
        return appDeviceType;
    }

    public void setAppDeviceType(String appDeviceType) {
        this.appDeviceType = appDeviceType;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getAppShowContent() {
        return appShowContent;
    }

    public void setAppShowContent(String appShowContent) {
        this.appShowContent = appShowContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
