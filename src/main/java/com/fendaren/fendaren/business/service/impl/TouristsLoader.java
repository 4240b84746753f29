/*
 * Parses the reObj field of a response into a TouristsInfo, which getTouristsInfo returns after
 * parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.TouristsInfo;

/**
 * <pre>
 *@function加载游客信息
 * <pre>
 */
public class TouristsLoader extends BaseResponseService {

    //游客信息对象
    private TouristsInfo touristsInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        touristsInfo = JSON.parseObject(jsonObject.getString("reObj"), TouristsInfo.class);
    }

    public TouristsInfo getTouristsInfo() {
        return touristsInfo;
    }

}
