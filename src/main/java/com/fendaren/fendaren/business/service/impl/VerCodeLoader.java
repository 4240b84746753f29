/*
 * Parses the reObj field of a verification-code response into a VerCode, which getVerCode returns
 * after parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.VerCode;

/**
 * <pre>
 *@function获取验证码
 * <pre>
 */
public class VerCodeLoader extends BaseResponseService {

    //验证码对象
    private VerCode verCode = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        verCode = JSON.parseObject(jsonObject.getString("reObj"), VerCode.class);
    }

    public VerCode getVerCode() {
        return verCode;
    }

}
