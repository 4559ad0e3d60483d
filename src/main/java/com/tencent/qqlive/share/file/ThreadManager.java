/*
 * Runs background work through one shared ThreadPool, which ensureInstance creates on first use.
 * execute hands runnables to a cached executor that starts threads on demand. executeDelayed posts
 * them to one lazily started HandlerThread, so delayed tasks run one after another on that single
 * thread. The executor, thread counter and handler live in static fields of ThreadPool.
 */
package com.tencent.qqlive.share.file;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    private static ThreadPool pool;

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        ensureInstance();
        pool.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        ensureInstance();
        pool.execute(runnable);
    }

    private static void ensureInstance() {
        if (pool == null) {
            pool = new ThreadPool();
        }
    }

    public static class ThreadPool {
        private static AtomicInteger threadCount;
        private static volatile Handler handler;
        private static volatile HandlerThread handlerThread;
        private static ThreadPoolExecutor executor;

        public ThreadPool() {
            threadCount = new AtomicInteger(1);
            // With no core threads and a SynchronousQueue, each task that finds no idle thread
            // gets a new one; idle threads end after 10 seconds. Threads are named IO-Thread-1,
            // IO-Thread-2 and so on, and each requests a 64 KB stack.
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    return new Thread(null, runnable, "IO-Thread-" + ThreadPool.threadCount.getAndIncrement(), 65536L);
                }
            });
        }

        /**
         * The thread is started first because getLooper needs a running HandlerThread and waits
         * until its looper is ready.
         */
        private void ensureHandler() {
            ensureHandlerThread();
            if (handler == null) {
                synchronized (ThreadPool.class) {
                    if (handler == null) {
                        handler = new Handler(handlerThread.getLooper());
                    }
                }
            }
        }

        private void ensureHandlerThread() {
            if (handlerThread == null) {
                // Double-checked locking on the class; the volatile field makes the started thread
                // visible to other callers.
                synchronized (ThreadPool.class) {
                    if (handlerThread == null) {
                        handlerThread = new HandlerThread("Share-ThreadManager-Handler-Thread");
                        handlerThread.start();
                    }
                }
            }
        }

        public void execute(Runnable runnable) {
            try {
                executor.execute(runnable);
            } catch (OutOfMemoryError ignored) {
                System.gc();
            }
        }

        public void postDelayed(Runnable runnable, long delayMillis) {
            ensureHandler();
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
