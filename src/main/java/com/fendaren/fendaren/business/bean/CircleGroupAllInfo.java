/*
 * Holds a composite response that fastjson builds from one JSON object: a nested TodayTopicBean, a
 * nested UserCircleSetBean and a list of CricleUsersInfo records. The three top-level fields carry
 * no annotations, so fastjson matches them by the property names todayTopic, userCircleSet and
 * cricleUsers taken from the accessors. Each nested static class is a plain bean with annotated
 * fields, and fastjson creates it through its implicit no-argument constructor while walking the
 * JSON tree. Its IInfo methods carry no identity: getId always returns null and setId ignores its
 * argument.
 */
package com.fendaren.fendaren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pangu.bean.IInfo;

import java.util.List;

public class CircleGroupAllInfo implements IInfo {
    /**
     * This is null when the JSON has no todayTopic object, so callers that read its fields must
     * check it first.
     */
    private TodayTopicBean todayTopic;
    private UserCircleSetBean userCircleSet;
    /**
     * Typed with the separate CricleUsersInfo class, not the nested CricleUsersBean below, so
     * fastjson builds each element with the mappings of CricleUsersInfo. The key keeps the
     * spelling cricleUsers.
     */
    private List<CricleUsersInfo> cricleUsers;

    /**
     * Declared with the qualified nested type name, which is the same type as the TodayTopicBean
     * taken by the setter.
     */
    public CircleGroupAllInfo.TodayTopicBean getTodayTopic() {
        return todayTopic;
    }

    public void setTodayTopic(TodayTopicBean todayTopic) {
        this.todayTopic = todayTopic;
    }

    public UserCircleSetBean getUserCircleSet() {
        return userCircleSet;
    }

    public void setUserCircleSet(UserCircleSetBean userCircleSet) {
        this.userCircleSet = userCircleSet;
    }

    public List<CricleUsersInfo> getCricleUsers() {
        return cricleUsers;
    }

    public void setCricleUsers(List<CricleUsersInfo> cricleUsers) {
        this.cricleUsers = cricleUsers;
    }

    /**
     * A nested static bean with four annotated fields, two of them under snake_case keys. Being
     * static, it needs no outer instance to be constructed.
     */
    public static class CricleUsersBean {
        @JSONField(name = "cuNickName")
        private String cuNickName;
        /**
         * A primitive int, so an absent ubiId key leaves 0, and callers cannot tell that apart
         * from a real value of 0.
         */
        @JSONField(name = "ubiId")
        private int ubiId;
        @JSONField(name = "ubi_head_sculpture")
        private String ubi_head_sculpture;
        @JSONField(name = "ubi_nick_name")
        private String ubi_nick_name;

        /**
         * The getter and setter keep the underscore in their names, so the property name matches
         * the snake_case key ubi_nick_name.
         */
        public String getUbi_nick_name() {
            return ubi_nick_name;
        }

        public void setUbi_nick_name(String ubi_nick_name) {
            this.ubi_nick_name = ubi_nick_name;
        }

        public int getUbiId() {
            return ubiId;
        }

        public void setUbiId(int ubiId) {
            this.ubiId = ubiId;
        }

        public String getUbi_head_sculpture() {
            return ubi_head_sculpture;
        }

        public void setUbi_head_sculpture(String ubi_head_sculpture) {
            this.ubi_head_sculpture = ubi_head_sculpture;
        }

        public String getCuNickName() {
            return cuNickName;
        }

        public void setCuNickName(String cuNickName) {
            this.cuNickName = cuNickName;
        }
    }

    /**
     * A nested bean for one settings record. It repeats the four user fields of CricleUsersBean
     * alongside its own fields, whose keys start with lac.
     */
    public static class UserCircleSetBean {
        @JSONField(name = "lacUserId")
        private String lacUserId;
        /**
         * The two switches are Strings, so whatever text the JSON holds is stored unchanged, and
         * no boolean conversion happens here.
         */
        @JSONField(name = "isRecieveTopicPush")
        private String isRecieveTopicPush;
        @JSONField(name = "isRecieveNickName")
        private String isRecieveNickName;
        /**
         * An int, unlike the String lacUserId beside it, so a missing lacId reads as 0.
         */
        @JSONField(name = "lacId")
        private int lacId;
        @JSONField(name = "lacNoticeUpdateTime")
        private String lacNoticeUpdateTime;
        @JSONField(name = "lacNotice")
        private String lacNotice;
        @JSONField(name = "ubi_nick_name")
        private String ubi_nick_name;
        @JSONField(name = "ubiId")
        private int ubiId;
        @JSONField(name = "ubi_head_sculpture")
        private String ubi_head_sculpture;
        @JSONField(name = "cuNickName")
        private String cuNickName;

        public String getLacUserId() {
            return lacUserId;
        }

        public void setLacUserId(String lacUserId) {
            this.lacUserId = lacUserId;
        }

        public String getIsRecieveTopicPush() {
            return isRecieveTopicPush;
        }

        public void setIsRecieveTopicPush(String isRecieveTopicPush) {
            this.isRecieveTopicPush = isRecieveTopicPush;
        }

        public String getIsRecieveNickName() {
            return isRecieveNickName;
        }

        public void setIsRecieveNickName(String isRecieveNickName) {
            this.isRecieveNickName = isRecieveNickName;
        }

        public String getLacNoticeUpdateTime() {
            return lacNoticeUpdateTime;
        }

        public void setLacNoticeUpdateTime(String lacNoticeUpdateTime) {
            this.lacNoticeUpdateTime = lacNoticeUpdateTime;
        }

        /**
         * getLacId and setLacId are separated by the lacNotice accessors. fastjson pairs them by
         * name, not by position.
         */
        public int getLacId() {
            return lacId;
        }

        public String getLacNotice() {
            return lacNotice;
        }

        public void setLacNotice(String lacNotice) {
            this.lacNotice = lacNotice;
        }

        public void setLacId(int lacId) {
            this.lacId = lacId;
        }

        public String getUbi_nick_name() {
            return ubi_nick_name;
        }

        public void setUbi_nick_name(String ubi_nick_name) {
            this.ubi_nick_name = ubi_nick_name;
        }

        public int getUbiId() {
            return ubiId;
        }

        public void setUbiId(int ubiId) {
            this.ubiId = ubiId;
        }

        public String getUbi_head_sculpture() {
            return ubi_head_sculpture;
        }

        public void setUbi_head_sculpture(String ubi_head_sculpture) {
            this.ubi_head_sculpture = ubi_head_sculpture;
        }

        public String getCuNickName() {
            return cuNickName;
        }

        public void setCuNickName(String cuNickName) {
            this.cuNickName = cuNickName;
        }
    }

    /**
     * A nested bean for one topic entry. Its counters and ids are ints and its creation time is a
     * long, whereas CirclePostCommentInfo reads the same acp keys into Strings.
     */
    public static class TodayTopicBean {
        @JSONField(name = "acpCircleId")
        private int acpCircleId;
        @JSONField(name = "acpTitle")
        private String acpTitle;
        @JSONField(name = "acpPic")
        private String acpPic;
        /**
         * Primitive counters such as this one, acpEnshrine, acpLaud and acpShare default to 0 when
         * their key is absent. fastjson must convert the JSON value to int while parsing.
         */
        @JSONField(name = "acpRemark")
        private int acpRemark;
        /**
         * A long, so values beyond the int range, such as 1500000000000, fit without overflow.
         */
        @JSONField(name = "acpCreateTime")
        private long acpCreateTime;
        @JSONField(name = "acpContent")
        private String acpContent;
        @JSONField(name = "acpEnshrine")
        private int acpEnshrine;
        @JSONField(name = "acpLaud")
        private int acpLaud;
        @JSONField(name = "circleName")
        private String circleName;
        @JSONField(name = "acpId")
        private int acpId;
        @JSONField(name = "acpShare")
        private int acpShare;

        public String getAcpTitle() {
            return acpTitle;
        }

        public void setAcpTitle(String acpTitle) {
            this.acpTitle = acpTitle;
        }

        public String getAcpPic() {
            return acpPic;
        }

        public void setAcpPic(String acpPic) {
            this.acpPic = acpPic;
        }

        public int getAcpRemark() {
            return acpRemark;
        }

        public void setAcpRemark(int acpRemark) {
            this.acpRemark = acpRemark;
        }

        public long getAcpCreateTime() {
            return acpCreateTime;
        }

        public void setAcpCreateTime(long acpCreateTime) {
            this.acpCreateTime = acpCreateTime;
        }

        public int getAcpCircleId() {
            return acpCircleId;
        }

        public void setAcpCircleId(int acpCircleId) {
            this.acpCircleId = acpCircleId;
        }

        public int getAcpEnshrine() {
            return acpEnshrine;
        }

        public void setAcpEnshrine(int acpEnshrine) {
            this.acpEnshrine = acpEnshrine;
        }

        public String getAcpContent() {
            return acpContent;
        }

        public void setAcpContent(String acpContent) {
            this.acpContent = acpContent;
        }

        public int getAcpLaud() {
            return acpLaud;
        }

        public void setAcpLaud(int acpLaud) {
            this.acpLaud = acpLaud;
        }

        public int getAcpId() {
            return acpId;
        }

        public void setAcpId(int acpId) {
            this.acpId = acpId;
        }

        public int getAcpShare() {
            return acpShare;
        }

        public void setAcpShare(int acpShare) {
            this.acpShare = acpShare;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }
    }

    /**
     * Always returns null, so code that keys IInfo items by id gets no identifier for this
     * composite.
     */
    @Override
    public String getId() {
        return null;
    }

    /**
     * Discards its argument, so any id assigned through IInfo is lost, and the next getId still
     * returns null.
     */
    @Override
    public void setId(String id) {

    }
}
