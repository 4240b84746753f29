package com.pangu.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Request parameter helpers: emptiness checks and form bodies ("k=v&k2=v2").
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * A form body with names and values URL-encoded in UTF-8.
     */
    public static String buildQuery(Map<String, String> params) {
        return join(params, true);
    }

    /**
     * A form body with names and values as they are (id lists keep their commas).
     */
    public static String buildQueryRaw(Map<String, String> params) {
        return join(params, false);
    }

    private static String join(Map<String, String> params, boolean encode) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode ? encode(param.getKey()) : param.getKey());
            query.append('=');
            String value = param.getValue() == null ? "" : param.getValue();
            query.append(encode ? encode(value) : value);
        }
        return query.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
