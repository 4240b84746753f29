package com.fendaren.fendaren.business.bean;

/**
 * Post and fans counts of a circle, parsed from "reObj" of the follow and publish responses.
 */
public class PostFansInfo {
    private String postNum;

    private String fansCount;

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }
}
