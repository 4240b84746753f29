/*
 * Holds a post's like count, the liked flag and the liking users, bound by fastjson from the keys
 * laud, isLaud and users. The count and the flag are both strings, kept as sent.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CirclePostItemLikeInfo {

    @JSONField(name="laud")
    private String laud;//点赞量

    @JSONField(name="isLaud")
    private String isLaud;//是否点赞

    /**
     * The users key maps to a single PostItemUserPointInfo object, not a list.
     */
    @JSONField(name="users")
    private PostItemUserPointInfo postItemUserPointInfo;//点赞用户信息

    public String getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(String isLaud) {
        this.isLaud = isLaud;
    }

    public String getLaud() {
        return laud;
    }

    public void setLaud(String laud) {
        this.laud = laud;
    }

    public PostItemUserPointInfo getPostItemUserPointInfo() {
        return postItemUserPointInfo;
    }

    public void setPostItemUserPointInfo(PostItemUserPointInfo postItemUserPointInfo) {
        this.postItemUserPointInfo = postItemUserPointInfo;
    }
}
