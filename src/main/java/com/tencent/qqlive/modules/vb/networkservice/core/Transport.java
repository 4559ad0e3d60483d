package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;

/**
 * @name: Transport
 * @description: 传输模块
 */
public interface Transport {
    /**
     * 执行网络请求任务
     *
     * @param request    网络请求数据
     * @param callback   请求返回回调
     */
    void send(BytesRequest request, BytesListener callback);

    /**
     * 取消传入请求码对应的请求
     */
    void cancel(int requestId);

    /**
     * 重置会话
     */
    void reset();
}
