package com.tencent.qqlive.modules.vb.pb.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.api.PacketCodec;
import com.tencent.qqlive.modules.vb.pb.api.ResponseCallback;

import java.util.Map;

/**
 * 模块基础设施服务pb接口
 *   <p>
 *   1、模块可以通过此处设置相关Adapter。
 *   <p>
 *   2、提供发包功能
 *   <p>
 *   3、提供拦截器机制
 */
public interface IVBPBService {
    /**
     * 初始化能够处理的Adapter集合
     * @param adapters 各个pb的Adapter集合
     */
    void init(@NonNull Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters);

    /**
     * 注册拦截器
     * @param interceptor 拦截器
     */
    boolean registInterceptor(PacketCodec interceptor);

    /**
     * 删除拦截器
     * @param interceptor 拦截器
     */
    boolean unregistInterceptor(PacketCodec interceptor);

    /**
     * 发送请求，用于发送pb。
     * @param request 请求体
     * @param resultCallback 结果回调
     * @return 请求的ID，可用于cancel取消
     */
    <R extends Message, T extends Message> int send(
            @NonNull R request,
            @NonNull ResponseCallback<R,T> resultCallback);

    /**
     * 发送请求，用于发送pb。
     * @param request 请求体
     * @param resultCallback 结果回调
     * @param params 参数
     * @return 请求的ID，可用于cancel取消
     */
    <R extends Message, T extends Message>int send(
            @NonNull R request,
            @NonNull ResponseCallback<R,T> resultCallback,
            @Nullable Map<String, Object> params);

    /**
     * 取消请求
     * @param reqId 请求ID
     */
    void cancel(int reqId);
}
