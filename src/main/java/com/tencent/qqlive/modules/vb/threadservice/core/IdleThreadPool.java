/*
 * Creates an unbounded thread pool with no core threads. The SynchronousQueue hands each task
 * straight to a free thread or a new one, and threads end after 10 seconds idle. Threads are named
 * "Idle Thread-1", "Idle Thread-2" and so on. Tasks the pool refuses are passed, together with the
 * pool itself, to the supplied RejectionHandler.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectionHandler;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class IdleThreadPool extends ThreadPoolExecutor {
    public IdleThreadPool(final RejectionHandler rejectionHandler) {
        super(0, Integer.MAX_VALUE,
                10L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger threadCount = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "Idle Thread-" + threadCount.getAndIncrement());
                    }
                },
                new RejectedExecutionHandler() {

                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        rejectionHandler.handleRejected(r, executor);
                    }
                });
    }
}
