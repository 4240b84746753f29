/*
 * Parses reObj as a JSON array of MyPostHairInfo, which getMyPostHairs returns after parseData has
 * run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.MyPostHairInfo;

import java.util.List;

/**
 * <pre>
 *@function我的发帖
 * <pre>
 */
public class MyPostHairListLoader extends BaseResponseService {

    //我的发帖
    private List<MyPostHairInfo> myPostHairs = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // reObj must be an array; a missing key leaves the list null, and each parse replaces it.
        myPostHairs = JSON.parseArray(jsonObject.getString("reObj"), MyPostHairInfo.class);
    }

    public List<MyPostHairInfo> getMyPostHairs() {
        return myPostHairs;
    }

}
