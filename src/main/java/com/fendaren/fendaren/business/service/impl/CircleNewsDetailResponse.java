/*
 * Deserializes the "reObj" field of a response into a single CircleNewsInfo that getCircleNews
 * returns. The getter yields null until parseData has run, and each later parse replaces the
 * stored object.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;

public class CircleNewsDetailResponse extends BaseResponseService {
    private CircleNewsInfo circleNews;
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String content = jsonObject.getString("reObj");
        circleNews = JSON.parseObject(content,CircleNewsInfo.class);
    }

    public CircleNewsInfo getCircleNews() {
        return circleNews;
    }

}
