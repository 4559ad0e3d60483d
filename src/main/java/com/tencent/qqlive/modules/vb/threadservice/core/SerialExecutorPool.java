/*
 * Keeps one SerialExecutor per key, so tasks sharing a key run one after another while different
 * keys run independently. Executors are created on first use and dropped from the map when they go
 * idle. The exception is a caller who is between looking an executor up and submitting to it;
 * pendingCounts tracks these callers under the shared lock.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import java.util.HashMap;
import java.util.Map;

class SerialExecutorPool {
    private final byte[] lock = new byte[0];
    private Map<String, SerialExecutor> serialExecutors;
    // Number of callers per key that hold an executor from the map but have not yet submitted to it.
    private final Map<String, Integer> pendingCounts = new HashMap<String, Integer>();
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
                // A key that is null or empty makes this constructor throw
                // IllegalArgumentException before anything is counted.
                executor = new SerialExecutor(key, new SerialExecutor.SerialScheduleListener() {
                    @Override
                    public void onIdle(String idleKey) {
                        synchronized (lock) {
                            // Example: caller A fetches the executor for "k" (count 1) just as it
                            // reports idle. The entry stays in the map, so A's task goes to an
                            // executor that is still registered.
                            if (!pendingCounts.containsKey(idleKey)) {
                                serialExecutors.remove(idleKey);
                            }
                        }
                    }
                }, threadImpl);
                serialExecutors.put(key, executor);
            }
            Integer count = pendingCounts.get(key);
            pendingCounts.put(key, count == null ? 1 : count + 1);
        }
        try {
            // Called outside the lock, so submitting does not block other callers' lookups.
            executor.execute(runnable);
        } finally {
            synchronized (lock) {
                Integer count = pendingCounts.get(key);
                // Decrements the count and removes the entry when it reaches one, so containsKey
                // in onIdle turns false.
                if (count == null || count <= 1) {
                    pendingCounts.remove(key);
                } else {
                    pendingCounts.put(key, count - 1);
                }
            }
        }
    }
}
