package com.evvira.rogers.vrouter.sync;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the pool that runs interceptor chains. Callers may block on a chain, so the queue is
 * unbounded and idle threads end after 30 s.
 */
public final class ExecutorFactory {

    private ExecutorFactory() {
    }

    public static ThreadPoolExecutor createExecutor() {
        int size = Runtime.getRuntime().availableProcessors() + 1;
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "VRouter-task-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
