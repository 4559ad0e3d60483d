/*
 * Adapts framework services to the three interfaces that the personalize code depends on. The KV
 * service, log service and thread service are all fetched from the RAApplicationContext global
 * context. The KV adapter turns each CacheEntry into a KVListener that writes the changed data
 * into the entry. initDependencies builds all three adapters and passes them to
 * PersonalizeInitializer.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import com.tencent.qqlive.modules.vb.kv.callback.KVListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.personalize.impl.CacheEntry;
import com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeInitializer;
import com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeKvStore;
import com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeLogger;
import com.tencent.qqlive.modules.vb.personalize.impl.SerialTaskExecutor;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Map;

class ServiceBindings {
    private static PersonalizeKvStore createKvStore() {
        // Supplies a provider that builds a KV service named vb_personalize, wrapped with the
        // Prototype tag, for the context to use when it resolves IVBKVService.
        final IVBKVService kvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class, new IServiceProvider() {
            @Override // com.tencent.raft.raftframework.IServiceProvider
            public ServiceWrapper provide() {
                return new ServiceWrapper(VBKVServiceFactory.create("vb_personalize"), "Prototype");
            }
        });
        return new PersonalizeKvStore() {
            // One KVListener per CacheEntry object, reused when the same entry is registered
            // again, so the KV service is always handed the same listener for it.
            private Map<CacheEntry, KVListener> listeners = new HashMap<>();

            @Override // com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeKvStore
            public boolean registerListener(final CacheEntry entry) {
                if (entry == null) {
                    return false;
                }
                KVListener kvListener = this.listeners.get(entry);
                if (kvListener == null) {
                    // Copies extra and value into the entry before calling its onChanged;
                    // PersonalizeManager's overrides read value, so this order is required.
                    kvListener = new KVListener(entry.key) {
                        @Override // com.tencent.qqlive.modules.vb.kv.callback.KVListener
                        public void onChanged() {
                            entry.extra = extra;
                            entry.value = value;
                            entry.onChanged();
                        }
                    };
                    this.listeners.put(entry, kvListener);
                }
                // The result is whatever the KV service reports for the registration, including
                // when the listener was reused.
                return kvService.registerListener(kvListener);
            }

            @Override // com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeKvStore
            public <T> T getObjSync(String key, Class<T> clazz) {
                return kvService.getObjSync(key, clazz);
            }

            @Override // com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeKvStore
            public void putObjSync(String key, Object object) {
                kvService.putObjSync(key, object, true);
            }
        };
    }

    private static PersonalizeLogger createLogger() {
        // The log service is looked up once here, and every message goes through that instance.
        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new PersonalizeLogger() {
            @Override // com.tencent.qqlive.modules.vb.personalize.impl.PersonalizeLogger
            public void i(String tag, String msg) {
                logService.i(tag, msg);
            }
        };
    }

    private static SerialTaskExecutor createTaskExecutor() {
        final IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return new SerialTaskExecutor() {
            @Override // com.tencent.qqlive.modules.vb.personalize.impl.SerialTaskExecutor
            public void execSerialIOTask(String executorKey, Runnable task) {
                // Passes the key and task through unchanged.
                threadService.execSerialIOTask(executorKey, task);
            }
        };
    }

    ServiceBindings() {
    }

    /**
     * Java evaluates the arguments left to right, so the logger, store and executor are built in
     * that order before PersonalizeInitializer installs them.
     */
    public static void initDependencies() {
        PersonalizeInitializer.initialize(createLogger(), createKvStore(), createTaskExecutor());
    }
}
