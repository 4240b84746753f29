/*
 * Parses the reObj field of a response into a RecordCollectInfo, which getRecordCollectInfo
 * returns after parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.RecordCollectInfo;

/**
 * <pre>
 *@function收藏记录
 * <pre>
 */
public class RecordCollectLoader extends BaseResponseService {

    //记录信息对象
    private RecordCollectInfo recordCollectInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the earlier result.
        recordCollectInfo = JSON.parseObject(jsonObject.getString("reObj"), RecordCollectInfo.class);
    }

    public RecordCollectInfo getRecordCollectInfo() {
        return recordCollectInfo;
    }

}
