/*
 * Parses "reObj" directly as a JSON array of MyCircleInfo. getCircleList returns that list, and
 * returns null before a successful parse.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.MyCircleInfo;

import java.util.List;

/**
 * 获取我的圈子列表
 */
public class MyCircleListService extends BaseResponseService {
    private List<MyCircleInfo> circleList = null;

    @Override
    protected void parseData(JSONObject value) throws Exception {
        // Unlike most parsers here, reObj is read as text and parsed as an array, not an object.
        circleList = JSON.parseArray(value.getString("reObj"), MyCircleInfo.class);
    }

    public List<MyCircleInfo> getCircleList() {
        return circleList;
    }
}
