/*
 * Parses the "reObj" string as one PostFansInfo. getPostFans returns it, and returns null until a
 * successful parse.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.PostFansInfo;

/**
 * 解析帖子粉丝信息
 */
public class PostFansService extends BaseResponseService {
    private PostFansInfo postFans = null;


    @Override
    protected void parseData(JSONObject value) throws Exception {
       // A malformed payload throws here and is reported as code 3 by the base parser.
       postFans = JSON.parseObject(value.getString("reObj"),PostFansInfo.class);
    }

    public PostFansInfo getPostFans() {
        return postFans;
    }
}
