/*
 * Parses the reObj field of a version-check response into an UpGradeInfo, which getUpGradeInfo
 * returns after parseData runs.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.UpGradeInfo;

/**
 * <pre>
 *@function版本更新
 * <pre>
 */
public class UpGradeLoader extends BaseResponseService {

    //版本更新对象
    private UpGradeInfo upGradeInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        upGradeInfo = JSON.parseObject(jsonObject.getString("reObj"), UpGradeInfo.class);
    }

    public UpGradeInfo getUpGradeInfo() {
        return upGradeInfo;
    }

}
