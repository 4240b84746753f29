/*
 * Turns the "reObj" field of a response into a list of CircleBeautyBarCommentInfo and keeps it in
 * a per-instance map under KEY_CIRCLE_BEAUTY_BAR_COMMENT_INFO. getCache returns that same map
 * rather than a copy, so a caller holding it sees later parses.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CircleBeautyBarCommentInfo;
import com.pangu.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class CircleBeautyBarCommentCache extends BaseResponseService {

    public static final String KEY_CIRCLE_BEAUTY_BAR_COMMENT_INFO = "key_circle_beauty_bar_comment_info";
    public static boolean loaded = false;


    private List<CircleBeautyBarCommentInfo> comments = null;
    private HashMap<String, Object> cache  = new HashMap<>();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String content = jsonObject.getString("reObj");
        // When StringUtil.isEmpty reports the content empty, both the field and any earlier map
        // entry stay as they were.
        if(!StringUtil.isEmpty(content)){
            comments = JSON.parseArray(content,CircleBeautyBarCommentInfo.class);
            cache.put(KEY_CIRCLE_BEAUTY_BAR_COMMENT_INFO,comments);
        }
    }

    /**
     *  获取美趣评论内容
     */
    public HashMap<String, Object> getCache() {
        return cache;
    }

}
