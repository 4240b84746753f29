/*
 * Holds the current user's message counts as fastjson binds them: the unread total and three
 * per-type counts named in the comment below.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取当前用户的消息数量
 */
public class UserMsgsInfo {


    /**
     * t1Num  文章评论数量
     * t2Num  点赞数量
     * t3Num  系统数量
     * msgUnReadNum  全部数量
     */

    @JSONField(name = "msgUnReadNum")
    private String msgUnReadNum;

    /**
     * The per-type counts are ints and default to 0 when a key is absent, but msgUnReadNum is a
     * String that stays null, so the total needs a null check and parsing.
     */
    @JSONField(name = "t2Num")
    private int t2Num;


    @JSONField(name = "t1Num")
    private int t1Num;

    @JSONField(name = "t3Num")
    private int t3Num;

    public String getMsgUnReadNum() {
        return msgUnReadNum;
    }

    public void setMsgUnReadNum(String msgUnReadNum) {
        this.msgUnReadNum = msgUnReadNum;
    }

    public int getT2Num() {
        return t2Num;
    }

    public void setT2Num(int t2Num) {
        this.t2Num = t2Num;
    }

    public int getT1Num() {
        return t1Num;
    }

    public void setT1Num(int t1Num) {
        this.t1Num = t1Num;
    }

    public int getT3Num() {
        return t3Num;
    }

    public void setT3Num(int t3Num) {
        this.t3Num = t3Num;
    }
}
