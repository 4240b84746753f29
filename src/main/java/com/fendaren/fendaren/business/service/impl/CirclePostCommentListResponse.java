/*
 * Parses the "reObj" array of a response into CirclePostCommentInfo objects, and getComments
 * returns that list as is. No emptiness check guards the parse, so each call overwrites the list.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.CirclePostCommentInfo;

import java.util.List;

public class CirclePostCommentListResponse extends BaseResponseService{

    private List<CirclePostCommentInfo> comments = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String content = jsonObject.getString("reObj");
        comments = JSON.parseArray(content,CirclePostCommentInfo.class);
    }

    public List<CirclePostCommentInfo> getComments() {
        return comments;
    }
}
