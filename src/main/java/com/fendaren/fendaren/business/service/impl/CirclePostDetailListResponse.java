/*
 * Parses the "reObj" array into CirclePostDetailInfo objects and puts the list into a per-instance
 * map under KEY_VALUE_INFO. Each parse overwrites the entry without an emptiness check, and
 * getCache returns the map itself, so readers fetch the list by that key.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CirclePostDetailInfo;

import java.util.HashMap;
import java.util.List;

public class CirclePostDetailListResponse extends BaseResponseService {

    public static final String KEY_VALUE_INFO = "key_value_info";

    private HashMap<String,Object> cache = new HashMap<>();
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String content = jsonObject.getString("reObj");
        List<CirclePostDetailInfo> list = JSON.parseArray(content,CirclePostDetailInfo.class);
        cache.put(KEY_VALUE_INFO,list);
    }

    public HashMap<String, Object> getCache() {
        return cache;
    }
}
