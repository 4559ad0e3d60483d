/*
 * Owns the shared thread pools and routes tasks to them. The pool factory, with a monitor
 * dispatcher built from the debug flag and listener, must exist before initPools uses it.
 * Computational work goes to a fixed pool of CPU_COUNT threads and IO work to one of CPU_COUNT*2+1
 * threads. Keyed work goes through SerialExecutorPool instances layered on those two pools.
 * Main-thread work is posted to a Handler on the main Looper. The new*ThreadPool methods hand out
 * extra pools from the same factory.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectionHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.TaskListener;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadManager {

    /**
     * Read once when the class loads.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private ExecutorFactory poolFactory;

    private ExecutorService computationalPool;
    private ExecutorService ioPool;

    private Handler mainHandler;

    private SerialExecutorPool serialComputationalExecutor;
    private SerialExecutorPool serialIOExecutor;

    ThreadManager(boolean debug, TaskListener monitor, RejectionHandler rejectionPolicy) {
        initPoolFactory(debug, monitor, rejectionPolicy);
        initPools();
        initMainHandler();
        initSerialExecutors();
    }

    private void initMainHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initSerialExecutors() {
        // The SerialThreadImpl callbacks only decide which shared pool runs each task; the serial
        // executors own no threads themselves.
        serialComputationalExecutor = new SerialExecutorPool(new SerialExecutor.SerialThreadImpl() {
            @Override
            public void runTask(Runnable task) {
                executeComputational(task);
            }
        });
        serialIOExecutor = new SerialExecutorPool(new SerialExecutor.SerialThreadImpl() {
            @Override
            public void runTask(Runnable task) {
                executeIO(task);
            }
        });
    }

    private void initPools() {
        computationalPool = poolFactory.newFixedPool(CPU_COUNT, "public_task_pool", ThreadPriority.THREAD_PRIORITY_DEFAULT);
        // Example: on 4 cores the IO pool allows 9 threads and the computational pool 4.
        int poolSize = CPU_COUNT * 2 + 1;
        ioPool = poolFactory.newFixedPool(poolSize, "public_io_pool", ThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    private void initPoolFactory(boolean debug, TaskListener monitor, RejectionHandler rejectionPolicy) {
        // When debug is false, MonitorDispatcher drops every monitoring callback.
        MonitorDispatcher monitorDispatcher = new MonitorDispatcher(debug, monitor);
        poolFactory = new ExecutorFactory(monitorDispatcher, rejectionPolicy);
    }

    public void executeComputational(Runnable task) {
        computationalPool.execute(task);
    }

    public void executeIO(Runnable task) {
        ioPool.execute(task);
    }

    public void executeSerialComputational(String key, Runnable task) {
        serialComputationalExecutor.execute(key, task);
    }

    public void executeSerialIO(String key, Runnable task) {
        serialIOExecutor.execute(key, task);
    }

    // 与executeComputational()逻辑相同
    public void executeSerialization(Runnable task) {
        executeComputational(task);
    }

    public void executeToMain(Runnable runnable) {
        executeToMainDelayed(runnable, 0);
    }

    public void executeToMainDelayed(Runnable runnable, long delayInMillis) {
        // Null is rejected before it reaches the Handler. The zero delay from executeToMain still
        // posts to the queue, so the runnable runs on a later loop turn even when called from the
        // main thread.
        if (runnable == null) {
            throw new RuntimeException("runnable must not be null");
        }
        mainHandler.postDelayed(runnable, delayInMillis);
    }

    public ExecutorService getIOExecutor() {
        return ioPool;
    }

    public ExecutorService getComputationalExecutor() {
        return computationalPool;
    }

    /**
     * This "cache" pool is the factory's unbounded TaskExecutorService, not a JDK cached thread
     * pool.
     */
    public ExecutorService newCacheThreadPool(String name, ThreadPriority threadPriority) {
        return poolFactory.newUnboundedPool(name, threadPriority);
    }

    public ExecutorService newFixedThreadPool(int threads, String name, ThreadPriority threadPriority) {
        return poolFactory.newFixedPool(threads, name, threadPriority);
    }

    public ScheduledExecutorService newScheduledThreadPool(int threads, String name, ThreadPriority threadPriority) {
        return poolFactory.newScheduledPool(threads, name, threadPriority);
    }

    public ExecutorService newSingleThreadPool(String name, ThreadPriority threadPriority) {
        return poolFactory.newSinglePool(name, threadPriority);
    }
}
