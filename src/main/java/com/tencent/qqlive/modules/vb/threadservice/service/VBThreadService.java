/*
 * Implements the public thread-service interface by passing each call straight to a ThreadManager.
 * It adds no state or checks of its own, so null handling, rejection and pool sizing all come from
 * the manager and its pools. The constructor is package-private, so code outside this package
 * cannot construct it directly.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.core.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class VBThreadService implements IVBThreadService {

    private ThreadManager mManager;

    VBThreadService(ThreadManager manager) {
        mManager = manager;
    }

    @Override
    public void execComputationalTask(Runnable task) {
        // Goes to the shared computational pool, sized to the processor count.
        mManager.executeComputational(task);
    }

    @Override
    public void execIOTask(Runnable task) {
        mManager.executeIO(task);
    }

    @Override
    public void execSerialComputationalTask(String id, Runnable task) {
        mManager.executeSerialComputational(id, task);
    }

    @Override
    public void execSerialIOTask(String id, Runnable task) {
        mManager.executeSerialIO(id, task);
    }

    @Override
    public void execSerializationTask(Runnable task) {
        // executeSerialization sends the task to the computational pool with no key. It gets the
        // same treatment as execComputationalTask, with no ordering against other tasks.
        mManager.executeSerialization(task);
    }

    @Override
    public void execToMain(Runnable runnable) {
        // Posts with zero delay; a null runnable makes the manager throw RuntimeException.
        mManager.executeToMain(runnable);
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        // Returns the same shared pool that execComputationalTask uses, not a new one.
        return mManager.getComputationalExecutor();
    }

    @Override
    public ExecutorService getIOExecutorService() {
        return mManager.getIOExecutor();
    }

    @Override
    public ExecutorService newCacheThreadPool(String poolName, ThreadPriority threadPriority) {
        // Each call builds a new unbounded pool through the manager's factory.
        return mManager.newCacheThreadPool(poolName, threadPriority);
    }

    @Override
    public ExecutorService newFixedThreadPool(int threadCount, String poolName, ThreadPriority threadPriority) {
        return mManager.newFixedThreadPool(threadCount, poolName, threadPriority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int threadCount, String poolName, ThreadPriority threadPriority) {
        return mManager.newScheduledThreadPool(threadCount, poolName, threadPriority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String poolName, ThreadPriority threadPriority) {
        return mManager.newSingleThreadPool(poolName, threadPriority);
    }

    @Override
    public void execToMain(Runnable runnable, long delay) {
        // The delay is in milliseconds and is passed to Handler.postDelayed; null is rejected as
        // in execToMain.
        mManager.executeToMainDelayed(runnable, delay);
    }
}
