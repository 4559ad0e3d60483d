/*
 * Registers one task factory with HttpEngine for each of seven handler classes, then configures
 * NetTracer logging. Each factory builds its handler from the RequestSnapshot it receives, so the
 * class passed to HttpEngine.newTask, as ProtocolAdapters does, decides which handler runs a
 * request. The logger is set only after all registrations, and its verbosity follows the app's
 * debug flag.
 */
package com.tencent.iwan.protocol;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.DefaultLogger;
import com.tencent.iwan.network.HttpEngine;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.RequestTask;
import com.tencent.iwan.network.api.TaskFactory;
import com.tencent.iwan.network.trace.NetTracer;
import com.tencent.iwan.protocol.codec.LegacyCodec;
import com.tencent.iwan.protocol.codec.PbPostTask;
import com.tencent.iwan.protocol.codec.TrpcCodec;
import com.tencent.iwan.protocol.download.DownloadHandler;
import com.tencent.iwan.protocol.http.BytesHandler;
import com.tencent.iwan.protocol.http.TextHandler;
import com.tencent.iwan.protocol.json.JsonHandler;

public class ProtocolInitializer {

    public static void registerProtocols() {
        HttpEngine.register(JsonHandler.class, new TaskFactory<RequestTask<?, ?>>() {
            @Override
            public RequestTask<?, ?> createTask(RequestSnapshot<?, ?> request) {
                // JsonHandler accepts the wildcard snapshot directly, so this is the one factory
                // here that needs no raw cast.
                return new JsonHandler<>(request);
            }
        });
        HttpEngine.register(LegacyCodec.class, new TaskFactory<RequestTask<?, ?>>() {
            @Override
            public RequestTask<?, ?> createTask(RequestSnapshot<?, ?> request) {
                // The raw RequestSnapshot cast drops the wildcard types so the generic constructor
                // compiles. The handler's expected body and result types are not checked here, so
                // a mismatch only shows when the handler uses them.
                return new LegacyCodec<>((RequestSnapshot) request);
            }
        });
        HttpEngine.register(TrpcCodec.class, new TaskFactory<RequestTask<?, ?>>() {
            @Override
            public RequestTask<?, ?> createTask(RequestSnapshot<?, ?> request) {
                return new TrpcCodec<>((RequestSnapshot) request);
            }
        });
        HttpEngine.register(PbPostTask.class, new TaskFactory<RequestTask<?, ?>>() {
            @Override
            public RequestTask<?, ?> createTask(RequestSnapshot<?, ?> request) {
                return new PbPostTask<>((RequestSnapshot) request);
            }
        });
        // The text and bytes factories declare concrete result types, String and byte[], which
        // match the builders ProtocolAdapters returns for those classes.
        HttpEngine.register(TextHandler.class, new TaskFactory<RequestTask<Object, String>>() {
            @Override
            public RequestTask<Object, String> createTask(RequestSnapshot<?, ?> request) {
                return new TextHandler((RequestSnapshot) request);
            }
        });
        HttpEngine.register(BytesHandler.class, new TaskFactory<RequestTask<Object, byte[]>>() {
            @Override
            public RequestTask<Object, byte[]> createTask(RequestSnapshot<?, ?> request) {
                return new BytesHandler((RequestSnapshot) request);
            }
        });
        HttpEngine.register(DownloadHandler.class, new TaskFactory<RequestTask<?, ?>>() {
            @Override
            public RequestTask<?, ?> createTask(RequestSnapshot<?, ?> request) {
                return new DownloadHandler((RequestSnapshot) request);
            }
        });
        // isDebug() is evaluated at this call, so the tracer receives the flag's value as it
        // stands at registration time.
        NetTracer.setLogger(new DefaultLogger("NetTracer"), AppContext.isDebug());
    }

}
