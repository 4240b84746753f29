/*
 * Parses reObj as a JSON array of MyMessageInfo, which getMyMessages returns after parseData has
 * run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.MyMessageInfo;

import java.util.List;

/**
 * <pre>
 *@function我的消息
 * <pre>
 */
public class MyMessageListLoader extends BaseResponseService {

    //我的消息
    private List<MyMessageInfo> myMessages = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj leaves the list null, and each parse replaces it.
        myMessages = JSON.parseArray(jsonObject.getString("reObj"), MyMessageInfo.class);
    }

    public List<MyMessageInfo> getMyMessages() {
        return myMessages;
    }

}
