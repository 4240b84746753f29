/*
 * Parses a circle member response. The "cricleUsers" array inside "reObj" becomes a
 * MemberDetailInfo list, stored under VALUE_INFO_KEY in the map that getResultMap exposes.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.MemberDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子成员
 */
public class CircleMembersService extends BaseResponseService {
    public static final String VALUE_INFO_KEY = "key_value_info";
    /**
     * The same map instance lives across parses, so each successful parse replaces the list under
     * that key.
     */
    private HashMap<String, Object> resultMap = new HashMap<>();

    @Override
    protected void parseData(JSONObject value) throws Exception {
        // A missing "reObj" throws here, and the base parser reports it as code 3.
        JSONObject data = value.getJSONObject("reObj");
        List<MemberDetailInfo> info = new ArrayList<>();
        info = JSON.parseArray(data.getString("cricleUsers"), MemberDetailInfo.class);
        resultMap.put(VALUE_INFO_KEY, info);
    }

    public HashMap<String, Object> getResultMap() {
        return resultMap;
    }
}
