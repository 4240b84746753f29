/*
 * Turns a like response into two map entries. A CirclePostItemLikeInfo carrying the isLaud and
 * laud strings from the "reObj" object goes under KEY_VALUE_INFO. The parsed "users" array of
 * PostItemUserPointInfo goes under KEY_VALUE_USER_INFO. The key strings match those of
 * CommendPointResponse, but each instance owns its own map, which getCache returns directly.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CirclePostItemLikeInfo;
import com.fendaren.fendaren.business.bean.PostItemUserPointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostItemLikeResponse extends BaseResponseService {

    public static final String KEY_VALUE_INFO = "key_value_info";
    public static final String KEY_VALUE_USER_INFO = "key_value_user_info";

    CirclePostItemLikeInfo likeInfo;
    private HashMap<String,Object> cache = new HashMap<>();
    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // reObj has to be a JSON object carrying isLaud, laud and users, since its fields are read
        // without a null check.
        JSONObject reObj = jsonObject.getJSONObject("reObj");
        String isLaud = reObj.getString("isLaud");
        String laud = reObj.getString("laud");
        CirclePostItemLikeInfo likeInfo = new CirclePostItemLikeInfo();
        likeInfo.setIsLaud(isLaud);
        likeInfo.setLaud(laud);
        // The like info is put into the map before the users array is parsed.
        cache.put(KEY_VALUE_INFO,likeInfo);
        List<PostItemUserPointInfo> userList = new ArrayList<>();
        String userListContent = reObj.getString("users");
        userList = JSON.parseArray(userListContent, PostItemUserPointInfo.class);
        cache.put(KEY_VALUE_USER_INFO,userList);
    }

    public HashMap<String, Object> getCache() {
        return cache;
    }
}
