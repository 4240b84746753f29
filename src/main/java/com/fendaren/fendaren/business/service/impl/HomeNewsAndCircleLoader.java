/*
 * Splits a home-page response into two lists, news items and circles, taken from inside reObj.
 * parseData keeps each list in its own field and also puts it into a map under the matching key
 * constant. Callers read the map through getDataMap.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;
import com.fendaren.fendaren.business.bean.MyCircleInfo;

import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *@function加载首页内容
 * <pre>
 */
public class HomeNewsAndCircleLoader extends BaseResponseService {

    /**
     * These keys are how callers find each list in the map; MY_CIRCLE_KEY holds MyCircleInfo items
     * and NEW_INFO_KEY holds HomeNewsInfo items.
     */
    public static final String MY_CIRCLE_KEY = "key_my_circle";
    public static final String NEW_INFO_KEY = "key_new_info";

    //新闻信息列表
    private List<HomeNewsInfo> homeNews = null;
    //我的圈子
    private List<MyCircleInfo> myCircles = null;

    private HashMap<String, Object> dataMap;

    public HomeNewsAndCircleLoader(){
        dataMap = new HashMap<>();
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

        // reObj is assumed to be an object; if it is missing, the next call throws a
        // NullPointerException.
        JSONObject object = jsonObject.getJSONObject("reObj");

        //新闻列表
        homeNews = JSON.parseArray(object.getString("articels"), HomeNewsInfo.class);
        // The key string read above must match the payload's spelling exactly, or the list becomes
        // null and null is stored.
        dataMap.put(NEW_INFO_KEY,homeNews);

        myCircles = JSON.parseArray(object.getString("circles"), MyCircleInfo.class);
        dataMap.put(MY_CIRCLE_KEY,myCircles);

    }

    public HashMap<String, Object> getDataMap(){
        return dataMap;
    }

}
