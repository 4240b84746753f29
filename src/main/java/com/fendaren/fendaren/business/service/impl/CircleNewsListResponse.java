/*
 * Parses the "reObj" array of a response into CircleNewsInfo objects and stores the list in a
 * per-instance map under KEY_CIRCLE_INFO. getCache returns that live map rather than a copy.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CircleNewsInfo;
import com.pangu.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 动态信息集合
 */
public class CircleNewsListResponse extends BaseResponseService {

    public static final String KEY_CIRCLE_INFO = "key_circle_info";


    private List<CircleNewsInfo> newsList = null;
    private HashMap<String,Object> cache = new HashMap<>();
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String content = jsonObject.getString("reObj");
        // Only non-empty content replaces the entry, so an empty reply keeps the list from a
        // previous parse in the map.
        if(!StringUtil.isEmpty(content)){
            newsList = JSON.parseArray(content,CircleNewsInfo.class);
            cache.put(KEY_CIRCLE_INFO,newsList);
        }
    }

    public HashMap<String, Object> getCache() {
        return cache;
    }
}
