/*
 * Reads a comment response whose reObj holds a remark string and a list. parseData stores both in
 * one map under the two public key constants, and callers read them back through getDataMap.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;

import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *@function加载新闻评论
 * <pre>
 */
public class ArticleCommentLoader extends BaseResponseService {

    /**
     * Callers use these keys to cast map values: REMARK_KEY maps to an ArticleCommentInfo and
     * INFO_KEY to a List of ArticleCommentInfo.
     */
    public static final String REMARK_KEY = "key_value_remark";
    public static final String INFO_KEY = "key_value_info";

    //加载文章评论对象
    private HashMap<String, Object> dataMap ;

    public ArticleCommentLoader(){
        dataMap = new HashMap<>();
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {

        JSONObject object = jsonObject.getJSONObject("reObj");

        String remark ;
        // When reObj is absent, the map is left as it was, empty on a fresh instance.
        if (object != null){
            // The remark is wrapped in its own ArticleCommentInfo rather than stored as a plain
            // string.
            ArticleCommentInfo commentInfo = new ArticleCommentInfo();
            remark  = object.getString("laaRemark");

            commentInfo.setLaaRemark(remark);
            dataMap.put(REMARK_KEY, commentInfo);

            List<ArticleCommentInfo> reObjs = JSON.parseArray(object.getString("list"), ArticleCommentInfo.class);
            dataMap.put(INFO_KEY,reObjs);
        }

    }

    public HashMap<String,Object> getDataMap(){
        return dataMap;
    }

}
