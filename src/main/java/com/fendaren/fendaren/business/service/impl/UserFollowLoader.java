/*
 * Parses the reObj field of a follow-or-unfollow response into a UserFollowOrCancelInfo, which the
 * getter returns after parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.UserFollowOrCancelInfo;

/**
 * <pre>
 *@function关注或取消关注用户
 * <pre>
 */
public class UserFollowLoader extends BaseResponseService {

    //关注或取消关注结果对象
    private UserFollowOrCancelInfo userFollowOrCancelInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj leaves the result null, and each parse replaces the earlier object.
        userFollowOrCancelInfo = JSON.parseObject(jsonObject.getString("reObj"), UserFollowOrCancelInfo.class);
    }

    public UserFollowOrCancelInfo getUserFollowOrCancelInfo() {
        return userFollowOrCancelInfo;
    }

}
