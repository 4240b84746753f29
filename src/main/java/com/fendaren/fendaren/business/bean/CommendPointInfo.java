/*
 * Holds a like count, a liked flag and the liking users under the keys laud, isLaud and users. It
 * has the same fields and keys as CirclePostItemLikeInfo, so the same JSON object parses into
 * either class.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CommendPointInfo {
    @JSONField(name="laud")
    private String laud;//点赞量

    @JSONField(name="isLaud")
    private String isLaud;//是否点赞

    /**
     * A single PostItemUserPointInfo object is bound from users.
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
