/*
 * Parses the "reObj" string into a whole DynamicListInfo. getDynamicList returns it, and returns
 * null before a successful parse.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.DynamicListInfo;

/**
 * 获取话题列表
 */
public class DynamicListService extends BaseResponseService {

    private DynamicListInfo dynamicList = null;

    @Override
    protected void parseData(JSONObject value) throws Exception {
        String data = value.getString("reObj");
        // A parse failure becomes ActionException code 3 in the base parser.
        dynamicList = JSON.parseObject(data, DynamicListInfo.class);
    }

    public DynamicListInfo getDynamicList() {
        return dynamicList;
    }
}
