/*
 * OkHttp interceptor that sends the same request up to four times until a successful response
 * arrives. An earlier unsuccessful response is closed before the next attempt, and a canceled call
 * stops new sends. After the loop it stores the number of extra attempts in TaskRegistry. It then
 * rethrows the last attempt's exception, reports cancellation when nothing was received, or
 * returns the last response.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP 重试拦截器
 * 当网络请求失败时使用
 */
class RetryInterceptor implements Interceptor {

    /***
     * 最大请求次数
     */
    private static final int MAX_TRY_COUNT = 4;

    /**
     * 拦截请求并在失败时重试
     *
     * @param chain Interceptor.Chain 对象
     * @return 网络请求的响应结果
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public Response intercept(Chain chain) throws IOException {
        // A null chain or a null call yields null instead of a response.
        if (chain == null) {
            return null;
        }
        Request request         = chain.request();
        Call call               = chain.call();
        if (call == null) {
            return null;
        }
        String taskLog          = RequestHelper.getLogTag(call);
        int tryCount            = 0;
        Response response       = null;
        IOException exception   = null;
        // The loop continues while there is no response or a non-2xx response, and fewer than four
        // passes have run. For example, 500, 500, 200 stops after three passes with the 200.
        while ((response == null || (response != null && !response.isSuccessful()))
                && tryCount < MAX_TRY_COUNT) {
            tryCount++;
            //任务已被取消时不再发起请求
            if (!call.isCanceled()) {
                try {
                    if (response != null) {
                        response.close();
                    }
                    response = chain.proceed(request);
                    // Clearing the exception after a successful proceed means only a failure on
                    // the last attempt is rethrown. A response that is still unsuccessful after
                    // four attempts is returned as it is.
                    exception = null;
                } catch (IOException e) {
                    exception = e;
                    TransportLog.logError("NXNetwork_Transport_HttpImpl",
                            taskLog + " intercept() retry fail: " + exception.getMessage());
                }
            }
        }
        long bizID = RequestHelper.getRequestId(call);
        // tryCount - 1 counts the attempts beyond the first, for example 3 after four passes.
        TaskRegistry.getInstance().setTotalTime(bizID, tryCount - 1);
        //将错误信息返回出来
        if (exception != null) {
            throw exception;
        }
        if (response == null) {
            // Reached only when no attempt produced either a response or an exception, which means
            // the call was canceled before anything was sent.
            throw new IOException("Canceled");
        }
        return response;
    }
}
