package com.tencent.qqlive.modules.vb.threadservice.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one SerialExecutor per key, created on first use and removed when it goes idle.
 */
class SerialExecutorPool {
    private final byte[] lock = new byte[0];
    private Map<String, SerialExecutor> serialExecutors;
    private SerialExecutor.SerialThreadImpl threadImpl;

    public SerialExecutorPool(SerialExecutor.SerialThreadImpl threadImpl) {
        if (threadImpl == null) {
            throw new IllegalArgumentException("threadImpl must not be null");
        }
        this.threadImpl = threadImpl;
        this.serialExecutors = new HashMap<String, SerialExecutor>();
    }

    public void execute(String key, Runnable runnable) {
        SerialExecutor executor = null;
        synchronized (lock) {
            executor = serialExecutors.get(key);
            if (executor == null) {
                executor = new SerialExecutor(key, new SerialExecutor.SerialScheduleListener() {
                    @Override
                    public void onIdle(String idleKey) {
                        synchronized (lock) {
                            serialExecutors.remove(idleKey);
                        }
                    }
                }, threadImpl);
                serialExecutors.put(key, executor);
            }
        }
        // Called outside the pool lock. onIdle takes that lock while holding the executor's
        // monitor, so this keeps the lock order one-way.
        executor.execute(runnable);
    }
}
