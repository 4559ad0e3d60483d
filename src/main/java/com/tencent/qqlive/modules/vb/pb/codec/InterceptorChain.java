/*
 * Runs an ordered list of PacketCodec interceptors as one PacketCodec, feeding each interceptor's
 * output into the next at every byte-transform step. It is a lazily created singleton. pack,
 * encode and decode walk the list front to back, while unpack, encrypt and decrypt walk it back to
 * front, so with interceptors A then B a request passes A before B and a response passes B before
 * A. Interceptors are added or removed under the instance lock, and null or duplicate entries are
 * rejected.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;

import com.tencent.qqlive.modules.vb.pb.api.PacketCodec;

import java.util.ArrayList;
import java.util.List;

class InterceptorChain implements PacketCodec {
    private List<PacketCodec> interceptors;

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, so the constructor's debug
     * check sees whatever debugEnabled holds at that moment.
     */
    private static class InstanceHolder {
        private static InterceptorChain INSTANCE = new InterceptorChain();
    }

    static InterceptorChain getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public byte[] pack(byte[] data, int retryCount, Message request) {
        // Walks the list front to back; with an empty list the input array is returned unchanged.
        for (int i = 0; i < interceptors.size(); i++) {
            PacketCodec element = interceptors.get(i);
            if (element != null) {
                data = element.pack(data, retryCount, request);
            }
        }
        return data;
    }

    @Override
    public byte[] unpack(byte[] data, int retryCount, Message request) {
        // Walks the list back to front, mirroring pack.
        for (int i = interceptors.size() - 1; i >= 0; i--) {
            PacketCodec element = interceptors.get(i);
            if (element != null) {
                data = element.unpack(data, retryCount, request);
            }
        }
        return data;
    }

    @Override
    public byte[] encrypt(byte[] data, int retryCount, Message request) {
        for (int i = interceptors.size() - 1; i >= 0; i--) {
            PacketCodec element = interceptors.get(i);
            if (element != null) {
                data = element.encrypt(data, retryCount, request);
            }
        }
        return data;
    }

    @Override
    public byte[] decrypt(byte[] data, int retryCount, Message request) {
        for (int i = interceptors.size() - 1; i >= 0; i--) {
            PacketCodec element = interceptors.get(i);
            if (element != null) {
                data = element.decrypt(data, retryCount, request);
            }
        }
        return data;
    }

    @Override
    public byte[] encode(byte[] data, int retryCount, Message request) {
        for (int i = 0; i < interceptors.size(); i++) {
            PacketCodec element = interceptors.get(i);
            if (element != null) {
                data = element.encode(data, retryCount, request);
            }
        }
        return data;
    }

    @Override
    public byte[] decode(byte[] data, int retryCount, Message request) {
        for (int i = 0; i < interceptors.size(); i++) {
            PacketCodec element = interceptors.get(i);
            if (element != null) {
                data = element.decode(data, retryCount, request);
            }
        }
        return data;
    }

    synchronized boolean addInterceptor(PacketCodec packetInterceptor) {
        if (packetInterceptor == null) {
            return false;
        }
        // Duplicates are found with equals, so the same interceptor cannot run twice in one step.
        if (interceptors.contains(packetInterceptor)) {
            return false;
        }
        return interceptors.add(packetInterceptor);
    }

    synchronized boolean removeInterceptor(PacketCodec packetInterceptor) {
        if (packetInterceptor == null) {
            return false;
        }
        return interceptors.remove(packetInterceptor);
    }

    private InterceptorChain() {
        interceptors = new ArrayList<>();
        // in debug mode an extra interceptor is installed by default
        if (PbServiceInitializer.debugEnabled) {
            addInterceptor(new CipherCodec());
        }
    }
}
