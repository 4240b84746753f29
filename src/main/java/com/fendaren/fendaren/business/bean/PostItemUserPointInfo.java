/*
 * Holds one user from a like list, as parsed from the like-info replies. The id, nickname and
 * ubiHeadSculpture are Strings that stay null when absent.
 */
package com.fendaren.fendaren.business.bean;

/**
 * One user in a like list ("users" of the like-info responses).
 */
public class PostItemUserPointInfo {
    private String userId;

    private String nickName;

    /**
     * Kept exactly as the reply gives it; no host is added here.
     */
    private String ubiHeadSculpture;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUbiHeadSculpture() {
        return ubiHeadSculpture;
    }

    public void setUbiHeadSculpture(String ubiHeadSculpture) {
        this.ubiHeadSculpture = ubiHeadSculpture;
    }
}
