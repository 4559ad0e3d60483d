/*
 * OkHttp interceptor that copies each outgoing request, adds a fixed set of headers given at
 * construction, and passes the copy down the chain.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Header 拦截器
 */
class HeaderInterceptor implements Interceptor {
    /**
     * 需要添加的请求头
     */
    private final Map<String, String> headers;

    HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        builder.method(original.method(), original.body());
        // The map is iterated on every request, so it must not be null. addHeader appends rather
        // than replaces, so a header name already present ends up with both values.
        for (Map.Entry<String, String> it : headers.entrySet()) {
            builder.addHeader(it.getKey(), it.getValue());
        }
        Request modify = builder.build();
        return chain.proceed(modify);
    }
}
