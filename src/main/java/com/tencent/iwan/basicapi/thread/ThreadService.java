/*
 * Singleton facade over the framework's IVBThreadService. Every interface method forwards to a
 * service fetched from the global RAApplicationContext when the singleton is built, and
 * runOnIoThread, runOnComputeThread and ioExecutor are shorter names for the same calls. The
 * static initializer runs TaskRunner.initTaskExecuteFacade and only then reads Holder, so loading
 * ThreadService triggers both the facade setup and the service lookup. getDefault and
 * Companion.getInstance return the same instance.
 */
package com.tencent.iwan.basicapi.thread;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.utils.TaskRunner;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

@SuppressWarnings("unused")
public final class ThreadService implements IVBThreadService {
    public static final Companion Companion = new Companion();

    private static final ThreadService INSTANCE;

    static {
        // Runs before Holder is read, so the facade is set up before the service lookup in the
        // constructor.
        TaskRunner.initTaskExecuteFacade();
        INSTANCE = Holder.INSTANCE.getInstance();
    }

    private final IVBThreadService service;

    private ThreadService() {
        // Looked up once; the private constructor is called only from Holder, so there is a single
        // instance and a single lookup.
        service = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
    }

    public static final ThreadService getInstance() {
        return INSTANCE;
    }

    public void runOnIoThread(Runnable runnable) {
        execIOTask(runnable);
    }

    public void runOnComputeThread(Runnable runnable) {
        execComputationalTask(runnable);
    }

    public ExecutorService ioExecutor() {
        return getIOExecutorService();
    }

    public static final ThreadService getDefault() {
        return Companion.getInstance();
    }

    /**
     * Stands in for a Kotlin companion object; its getInstance just returns the outer singleton.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ThreadService getInstance() {
            return ThreadService.getInstance();
        }
    }

    @Override
    public void execComputationalTask(Runnable runnable) {
        service.execComputationalTask(runnable);
    }

    @Override
    public void execIOTask(Runnable runnable) {
        service.execIOTask(runnable);
    }

    @Override
    public void execSerialComputationalTask(String identifier, Runnable runnable) {
        service.execSerialComputationalTask(identifier, runnable);
    }

    @Override
    public void execSerialIOTask(String identifier, Runnable runnable) {
        service.execSerialIOTask(identifier, runnable);
    }

    @Override
    public void execSerializationTask(Runnable runnable) {
        service.execSerializationTask(runnable);
    }

    @Override
    public void execToMain(Runnable runnable) {
        service.execToMain(runnable);
    }

    @Override
    public void execToMain(Runnable runnable, long delayMillis) {
        // The delay is passed through unchanged, in milliseconds.
        service.execToMain(runnable, delayMillis);
    }

    @Override
    public ExecutorService getIOExecutorService() {
        return service.getIOExecutorService();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return service.getTaskExecutorService();
    }

    @Override
    public ExecutorService newCacheThreadPool(String name, ThreadPriority priority) {
        return service.newCacheThreadPool(name, priority);
    }

    @Override
    public ExecutorService newFixedThreadPool(int nThreads, String name, ThreadPriority priority) {
        return service.newFixedThreadPool(nThreads, name, priority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String name, ThreadPriority priority) {
        return service.newScheduledThreadPool(corePoolSize, name, priority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String name, ThreadPriority priority) {
        return service.newSingleThreadPool(name, priority);
    }

    /**
     * Creates the single ThreadService in its static initializer, which runs when ThreadService's
     * static block first reads Holder.INSTANCE.
     */
    private static final class Holder {
        public static final Holder INSTANCE;
        private static final ThreadService instance;

        public final ThreadService getInstance() {
            return instance;
        }

        static {
            // The Holder instance exists only so the outer class can call getInstance on it.
            INSTANCE = new Holder();
            instance = new ThreadService();
        }
    }
}
