/*
 * Parses the reObj field of a registration response into a RegistInfo, which getRegistInfo returns
 * after parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.RegistInfo;

/**
 * <pre>
 *@function注册
 * <pre>
 */
public class RegistLoader extends BaseResponseService {

    //注册记录对象
    private RegistInfo registInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        registInfo = JSON.parseObject(jsonObject.getString("reObj"), RegistInfo.class);
    }

    public RegistInfo getRegistInfo() {
        return registInfo;
    }

}
