/*
 * Parses the "reObj" string into a DynamicListInfo and keeps only its history list.
 * getHistoryDynamics2 returns that list, and returns null until a successful parse.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.DynamicListInfo;
import com.fendaren.fendaren.business.bean.DynamicsBean;

import java.util.List;

/**
 * 获取话题历史列表
 */
public class DynamicHistoryService extends BaseResponseService {

    private List<DynamicsBean> historyDynamics = null;

    @Override
    protected void parseData(JSONObject value) throws Exception {
        String data = value.getString("reObj");
        // Any exception thrown here reaches the caller as ActionException code 3 through the base
        // parser.
        DynamicListInfo dynamic = JSON.parseObject(data, DynamicListInfo.class);
        historyDynamics = dynamic.getHistoryDynamics();

    }

    public List<DynamicsBean> getHistoryDynamics2() {
        return historyDynamics;
    }
}
