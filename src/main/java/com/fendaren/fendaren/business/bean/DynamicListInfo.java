/*
 * Holds a dynamics list reply as two separate lists of DynamicsBean, the hot items and the history
 * items. It also nests a bean for an author shown with follow state. Either list stays null, not
 * empty, when the reply omits it, so check before iterating or sizing it.
 */
package com.fendaren.fendaren.business.bean;

import java.util.List;

/**
 * 动态列表: hot dynamics and history dynamics
 */
public class DynamicListInfo {

    private List<DynamicsBean> hotsDynamics;

    private List<DynamicsBean> historyDynamics;

    public List<DynamicsBean> getHotsDynamics() {
        return hotsDynamics;
    }

    public void setHotsDynamics(List<DynamicsBean> hotsDynamics) {
        this.hotsDynamics = hotsDynamics;
    }

    public List<DynamicsBean> getHistoryDynamics() {
        return historyDynamics;
    }

    public void setHistoryDynamics(List<DynamicsBean> historyDynamics) {
        this.historyDynamics = historyDynamics;
    }

    /**
     * 推荐关注的作者; isFollow is "0" or "1".
     */
    public static class AuthorDynamicBean {

        /**
         * Every author field is a String that stays null when the reply omits it.
         */
        private String sid;
        private String nickname;
        private String logo;
        private String desc;
        /**
         * Kept as the text "0" or "1", so compare it with "1".equals rather than parsing it; a
         * missing value is null.
         */
        private String isFollow;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }
    }
}
