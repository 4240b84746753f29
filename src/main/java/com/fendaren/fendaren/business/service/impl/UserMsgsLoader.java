/*
 * Parses the reObj field of a messages response into a UserMsgsInfo, which getUserMsgsInfo returns
 * after parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.UserMsgsInfo;

/**
 * <pre>
 *@function获取消息
 * <pre>
 */
public class UserMsgsLoader extends BaseResponseService {

    //获取消息对象
    private UserMsgsInfo userMsgsInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        userMsgsInfo = JSON.parseObject(jsonObject.getString("reObj"), UserMsgsInfo.class);
    }

    public UserMsgsInfo getUserMsgsInfo() {
        return userMsgsInfo;
    }

}
