/*
 * Parses the reObj field of a response into a UserInfo, which getUserInfo returns after parseData
 * runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.UserInfo;

/**
 * <pre>
 *@function加载用户信息
 * <pre>
 */
public class UserInfoLoader extends BaseResponseService {

    //获取用户信息对象
    private UserInfo userInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        userInfo = JSON.parseObject(jsonObject.getString("reObj"), UserInfo.class);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
