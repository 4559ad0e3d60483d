/*
 * Connects the login module to the app's shared framework services, which it looks up from the
 * global RAApplicationContext: logging, protobuf networking, key-value storage and background
 * threads. Each private factory wraps one service in the adapter interface the login module
 * expects, and captures that service when the factory runs. installLoginEnv gives the login
 * initializer the app context and a config. initLoginService builds the four adapters and passes
 * them to VBLoginDependencies. The protobuf adapter registers the response decoders for the four
 * login request types while it is built, so responses to sends made through it can be decoded.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.pb.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.spp_rpc.bazel.GetTicketRequest;
import com.tencent.spp_rpc.bazel.GetTicketResponse;
import com.tencent.spp_rpc.bazel.LoginRequest;
import com.tencent.spp_rpc.bazel.LoginResponse;
import com.tencent.spp_rpc.bazel.LogoutRequest;
import com.tencent.spp_rpc.bazel.LogoutResponse;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class LoginServiceBridge {
    /**
     * Each getExecutor call returns a new Executor, but all of them run commands as computational
     * tasks on the one thread service captured here.
     */
    private static ExecutorProvider createThreadProvider() {
        IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return new ExecutorProvider() {
            @Override
            public Executor getExecutor() {
                return new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        threadService.execComputationalTask(command);
                    }
                };
            }
        };
    }

    /**
     * Passes debug, error and info lines unchanged to the log service, which is looked up once
     * when this runs.
     */
    private static IVBLoginLog createLogWriter() {
        IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new IVBLoginLog() {
            @Override
            public void d(String TAG, String log) {
                logService.d(TAG, log);
            }

            @Override
            public void e(String TAG, String log) {
                logService.e(TAG, log);
            }

            @Override
            public void i(String TAG, String log) {
                logService.i(TAG, log);
            }
        };
    }

    private static IVBLoginPBRequest createPbTransport() {
        IVBPBService pbService = RAApplicationContext.getGlobalContext().getService(IVBPBService.class);
        // Maps each login request class to the Wire adapter that decodes its response.
        // pbService.init receives this map while the transport is built, before any send below can
        // run.
        Map map = new HashMap<>();
        map.put(LoginRequest.class, LoginResponse.ADAPTER);
        map.put(LogoutRequest.class, LogoutResponse.ADAPTER);
        map.put(RefreshTokenRequest.class, RefreshTokenResponse.ADAPTER);
        map.put(GetTicketRequest.class, GetTicketResponse.ADAPTER);
        pbService.init(map);
        return new IVBLoginPBRequest() {
            // Keyed weakly by listener, so a later send with the same listener replaces the
            // earlier wrapper.
            private WeakHashMap<IVBLoginPBCallback, ResponseCallback> callbacks = new WeakHashMap<>();
            @Override
            public <R extends Message, T extends Message> int sendRequest(R request, IVBLoginPBCallback<R, T> listener) {
                // Wraps the login-module callback so the PB service's results, including the
                // failure cause, are passed straight through.
                ResponseCallback<R, T> responseCallback = new ResponseCallback<R, T>() {

                    @Override
                    public void onSuccess(int requestId, R request, T response) {
                        listener.onSuccess(requestId, request, response);
                    }

                    @Override
                    public void onFailure(int requestId, int errCode, R request, T response, Throwable cause) {
                        listener.onFailure(requestId, errCode, request, response, cause);
                    }
                };
                callbacks.put(listener, responseCallback);
                // The id returned by the PB service is the one cancel expects.
                return pbService.send(request, responseCallback);
            }

            @Override
            public void cancel(int requestId) {
                pbService.cancel(requestId);
            }
        };
    }

    private static KeyValueStore createKvStore() {
        IVBKVService kvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class);
        return new KvListenerRegistry() {
            @Override
            public boolean registerListener(String key, LogSink logSink) {
                // Held weakly so the KV registration does not keep the sink alive; once the sink
                // is collected, both callbacks do nothing.
                final WeakReference<LogSink> sinkRef = new WeakReference<>(logSink);
                KVListener kvListener = new KVListener(key) {
                    @Override
                    public void onChanged() {
                        LogSink sink = sinkRef.get();
                        if (sink != null) {
                            sink.onLogWithData(key, value);
                        }
                    }

                    @Override
                    public void onUnchanged() {
                        super.onUnchanged();
                        LogSink sink = sinkRef.get();
                        if (sink != null) {
                            sink.onLog(key);
                        }
                    }
                };
                // Recording the listener in the registry keeps it reachable for as long as its
                // sink is. For a repeated key and sink pair, the map keeps its first listener,
                // while the new one is still registered below.
                addListener(key, kvListener, logSink);
                return kvService.registerListener(kvListener);
            }

            @Override
            public void putObject(String key, Object obj) {
                // Object reads and writes use the KV service's synchronous variants; strings use
                // its plain get and put.
                kvService.putObjSync(key, obj);
            }

            @Override
            public <T> T getObject(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }

            @Override
            public String getString(String key, String defValue) {
                return kvService.getString(key, defValue);
            }

            @Override
            public void putString(String key, String value) {
                kvService.put(key, value);
            }
        };
    }

    /**
     * Initializes the login module with the global RAApplicationContext's application context and
     * the given config.
     */
    public static void installLoginEnv(LoginConfigProvider config) {
        VBLoginInitializer.init(RAApplicationContext.getGlobalContext().getContext(), config);
    }

    /**
     * Each call builds a fresh set of adapters and runs the PB service init again. The log writer,
     * PB transport and executor provider are built first, and the KV store is created inline in
     * the call.
     */
    public static void initLoginService() {
        IVBLoginLog logService = createLogWriter();
        IVBLoginPBRequest pbTransport = createPbTransport();
        ExecutorProvider threadProvider = createThreadProvider();
        VBLoginDependencies.initDependencies(logService, createKvStore(), pbTransport, threadProvider);
    }

    /**
     * Keeps KV listeners reachable by key and sink; the anonymous subclass in createKvStore
     * supplies the KeyValueStore methods.
     */
    private static abstract class KvListenerRegistry implements KeyValueStore {
        /**
         * Outer keys are never removed here; inner entries drop out once their sink is garbage
         * collected, because WeakHashMap holds its keys weakly.
         */
        private HashMap<String, WeakHashMap<LogSink, com.tencent.qqlive.modules.vb.kv.callback.KVListener>> listeners = new HashMap<>();
        public void addListener(String key, com.tencent.qqlive.modules.vb.kv.callback.KVListener listener, LogSink logSink) {
            // All reads and writes of the map happen under its own lock, since neither HashMap nor
            // WeakHashMap is thread-safe.
            synchronized (listeners) {
                WeakHashMap<LogSink, com.tencent.qqlive.modules.vb.kv.callback.KVListener> logSinkKVListenerMap = listeners.get(key);
                // The first sink for a key creates the inner map; later sinks are added only if
                // absent, so an existing listener is never replaced.
                if (logSinkKVListenerMap == null) {
                    logSinkKVListenerMap = new WeakHashMap<>();
                    logSinkKVListenerMap.put(logSink, listener);
                    listeners.put(key, logSinkKVListenerMap);
                } else if (!logSinkKVListenerMap.containsKey(logSink)) {
                    logSinkKVListenerMap.put(logSink, listener);
                }
            }
        }
    }
}
