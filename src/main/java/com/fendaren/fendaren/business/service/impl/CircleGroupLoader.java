/*
 * Parses the reObj field of a response into one CircleGroupAllInfo, which getCircleGroupAllInfo
 * returns after parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CircleGroupAllInfo;

/**
 * <pre>
 * @function:获取所有用户圈组信息
 * </pre>
 */
public class CircleGroupLoader extends BaseResponseService {

    //用户圈信息对象
    private CircleGroupAllInfo circleGroupAllInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj leaves the field null; each call replaces the previous result.
        circleGroupAllInfo = JSON.parseObject(jsonObject.getString("reObj"),CircleGroupAllInfo.class);
    }

    public CircleGroupAllInfo getCircleGroupAllInfo() {
        return circleGroupAllInfo;
    }
}
