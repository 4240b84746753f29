/*
 * Parser for responses whose payload is ignored: only the base code check and page parsing run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSONObject;

/**
 * 空业务处理解析器
 */
public class NoOpResponseService extends BaseResponseService {

    @Override
    protected void parseData(JSONObject value) throws Exception {
    }
}
