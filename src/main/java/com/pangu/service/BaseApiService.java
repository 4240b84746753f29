package com.pangu.service;

import android.util.Log;

import com.pangu.AMApplication;
import com.pangu.service.request.RequestInput;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the HTTP services: sends a RequestInput to a URL and hands back the raw response bytes.
 */
public abstract class BaseApiService {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    protected final AMApplication application;
    protected final String tag;

    protected BaseApiService(AMApplication application, String tag) {
        this.application = application;
        this.tag = tag;
    }

    /**
     * The server's base address; paths are appended to it.
     */
    protected abstract String getBaseUrl();

    /**
     * Sends the request (a POST when it is marked so or has a body, with its headers) and returns
     * the response body. A URL without a scheme gets https when the request is secure, else http.
     */
    protected byte[] fetchBytes(RequestInput input, String url) throws ActionException {
        if (url == null) {
            throw new ActionException(ActionException.CODE_FAILURE, "no url");
        }
        String address = url.startsWith("http://") || url.startsWith("https://") ? url : (input.isSecure() ? "https://" : "http://") + url;
        try {
            Request.Builder builder = new Request.Builder().url(address);
            Map<String, String> headers = input.getFields();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        builder.addHeader(header.getKey(), header.getValue());
                    }
                }
            }
            RequestBody body = input.getBody();
            if (input.isPost() || body != null) {
                builder.post(body != null ? body : RequestBody.create(null, new byte[0]));
            }
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new ActionException(response.code(), response.message());
                }
                ResponseBody responseBody = response.body();
                return responseBody != null ? responseBody.bytes() : new byte[0];
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w(tag, "request to " + address + " failed", e);
            throw new ActionException(ActionException.CODE_FAILURE, String.valueOf(e.getMessage()));
        }
    }
}
