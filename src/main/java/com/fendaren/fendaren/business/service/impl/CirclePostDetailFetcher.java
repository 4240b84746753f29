/*
 * Parses the reObj field of a response into one CirclePostDetailInfo, which getCirclePostDetail
 * returns once parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;

/**
 * <pre>
 *@function加载圈帖详情
 * <pre>
 */
public class CirclePostDetailFetcher extends BaseResponseService {

    //圈帖详情
    private CirclePostDetailInfo circlePostDetail = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj gives a null result; a repeat parse replaces the earlier object.
        circlePostDetail = JSON.parseObject(jsonObject.getString("reObj"), CirclePostDetailInfo.class);
    }

    public CirclePostDetailInfo getCirclePostDetail() {
        return circlePostDetail;
    }

}
