/*
 * Parses reObj as a JSON array of CollectPostInfo, which getCollectPosts returns once parseData
 * has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CollectPostInfo;

import java.util.List;

/**
 * <pre>
 *@function收藏帖子
 * <pre>
 */
public class CollectPostListLoader extends BaseResponseService {

    //收藏帖子
    private List<CollectPostInfo> collectPosts = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // reObj must be an array. A missing key leaves the list null, and each parse replaces the
        // previous list.
        collectPosts = JSON.parseArray(jsonObject.getString("reObj"), CollectPostInfo.class);
    }

    public List<CollectPostInfo> getCollectPosts() {
        return collectPosts;
    }

}
