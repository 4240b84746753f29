/*
 * Holds the data object of a like-or-dislike response: the user's own like and dislike flags and
 * the two totals, each bound by fastjson from the key named in its annotation.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 点赞或者踩 返回的数据类
 */
public class PointLikeOrDownInfo {
    /**
     * {"message":"html字符串（如果是错误提显示:错误信息，否则显示内容为空）",
     * "data":{"isLaud":"0 /1 (0表示用户没有点点赞，否则反之)","laaLaud":"点赞数",
     * isVilify":"0/1(0表示用户没有点踩，否则反之)","laaVilify":"点踩数"},"code":2100}
     */

    @JSONField(name = "isLaud")
    private String isLaud;
    /**
     * The totals are Strings like the flags, so a missing key leaves null, and arithmetic on them
     * needs Integer.parseInt first.
     */
    @JSONField(name = "laaLaud")
    private String laaLaud;
    @JSONField(name = "isVilify")
    private String isVilify;
    @JSONField(name = "laaVilify")
    private String laaVilify;

    public String getIsLaud() {
        return isLaud;
    }

    public void setIsLaud(String isLaud) {
        this.isLaud = isLaud;
    }

    public String getIsVilify() {
        return isVilify;
    }

    public void setIsVilify(String isVilify) {
        this.isVilify = isVilify;
    }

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
}
