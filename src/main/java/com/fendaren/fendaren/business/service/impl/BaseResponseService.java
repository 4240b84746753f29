/*
 * Parses server responses. parseBytes decodes the raw body and decrypts it through RequestCrypto
 * when it does not start with "{". It then reads the integer "code" and either throws an
 * ActionException or, on success, calls parsePage and then the subclass's parseData. Subclasses
 * keep their result in their own fields and getters, so a getter is only meaningful after
 * parseBytes has returned on a success code.
 */
package com.fendaren.fendaren.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.business.RequestCrypto;
import com.pangu.bean.PageInfo;
import com.pangu.service.ActionException;

/**
 * 接口返回参数父解析器
 */
public abstract class BaseResponseService {

    protected boolean pending = false;
    /**
     * Null until a response reports a nonzero total. A later zero total leaves the earlier value
     * in place.
     */
    protected PageInfo page;

    protected String tag;

    /**
     * 解析网络返回数据,默认按照utf-8格式解析
     */
    public void parseBytes(byte[] bytes) throws ActionException {
        parseBytesWithCharset(bytes, "utf-8");
    }

    /**
     * 按照具体类型解析网络返回数据
     */
    public void parseBytesWithCharset(byte[] bytes, String charset) throws ActionException {
        try {
            String value2 = new String(bytes, charset);
            // 非JSON格式的返回数据需先解密
            if (!value2.startsWith("{")) {
                value2 = RequestCrypto.decryptResponse(value2);
            }
            JSONObject value = JSON.parseObject(value2);
            // A missing "code" unboxes null and throws NullPointerException, which the catch below
            // turns into ActionException code 3.
            int code = value.getInteger("code");
            // Code 1 parses the response. Code 200 neither parses nor throws, so subclass results
            // keep their previous values. Every other code throws with the server's "msg".
            if (!isSuccessCode(code)) {
                if (!isOkCode(code)) {
                    String message = value.getString("msg");
                    ActionException e = new ActionException();
                    e.setExCode(code);
                    e.setExMessage(message);
                    throw e;
                }
            } else {
                // parsePage runs first and swallows its own errors, so a bad page block never
                // stops parseData.
                parsePage(value);
                parseData(value);
                pending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // ActionExceptions, including the one built above, pass through unchanged. Any other
            // failure, such as an unknown charset, invalid JSON or a parseData error, becomes code
            // 3.
            if (e instanceof ActionException) {
                throw (ActionException) e;
            }
            throw new ActionException(3, "数据解析异常");
        }
    }

    /**
     * 检查正常业务返回编码值
     */
    protected boolean isSuccessCode(int code) {
        return code == 1;
    }

    protected boolean isOkCode(int code) {
        return code == 200;
    }


    /**
     * 分页信息解析
     */
    protected void parsePage(JSONObject value) {
        try {
            int articles = value.getInteger("columnTotle");
            if (articles != 0) {
                page = new PageInfo();
                int first = value.getInteger("pageNum");
                int max = value.getInteger("pageSize");
                // pageNum counts from 1. For example, pageNum 3 with pageSize 20 gives start (3 -
                // 1) * 20 = 40.
                first = (first - 1) * max;
                page.setStart(first);
                page.setPageSize(max);
                page.setTotal(articles);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分页信息解析
     */
    protected void parseDoublePage(JSONObject value) {
        try {
            JSONObject article = value.getJSONObject("post_result");
            JSONObject circle = value.getJSONObject("event_result");
            int articles = article.getInteger("total_count");
            if (articles != 0) {
                page = new PageInfo();
                int first = article.getInteger("from");
                int max = article.getInteger("size");
                page.setStart(first);
                page.setPageSize(max);
                page.setTotal(articles);
            }
            // When both sections report a nonzero total, this block runs second and overwrites
            // page. Unlike parsePage, "from" is used as the start directly.
            int circles = circle.getInteger("total_count");
            if (circles != 0) {
                page = new PageInfo();
                int first = circle.getInteger("from");
                int max = circle.getInteger("size");
                page.setStart(first);
                page.setPageSize(max);
                page.setTotal(circles);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PageInfo getPage() {
        return page;
    }

    /**
     * 具体解析业务
     */
    protected abstract void parseData(JSONObject value) throws Exception;
}
