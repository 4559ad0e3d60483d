/*
 * Hands out request builders from HttpEngine for three task types, keyed by the same class objects
 * that ProtocolInitializer.registerProtocols registers factories under.
 */
package com.tencent.iwan.protocol;

import com.tencent.iwan.network.HttpEngine;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.protocol.codec.PbPostTask;
import com.tencent.iwan.protocol.http.BytesHandler;
import com.tencent.iwan.protocol.http.TextHandler;

public class ProtocolAdapters {
    /**
     * The caller chooses the stream builder's type parameters, because PbPostTask is looked up
     * without fixing them.
     */
    public static <R, T> RequestBuilder<R, T> getStreamAdapter() {
        return HttpEngine.newTask(PbPostTask.class);
    }

    public static RequestBuilder<Object, byte[]> getBytesAdapter() {
        return HttpEngine.newTask(BytesHandler.class);
    }

    public static RequestBuilder<Object, String> getTextAdapter() {
        return HttpEngine.newTask(TextHandler.class);
    }
}
