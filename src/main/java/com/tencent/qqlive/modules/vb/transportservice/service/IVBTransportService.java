package com.tencent.qqlive.modules.vb.transportservice.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.JsonListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.StringListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.JsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.MapRequest;

/**
 * Entry point for network requests. Each send method returns an id that can later be passed to
 * cancel. The overloads differ only in the listener type, which decides whether the response body
 * is delivered as JSON, as a string or as bytes. Listeners may be null.
 */
public interface IVBTransportService {

    /**
     * 取消请求
     *
     * @param requestId 请求ID
     */
    void cancel(long requestId);

    /**
     * 重置
     */
    void reset();

    /**
     * 发送Form请求
     *
     * @param request 请求对象
     * @param listener 异步返回结果listener
     * @return 请求ID
     */
    long sendRequestWithForm(@NonNull final MapRequest request, @Nullable final JsonListener listener);

    /**
     * 发送Form请求，返回的包体使用StringListener处理
     * @param request 请求对象
     * @param listener 异步返回结果listener
     * @return 请求ID
     */
    long sendRequestWithForm(@NonNull final MapRequest request, @Nullable final StringListener listener);

    /**
     * 发送Json请求
     *
     * @param request 请求对象
     * @param listener 异步返回结果listener
     * @return 请求ID
     */
    long sendRequestWithJson(@NonNull final JsonRequest request, @Nullable final JsonListener listener);

    /**
     * 发送Json请求，返回的包体使用StringListener处理
     * @param request 请求对象
     * @param listener 异步返回结果listener
     * @return 请求ID
     */
    long sendRequestWithJson(@NonNull final JsonRequest request, @Nullable final StringListener listener);

    /**
     * 发送Bytes请求
     * @param request 请求对象
     * @param listener 异步返回结果的listener
     * @return 请求ID
     */
    long sendRequestWithBytes(@NonNull final BytesRequest request, @Nullable final BytesListener listener);
}
