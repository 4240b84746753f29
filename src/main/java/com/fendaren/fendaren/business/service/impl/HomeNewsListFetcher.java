/*
 * Parses reObj as a JSON array of HomeNewsInfo, which getHomeNews returns once parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;

import java.util.List;

/**
 * <pre>
 *@function加载新闻信息列表
 * <pre>
 */
public class HomeNewsListFetcher extends BaseResponseService {

    //新闻信息列表
    private List<HomeNewsInfo> homeNews = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj leaves the list null, and a later parse replaces it.
        homeNews = JSON.parseArray(jsonObject.getString("reObj"), HomeNewsInfo.class);
    }

    public List<HomeNewsInfo> getHomeNews() {
        return homeNews;
    }

}
