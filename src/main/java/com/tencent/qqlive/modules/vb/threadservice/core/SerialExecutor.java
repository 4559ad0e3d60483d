/*
 * Runs the tasks submitted under one key one at a time, in submission order, handing each to a
 * SerialThreadImpl. Every task is wrapped so that, once it finishes, the wrapper starts the next
 * queued one. When the queue runs dry, the listener's onIdle is called with the key.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
    /**
     * The task currently handed to threadImpl, or null when none is; execute uses null to decide
     * whether to start the chain.
     */
    private Runnable current;

    private String key;
    private SerialThreadImpl threadImpl;
    private SerialScheduleListener scheduleListener;

    public SerialExecutor(String key, SerialScheduleListener scheduleListener, SerialThreadImpl threadImpl) {
        if (TextUtils.isEmpty(key) || scheduleListener == null || threadImpl == null) {
            throw new IllegalArgumentException("serialTask's key , scheduleListener and threadImpl must not be null");
        }
        this.key = key;
        this.scheduleListener = scheduleListener;
        this.threadImpl = threadImpl;
    }

    static volatile int executedCount;

    protected synchronized void scheduleNext() {
        // Sets current to the polled task or to null, so an empty queue also clears current before
        // onIdle is called.
        if ((current = queue.poll()) != null) {
            threadImpl.runTask(current);
        } else {
            scheduleListener.onIdle(key);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        queue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // The next task starts only after this one returns or throws.
                    scheduleNext();
                }
                // Reached only when command returns normally; an exception propagates out past the
                // finally block and skips the count.
                synchronized (SerialExecutor.class) {
                    executedCount++;
                }
            }
        });
        // If a task is already in flight, the new one waits; its predecessor's finally block will
        // schedule it.
        if (current == null) {
            scheduleNext();
        }
    }

    public static interface SerialThreadImpl {
        void runTask(Runnable runnable);
    }

    public static interface SerialScheduleListener {
        void onIdle(String key);
    }
}
