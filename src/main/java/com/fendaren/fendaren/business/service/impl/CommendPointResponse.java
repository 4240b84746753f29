/*
 * Reads a "reObj" object holding a like state and the users behind it, and files two entries in a
 * per-instance map. A CommendPointInfo built from the isLaud and laud strings goes under
 * KEY_VALUE_INFO. The "users" array, parsed into PostItemUserPointInfo, goes under
 * KEY_VALUE_USER_INFO. getCache returns that live map.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CommendPointInfo;
import com.fendaren.fendaren.business.bean.PostItemUserPointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommendPointResponse extends BaseResponseService {

    public static final String KEY_VALUE_INFO = "key_value_info";
    public static final String KEY_VALUE_USER_INFO = "key_value_user_info";


    private HashMap<String,Object> cache = new HashMap<>();
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // reObj has to be a JSON object here, because its fields are read without a null check.
        JSONObject reObj = jsonObject.getJSONObject("reObj");
        String isLaud = reObj.getString("isLaud");
        String laud = reObj.getString("laud");
        CommendPointInfo commendPointInfo = new CommendPointInfo();
        // isLaud and laud pass through as raw strings, with no parsing or validation.
        commendPointInfo.setLaud(laud);
        commendPointInfo.setIsLaud(isLaud);
        cache.put(KEY_VALUE_INFO,commendPointInfo);
        List<PostItemUserPointInfo> userList = new ArrayList<>();
        String userListContent = reObj.getString("users");
        userList = JSON.parseArray(userListContent, PostItemUserPointInfo.class);
        cache.put(KEY_VALUE_USER_INFO,userList);
    }

    public HashMap<String, Object> getCache() {
        return cache;
    }
}
