/*
 * Reads the "appArticle" string inside the "reObj" object as one HomeNewsInfo. getHomeNews returns
 * it, and returns null before a successful parse.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.HomeNewsInfo;

/**
 * 解析资讯文章
 */
public class HomeNewsArticleService extends BaseResponseService {
    private HomeNewsInfo homeNews = null;

    @Override
    protected void parseData(JSONObject value) throws Exception {
        JSONObject info = value.getJSONObject("reObj");
        // A missing "reObj" throws here and is reported as code 3.
        String article = info.getString("appArticle");
        homeNews = JSON.parseObject(article, HomeNewsInfo.class);
    }

    public HomeNewsInfo getHomeNews() {
        return homeNews;
    }
}
