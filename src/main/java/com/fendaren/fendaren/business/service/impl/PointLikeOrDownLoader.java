/*
 * Parses the reObj field of a like-or-unlike response into a PointLikeOrDownInfo, which the getter
 * returns, and holds one class-wide int.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.PointLikeOrDownInfo;

/**
 * <pre>
 *@function点赞或取消赞
 * <pre>
 */
public class PointLikeOrDownLoader extends BaseResponseService {

    //页号
    public static int pageSize;

    //点赞或取消赞结果对象
    private PointLikeOrDownInfo pointLikeOrDownInfo = null;

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing reObj yields null, and each parse replaces the result.
        pointLikeOrDownInfo = JSON.parseObject(jsonObject.getString("reObj"), PointLikeOrDownInfo.class);
    }

    /**
     * The field is static, so a value set through any instance is seen by all of them until it is
     * set again.
     */
    public void setPageSize(int pageSize){
        PointLikeOrDownLoader.pageSize = pageSize;
    }

    public PointLikeOrDownInfo getPointLikeOrDownInfo() {
        return pointLikeOrDownInfo;
    }
}
