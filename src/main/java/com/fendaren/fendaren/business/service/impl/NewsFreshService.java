/*
 * Reads the "reObj" object of a refresh response into a map. The article count text goes under
 * FRESH_NUM_KEY and the parsed HomeNewsInfo list under NEW_INFO_KEY. Callers read the map through
 * getResultMap.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.pangu.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 刷新新闻数据
 */
public class NewsFreshService extends BaseResponseService {
    public static final String FRESH_NUM_KEY = "key_value_fresh_num";
    public static final String NEW_INFO_KEY = "key_new_info";

    public static String cachedValue = null;
    private List<HomeNewsInfo> newsList = null;
    /**
     * Reused across parses, so a key left unwritten by a later response keeps its earlier value.
     */
    private HashMap<String, Object> resultMap = new HashMap<>();

    @Override
    protected void parseData(JSONObject value) throws Exception {
        JSONObject data = value.getJSONObject("reObj");
        String articleNum = data.getString("articleNum");
        // Any value other than the exact string "0" is stored. A count of "0" therefore leaves the
        // previous count in the map.
        if (!"0".equals(articleNum)) {
            resultMap.put(FRESH_NUM_KEY, articleNum);
        }
        String list = data.getString("list");
        // An empty list text skips parsing and leaves the key as it was.
        if (!StringUtil.isEmpty(list)) {
            newsList = JSON.parseArray(list, HomeNewsInfo.class);
            resultMap.put(NEW_INFO_KEY, newsList);
        }
    }

    public HashMap<String, Object> getResultMap() {
        return resultMap;
    }
}
