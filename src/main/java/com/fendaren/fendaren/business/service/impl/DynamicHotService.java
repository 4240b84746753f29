/*
 * Parses the "reObj" string into a DynamicListInfo and keeps only its hot list. getHotDynamics
 * returns it, and returns null before a successful parse.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.DynamicListInfo;
import com.fendaren.fendaren.business.bean.DynamicsBean;

import java.util.List;

/**
 * 获取热门话题列表
 */
public class DynamicHotService extends BaseResponseService {

    private List<DynamicsBean> hotDynamics = null;

    @Override
    protected void parseData(JSONObject value) throws Exception {
        String data = value.getString("reObj");
        DynamicListInfo dynamic = JSON.parseObject(data, DynamicListInfo.class);
        // The rest of the parsed DynamicListInfo is discarded.
        hotDynamics = dynamic.getHotsDynamics();
    }

    public List<DynamicsBean> getHotDynamics() {
        return hotDynamics;
    }
}
