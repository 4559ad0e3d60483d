/*
 * Connects platform-info initialization to the app framework. initialize takes the global
 * application context and builds two helpers: a key-value store backed by the framework's KV
 * service and a logger backed by its log service. It hands both to PlatformInfoInitializer.init
 * along with the version and id values. The store gets its KV service only once setStoreName is
 * called. Before that, its reads return the caller's default and its int and float writes do
 * nothing. Observers are bridged by wrapping each in a KVListener that copies the new value into
 * the observer and then calls it.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.platforminfo.info.KeyValueStore;
import com.tencent.qqlive.modules.vb.platforminfo.info.PlatformInfoInitializer;
import com.tencent.qqlive.modules.vb.platforminfo.info.PlatformInfoLog;
import com.tencent.qqlive.modules.vb.platforminfo.info.ValueObserver;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Map;

class PlatformInfoServiceBridge {
    private static KeyValueStore createKvStore() {
        return new KvServiceStore();
    }

    private static PlatformInfoLog createPlatformLogger() {
        // Looked up once when the logger is built; if the framework has no log service, both
        // methods drop every message.
        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new PlatformInfoLog() {
            @Override
            public void logError(String tag, String content) {
                if (logService == null) {
                    return;
                }

                logService.e(tag, content);
            }

            @Override
            public void logInfo(String tag, String content) {
                if (logService == null) {
                    return;
                }

                logService.i(tag, content);
            }
        };
    }

    public static void initialize(int versionCode, String versionName, int platformId, int appId) {
        // A fresh store and a fresh logger are created on each call.
        PlatformInfoInitializer.init(RAApplicationContext.getGlobalContext().getContext(), versionCode, versionName, platformId, appId, createKvStore(), createPlatformLogger());
    }

    private static class KvServiceStore implements KeyValueStore {
        /**
         * Holds one listener per observer, so registering the same observer again reuses the
         * cached KVListener instead of creating a second one.
         */
        private Map<ValueObserver, KVListener> kvCache = new HashMap<>();

        private IVBKVService kvService;

        @Override
        public void setStoreName(final String storeName) {
            // The framework is given a provider that builds a KV service for storeName and wraps
            // it with the "Prototype" tag.
            kvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class, new IServiceProvider() {
                @Override
                public ServiceWrapper provide() {
                    return new ServiceWrapper(VBKVServiceFactory.create(storeName), "Prototype");
                }
            });
        }

        @Override
        public boolean registerObserver(final ValueObserver observer) {
            // Null observers are refused with false, and nothing is cached.
            if (observer == null) {
                return false;
            }

            KVListener listener = kvCache.get(observer);
            if (listener == null) {
                listener = new KVListener(observer.key) {
                    @Override
                    public void onChanged() {
                        // The value is copied before the callback, so onValueChanged sees the new
                        // value in observer.value.
                        observer.value = this.value;
                        observer.onValueChanged();
                    }
                };

                kvCache.put(observer, listener);
            }

            // Returns whatever the KV service reports for the registration, even when the listener
            // came from the cache.
            return kvService.registerListener(listener);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            // Until setStoreName has run, reads fall back to defaultValue.
            if (kvService == null) {
                return defaultValue;
            }
            return kvService.getFloat(key, defaultValue);
        }

        @Override
        public int getInteger(String key, int defaultValue) {
            if (kvService == null) {
                return defaultValue;
            }
            return kvService.getInteger(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            if (kvService == null) {
                return defaultValue;
            }
            return kvService.getString(key, defaultValue);
        }

        @Override
        public void put(String key, int value, boolean sync) {
            // Same guard: int writes made before setStoreName are dropped.
            if (kvService == null) {
                return;
            }
            kvService.put(key, value, sync);
        }

        @Override
        public void put(String key, float value, boolean sync) {
            if (kvService == null) {
                return;
            }
            kvService.put(key, value, sync);
        }

        @Override
        public void put(String key, String string, boolean sync) {
            kvService.put(key, string, sync);
        }
    }
}
