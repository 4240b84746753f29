/*
 * Prepares outgoing API requests: addCommonParams stamps a caller's JSON object with a fixed set
 * of client and device fields, and toFullUrl resolves relative server file paths against the base
 * URL stored in the application's user preferences.
 */
package com.fendaren.fendaren.util;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fendaren.fendaren.MainApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiRequestUtils {

    //Common parameters
    public static JSONObject addCommonParams(JSONObject jsonObject){
        // The values are fixed literals; the same object is changed in place and returned, so the
        // call can wrap a freshly built object inline.
        try {
            jsonObject.put("appVer", "1");
            jsonObject.put("apiVer", "v100");
            jsonObject.put("reqSeq", "54542201705121736456757668");
            jsonObject.put("reqTime", "20170512173640176");
            jsonObject.put("userToken", "USER_TOKEN_PLACEHOLDER");
            jsonObject.put("devModel", "HOLOR-3001");
            jsonObject.put("devType", "1");
            jsonObject.put("os", "Android6.0");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Percent-encodes as UTF-8 form data, so a space becomes "+"; if the charset were rejected,
     * the input would come back unchanged.
     */
    private static String urlEncode(String s){
        try {
            s = URLEncoder.encode(s, "utf-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return s;
    }

    public static String toFullUrl(String s){
        // Null becomes an empty string and any value already starting with "http" (https included)
        // is kept; otherwise the base URL, "app_file" and the path are joined with no separator
        // added, so "/a/b.jpg" becomes base + "app_file/a/b.jpg".
        if (s == null) s = "";
        else if (!s.startsWith("http")) s = ((MainApplication) MainApplication.getInstance()).getUserPrefs().getApiBaseUrl() + "app_file" + s;
        return s;
    }
}
