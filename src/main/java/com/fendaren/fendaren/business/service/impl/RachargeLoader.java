/*
 * Parses the reObj field of a recharge response into a RachargeInfo, which getRachargeInfo returns
 * after parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.RachargeInfo;

/**
 * <pre>
 *@function充值
 * <pre>
 */
public class RachargeLoader extends BaseResponseService {

    //充值记录对象
    private RachargeInfo rachargeInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        rachargeInfo = JSON.parseObject(jsonObject.getString("reObj"), RachargeInfo.class);
    }

    public RachargeInfo getRachargeInfo() {
        return rachargeInfo;
    }

}
