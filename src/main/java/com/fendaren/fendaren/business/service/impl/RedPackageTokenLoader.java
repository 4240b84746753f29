/*
 * Parses the reObj field of a response into a RedPackageTokenInfo, which getRedPackageTokenInfo
 * returns once parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.RedPackageTokenInfo;

/**
 * <pre>
 *@function获取红包验证码
 * <pre>
 */
public class RedPackageTokenLoader extends BaseResponseService {

    //红包验证码对象
    private RedPackageTokenInfo redPackageTokenInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj leaves the result null, and each parse replaces the earlier object.
        redPackageTokenInfo = JSON.parseObject(jsonObject.getString("reObj"), RedPackageTokenInfo.class);
    }

    public RedPackageTokenInfo getRedPackageTokenInfo() {
        return redPackageTokenInfo;
    }

}
