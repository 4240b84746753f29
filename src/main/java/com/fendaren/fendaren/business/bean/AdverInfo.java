/*
 * Holds one record that fastjson fills from, or writes to, a JSON object whose keys match the five
 * field names exactly. It carries no logic beyond getters and setters.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdverInfo {
    @JSONField(name = "adContent")
    private String adContent;
    @JSONField(name = "aaId")
    private int aaId;
    @JSONField(name = "adTitle")
    private String adTitle;
    @JSONField(name = "adExpireTime")
    private long adExpireTime;
    @JSONField(name = "adForeignUrl")
    private String adForeignUrl;

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public int getAaId() {
        return aaId;
    }

    public void setAaId(int aaId) {
        this.aaId = aaId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public long getAdExpireTime() {
        return adExpireTime;
    }

    public void setAdExpireTime(long adExpireTime) {
        this.adExpireTime = adExpireTime;
    }

    public String getAdForeignUrl() {
        return adForeignUrl;
    }

    public void setAdForeignUrl(String adForeignUrl) {
        this.adForeignUrl = adForeignUrl;
    }
}
