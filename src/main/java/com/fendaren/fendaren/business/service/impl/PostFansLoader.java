/*
 * Parses the reObj field of a response into a PostFansInfo, which getPostFansInfo returns after
 * parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.PostFansInfo;

/**
 * <pre>
 *@function加载粉丝信息
 * <pre>
 */
public class PostFansLoader extends BaseResponseService {

    //粉丝信息对象
    private PostFansInfo postFansInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse overwrites the earlier result.
        postFansInfo = JSON.parseObject(jsonObject.getString("reObj"), PostFansInfo.class);
    }

    public PostFansInfo getPostFansInfo() {
        return postFansInfo;
    }

}
