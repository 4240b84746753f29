/*
 * Deserializes the "reObj" field into one CirclePostDetailInfo that getPostDetail returns. The
 * value is null before parseData runs, and each parse replaces it unconditionally.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;

public class CirclePostDetailResponse extends BaseResponseService {

    private CirclePostDetailInfo postDetail = null;
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String content = jsonObject.getString("reObj");
        postDetail = JSON.parseObject(content,CirclePostDetailInfo.class);
    }

    public CirclePostDetailInfo getPostDetail() {
        return postDetail;
    }
}
