/*
 * Reads a remark response whose reObj holds a laaRemark string and a list of ArticleCommentInfo.
 * parseData puts both into one map under the public key constants, and callers read them through
 * getDataMap.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.bean.ArticleCommentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *@function加载评论留言
 * <pre>
 */
public class ArticleRemarkLoader extends BaseResponseService {

    public static final String REMARK_KEY = "key_value_remark";
    public static final String INFO_KEY = "key_value_info";

    private HashMap<String, Object> dataMap;

    public ArticleRemarkLoader(){
        dataMap = new HashMap<>();
    }

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // reObj is assumed present; if it is missing, the next getString call throws a
        // NullPointerException that leaves parseData.
        JSONObject object = jsonObject.getJSONObject("reObj");

        //解析laaRemark
        String remark = object.getString("laaRemark");
        // Unlike the comment loader, the remark is stored here as a plain String, so callers must
        // cast REMARK_KEY's value to String.
        dataMap.put(REMARK_KEY, remark);

        //解析list
        List<ArticleCommentInfo> reObjs = new ArrayList<>();
        // The empty list created above is replaced right away; a missing list key stores null
        // under INFO_KEY.
        reObjs = JSON.parseArray(object.getString("list"),ArticleCommentInfo.class);
        dataMap.put(INFO_KEY,reObjs);
    }

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }

}
