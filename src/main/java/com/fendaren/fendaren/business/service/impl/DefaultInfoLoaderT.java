/*
 * Maps the "reObj" field of a response onto one DefaultInfo held in a field and exposed by
 * getDefaultInfo. It is null before parseData runs and is replaced by every later parse.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.DefaultInfo;

public class DefaultInfoLoaderT extends BaseResponseService {

    private DefaultInfo defaultInfo = null;
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String  content = jsonObject.getString("reObj");
        defaultInfo = JSON.parseObject(content,DefaultInfo.class);
    }

    public DefaultInfo getDefaultInfo() {
        return defaultInfo;
    }
}
