package com.pangu.service.request;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * What one HTTP request sends: body, header fields, whether it is a POST and whether a URL
 * without a scheme goes over https.
 */
public class RequestInput {

    private RequestBody body;
    private boolean post;
    private boolean secure;
    private Map<String, String> headers;

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public Map<String, String> getFields() {
        return headers;
    }

    public void setFields(Map<String, String> headers) {
        this.headers = headers;
    }
}
