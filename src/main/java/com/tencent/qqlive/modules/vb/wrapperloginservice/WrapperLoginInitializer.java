/*
 * Connects the shared login module to platform services. init builds a logger, an executor and a
 * key-value store and looks up IVBLoginService, all from the global RAApplicationContext. It then
 * passes them with the app context to LoginServiceInitializer.initialize. Each adapter captures
 * its service when it is created, so those services must be registered before init runs. The flag
 * is set before the setup work, so a later call returns at once.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.loginservice.ExecutorProvider;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginLog;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.modules.vb.loginservice.KeyValueStore;
import com.tencent.qqlive.modules.vb.loginservice.LogSink;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class WrapperLoginInitializer {
    private static volatile boolean initialized;

    /**
     * 创建一个执行器提供者。
     *
     * @return ExecutorProvider 实例，用于提供计算任务的执行器。
     */
    private static ExecutorProvider createExecutorProvider() {
        // 获取全局上下文中的 IVBThreadService 实例，用于执行计算任务
        final IVBThreadService threadService =
                RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        // 返回一个新的 ExecutorProvider 实例
        return new ExecutorProvider() {
            // Returns a new Executor on each call. Every task it receives goes to the thread
            // service's execComputationalTask.
            @Override
            public Executor getExecutor() {
                // 返回一个 Executor 实例，用于执行 Runnable 任务
                return new Executor() {
                    @Override
                    public void execute(Runnable task) {
                        // 使用 IVBThreadService 执行计算任务
                        threadService.execComputationalTask(task);
                    }
                };
            }
        };
    }

    /**
     * 创建一个用于记录通行证日志的方法。
     *
     * @return 返回一个 IVBLoginLog 对象，用于记录通行证中各种级别的日志信息。
     */
    private static IVBLoginLog createLogProvider() {
        final IVBLogService logService =
                RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        // Forwards the debug, info and error levels unchanged to IVBLogService, using the same tag
        // and message.
        return new IVBLoginLog() {
            @Override
            public void d(String tag, String msg) {
                logService.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                logService.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                logService.e(tag, msg);
            }
        };
    }

    /**
     * Maps each key to a WeakHashMap from sink to KVListener. A KVListener stays strongly
     * reachable while its sink is, and its entry clears once the sink is collected.
     */
    private static abstract class ListenerRegistry implements KeyValueStore {

        private HashMap<String, WeakHashMap<LogSink, KVListener>> listenerMap = new HashMap();

        public void addListener(String key, KVListener listener, LogSink listenerCallback) {
            synchronized (listenerMap) {
                WeakHashMap<LogSink, KVListener> keyListener = listenerMap.get(key);
                if (keyListener != null) {
                    // A sink already registered under this key keeps its first listener here,
                    // while registerListener still registers the new listener with the KV service.
                    if (!keyListener.containsKey(listenerCallback)) {
                        keyListener.put(listenerCallback, listener);
                    }
                } else {
                    WeakHashMap<LogSink, KVListener> newMap = new WeakHashMap<>();
                    newMap.put(listenerCallback, listener);
                    listenerMap.put(key, newMap);
                }
            }
        }

    }

    /**
     * 创建键值存储提供者实例。
     *
     * 此方法通过获取全局服务上下文中的IVBKVService服务，创建一个继承ListenerRegistry的键值存储提供者实例。
     * 该提供者实例能够管理键值对的存储和检索，并且支持监听键值改变的事件。
     *
     * @return 返回一个新的键值存储提供者实例。
     */
    private static KeyValueStore createKvProvider() {
        final IVBKVService kvService =
                RAApplicationContext.getGlobalContext().getService(IVBKVService.class);
        // 创建并返回一个匿名的键值存储提供者实例
        return new ListenerRegistry() {

            @Override
            public boolean registerListener(String key, LogSink listenerCallback) {
                // Wraps the sink in a KVListener bound to this key. A written value reports the key
                // and the value (the store's success), a failed or skipped write only the key.
                final WeakReference<LogSink> sinkRef = new WeakReference<>(listenerCallback);
                // The listener is stored as the WeakHashMap value, so it reaches the sink only
                // through a weak reference; a strong one would keep its own key alive and the
                // entry would never clear.
                KVListener listener = new KVListener(key){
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
                addListener(key, listener, listenerCallback);
                // Returns the KV service's own result for the registration.
                return kvService.registerListener(listener);
            }

            @Override
            public void putObject(String key, Object value) {
                // Object values use the synchronous put and get, while strings use put and
                // getString with a caller-supplied default.
                kvService.putObjSync(key, value);
            }

            @Override
            public <T> T getObject(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }

            @Override
            public String getString(String key, String defaultValue) {
                return kvService.getString(key, defaultValue);
            }

            @Override
            public void putString(String key, String value) {
                kvService.put(key, value);
            }
        };
    }

    /**
     * 获取登录服务。
     * <p>
     * 通过全局上下文资源服务对象获取 IVBLoginService 类型的服务，用于处理用户登录相关的功能。
     *
     * @return 返回 IVBLoginService 类型的服务对象，为 null 表示未找到对应的服务。
     */
    private static IVBLoginService getLoginService() {
        // Returns null when no IVBLoginService is registered; init passes that null on unchanged.
        return RAApplicationContext.getGlobalContext().getService(IVBLoginService.class);
    }

    /**
     * Creation order does not matter here, because each adapter only captures a service looked up
     * from the same global context.
     */
    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        IVBLoginLog logProvider = createLogProvider();
        ExecutorProvider executorProvider = createExecutorProvider();
        KeyValueStore kvProvider = createKvProvider();
        IVBLoginService loginService = getLoginService();
        LoginServiceInitializer.initialize(
                RAApplicationContext.getGlobalContext().getContext(),
                logProvider,
                kvProvider,
                executorProvider,
                loginService);
    }
}
