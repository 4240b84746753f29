/*
 * Parses reObj as a JSON array of CirclePostDetailInfo, which getCirclePostDetails returns once
 * parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;

import java.util.List;

/**
 * <pre>
 *@function加载圈帖详情列表
 * <pre>
 */
public class CirclePostDetailListLoader extends BaseResponseService {

    //圈帖详情列表
    private List<CirclePostDetailInfo> circlePostDetails = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // reObj must be an array here, not an object. A missing key yields null, and each parse
        // replaces the previous list.
        circlePostDetails = JSON.parseArray(jsonObject.getString("reObj"), CirclePostDetailInfo.class);
    }

    public List<CirclePostDetailInfo> getCirclePostDetails() {
        return circlePostDetails;
    }

}
