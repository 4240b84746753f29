/*
 * Parses reObj as a JSON array of MyPostBackInfo, which getMyPostBacks returns after parseData has
 * run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.MyPostBackInfo;

import java.util.List;

/**
 * <pre>
 *@function我的回帖
 * <pre>
 */
public class MyPostBackListLoader extends BaseResponseService {

    //我的回帖列表
    private List<MyPostBackInfo> myPostBacks = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // reObj must be an array; a missing key leaves the list null, and each parse replaces it.
        myPostBacks = JSON.parseArray(jsonObject.getString("reObj"), MyPostBackInfo.class);
    }

    public List<MyPostBackInfo> getMyPostBacks() {
        return myPostBacks;
    }

}
