/*
 * Parses the reObj field of a response into a PostCommentInfo, which getPostCommentInfo returns
 * after parseData has run.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.PostCommentInfo;

/**
 * <pre>
 *@function加载帖子评论
 * <pre>
 */
public class PostCommentLoader extends BaseResponseService {

    //回复数据对象
    private PostCommentInfo postCommentInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        String reObj = jsonObject.getString("reObj");
        // When reObj is absent, the field keeps its prior value, which is null on a fresh
        // instance.
        if(reObj != null){
            postCommentInfo = JSON.parseObject(reObj, PostCommentInfo.class);
        }
    }

    public PostCommentInfo getPostCommentInfo() {
        return postCommentInfo;
    }

}
