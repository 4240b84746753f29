/*
 * Parses the reObj field of a response into a DefaultInfo, which getDefaultInfo returns after
 * parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.DefaultInfo;

/**
 * <pre>
 *@function获取默认的字段信息
 * <pre>
 */
public class DefaultInfoAdapter extends BaseResponseService {

    //默认字段信息对象
    private DefaultInfo defaultInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse overwrites the earlier result.
        defaultInfo = JSON.parseObject(jsonObject.getString("reObj"), DefaultInfo.class);
    }

    public DefaultInfo getDefaultInfo() {
        return defaultInfo;
    }

}
