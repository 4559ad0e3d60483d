/*
 * Builds the executors that the thread manager hands out. Unbounded, fixed and single pools are
 * all TaskExecutorService instances. They differ only in their thread limit (Integer.MAX_VALUE,
 * the given count, or 1), and each receives the same IdleThreadPool, monitor dispatcher and
 * rejection handler. Scheduled pools are instead standard JDK scheduled executors. Their threads
 * come from NamedThreadFactory, which names and prioritizes them.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectionHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池生产工厂
 */
class ExecutorFactory {

    /** 各线程池共用的执行器 */
    private final ExecutorService executor;

    private MonitorDispatcher monitorDispatcher;

    private RejectionHandler rejectionPolicy;

    public ExecutorFactory(MonitorDispatcher monitorDispatcher, RejectionHandler rejectionPolicy) {
        // One IdleThreadPool is built per factory and passed to every pool from newUnboundedPool,
        // newFixedPool and newSinglePool.
        executor = new IdleThreadPool(rejectionPolicy);
        this.monitorDispatcher = monitorDispatcher;
        this.rejectionPolicy = rejectionPolicy;
    }

    public ExecutorService newUnboundedPool(String name, ThreadPriority threadPriority) {
        return new TaskExecutorService(Integer.MAX_VALUE, name, threadPriority, executor, monitorDispatcher, rejectionPolicy);
    }

    /**
     * 创建固定大小的线程池
     * @param threads 线程数上限值
     * @param name 线程池名称
     * @param threadPriority 优先级
     * @return 线程池
     */
    public ExecutorService newFixedPool(int threads, String name, ThreadPriority threadPriority) {
        return new TaskExecutorService(threads, name, threadPriority, executor, monitorDispatcher, rejectionPolicy);
    }

    public ScheduledExecutorService newScheduledPool(int corePoolSize, String name, ThreadPriority threadPriority) {
        // Scheduled pools do not use the shared executor, the monitor dispatcher or the rejection
        // handler; their threads are created by NamedThreadFactory.
        return Executors.newScheduledThreadPool(corePoolSize, new NamedThreadFactory(threadPriority, name));
    }

    public ExecutorService newSinglePool(String name, ThreadPriority threadPriority) {
        return new TaskExecutorService(1, name, threadPriority, executor, monitorDispatcher, rejectionPolicy);
    }

    /**
     * Thread factory to control thread's priority
     */
    class NamedThreadFactory implements ThreadFactory {

        final ThreadPriority priority;
        final String name;
        /**
         * Starts at 1, so threads are named "name-1", "name-2" and so on. AtomicInteger keeps the
         * numbers unique when several threads call newThread at once.
         */
        private final AtomicInteger threadCounter;

        NamedThreadFactory(ThreadPriority priority, String name) {
            this.priority = priority;
            this.name = name;
            threadCounter = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(new PriorityRunnable(r), name + "-" + threadCounter.getAndIncrement());
        }

        class PriorityRunnable implements Runnable {

            final Runnable task;

            PriorityRunnable(Runnable r) {
                task = r;
            }

            @Override
            public void run() {
                // Runs inside the new thread because the single-argument setThreadPriority changes
                // the calling thread's priority. It must come before the task body so the whole
                // task runs at the chosen priority.
                android.os.Process.setThreadPriority(priority.getPriority());
                task.run();
            }
        }
    }
}
