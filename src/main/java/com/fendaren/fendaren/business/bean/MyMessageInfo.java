/*
 * Represents one entry of the user's message list as fastjson reads it, each field taking the JSON
 * key named in its annotation. An id is offered to shared code through IInfo, and the rest is read
 * through plain getters and setters.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

/**
 * 我的消息
 */
public class MyMessageInfo extends BaseSelectBean implements IInfo {

    /*"aumType": "用户 , 用来区分消息类型，比如是系统消息，或是业主，还是提示消息",
      "aumTitle": "接收会员名字或通知的标题",
      "aumId": " 发送的会员ID,对于系统消息可以为系统id",
      "aumContent": "消息内容",
      "aumTime": "消息发送时间"
      "aumSubType":"子类型", //1聊天 2需求 3物品 4活动 5新闻 6求助（业主） 7活动（业主） 8标题评论 9内容评论
      "sendUbiNickName":"发送消息用户的昵称"
      "ubi_id": "会员ID",
      "sendUbiHeadSculpture":"发送消息用户的头像地址",
      "aumRead": 1, //1已读 0未读
     */

    @JSONField(name = "aumTitle")
    private String aumTitle;
    /**
     * Held as a String, so read-state checks compare text such as "1", and a missing key leaves it
     * null rather than 0.
     */
    @JSONField(name = "aumRead")
    private String aumRead;
    @JSONField(name = "aumType")
    private String aumType;
    @JSONField(name = "aumId")
    private String aumId;
    @JSONField(name = "aumContent")
    private String aumContent;
    @JSONField(name = "aumTime")
    private String aumTime;
    /**
     * Parsed as an int, unlike aumType which stays a String; a missing key leaves it at 0, which
     * is none of the listed subtypes.
     */
    @JSONField(name = "aumSubType")
    private int aumSubType;
    /**
     * The sender's head image and nickname travel inside each message, beside the sender id held
     * in aumSendUserId.
     */
    @JSONField(name = "sendUbiHeadSculpture")
    private String sendUbiHeadSculpture;
    @JSONField(name = "sendUbiNickName")
    private String sendUbiNickName;

    public String getSendUbiNickName() {
        return sendUbiNickName;
    }

    public void setSendUbiNickName(String sendUbiNickName) {
        this.sendUbiNickName = sendUbiNickName;
    }

    /**
     * This is the field getId returns; its key is aumUserId, distinct from aumId and from
     * aumSendUserId, so these three ids are not interchangeable.
     */
    @JSONField(name = "aumUserId")
    private String id;
    @JSONField(name = "aumSendUserId")
    private String aumSendUserId;
    /**
     * The key is snake_case, so the field and its accessors getUbi_id and setUbi_id keep the
     * underscore to match it.
     */
    @JSONField(name = "ubi_id")
    private String ubi_id;

    public String getUbi_id() {
        return ubi_id;
    }

    public void setUbi_id(String ubi_id) {
        this.ubi_id = ubi_id;
    }

    public String getSendUbiHeadSculpture() {
        return sendUbiHeadSculpture;
    }

    public void setSendUbiHeadSculpture(String sendUbiHeadSculpture) {
        this.sendUbiHeadSculpture = sendUbiHeadSculpture;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {

    }

    public String getAumSendUserId() {
        return aumSendUserId;
    }

    public void setAumSendUserId(String aumSendUserId) {
        this.aumSendUserId = aumSendUserId;
    }

    public String getAumTitle() {
        return aumTitle;
    }

    public void setAumTitle(String aumTitle) {
        this.aumTitle = aumTitle;
    }

    public String getAumRead() {
        return aumRead;
    }

    public void setAumRead(String aumRead) {
        this.aumRead = aumRead;
    }

    public String getAumType() {
        return aumType;
    }

    public void setAumType(String aumType) {
        this.aumType = aumType;
    }

    public String getAumId() {
        return aumId;
    }

    public void setAumId(String aumId) {
        this.aumId = aumId;
    }

    public String getAumContent() {
        return aumContent;
    }

    public void setAumContent(String aumContent) {
        this.aumContent = aumContent;
    }

    public String getAumTime() {
        return aumTime;
    }

    public void setAumTime(String aumTime) {
        this.aumTime = aumTime;
    }


    public int getAumSubType() {
        return aumSubType;
    }

    public void setAumSubType(int aumSubType) {
        this.aumSubType = aumSubType;
    }
}
