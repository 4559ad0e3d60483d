/*
 * Implements the pb service interface by forwarding every call except adapter setup to the shared
 * PbSender; adapter setup goes to the static PbServiceInitializer instead. The sender is fetched
 * once in the constructor, so interceptor registration, sending and cancelling made through one
 * object all reach the same sender.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.api.PacketCodec;
import com.tencent.qqlive.modules.vb.pb.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.pb.codec.PbSender;
import com.tencent.qqlive.modules.vb.pb.codec.PbServiceInitializer;

import java.util.Map;

/**
 * 基础设施服务，pb接口具体实现
 */
class VBPBService implements IVBPBService {
    /**
     * Obtained from PbSender.getInstance() at construction and never reassigned; the class keeps
     * no other state.
     */
    private PbSender mVBPBSender;

    VBPBService () {
        mVBPBSender = PbSender.getInstance();
    }

    @Override
    public void init(@NonNull Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters) {
        PbServiceInitializer.addAdapters(adapters);
    }

    @Override
    public boolean registInterceptor(PacketCodec interceptor) {
        return mVBPBSender.registerListener(interceptor);
    }

    @Override
    public boolean unregistInterceptor(PacketCodec interceptor) {
        return mVBPBSender.unregisterListener(interceptor);
    }

    @Override
    public <R extends Message, T extends Message> int send(
            @NonNull R request,
            @NonNull ResponseCallback<R,T> resultCallback) {
        // Delegates to the three-argument overload with null params, so both forms share one path
        // into sendWithParams and return its request ID.
        return send(request, resultCallback, null);
    }

    @Override
    public <R extends Message, T extends Message>int send(
            @NonNull R request,
            @NonNull ResponseCallback<R,T> resultCallback,
            @Nullable Map<String, Object> params) {
        return mVBPBSender.sendWithParams(request, resultCallback, params);
    }

    @Override
    public void cancel(int reqId) {
        mVBPBSender.cancel(reqId);
    }
}
