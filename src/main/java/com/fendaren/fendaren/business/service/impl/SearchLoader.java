/*
 * Parses the reObj field of a search response into a SearchInfo, which getSearchInfo returns after
 * parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.SearchInfo;

/**
 * <pre>
 *@function搜索
 * <pre>
 */
public class SearchLoader extends BaseResponseService {

    //搜索结果对象
    private SearchInfo searchInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        searchInfo = JSON.parseObject(jsonObject.getString("reObj"), SearchInfo.class);
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

}
