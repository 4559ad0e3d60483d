/*
 * Runs a TaskWrapper and then increments a shared completion counter under the class lock; if the
 * task throws, the count stays unchanged.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

class CountingRunnable implements Runnable {

    private Runnable delegate;
    static volatile int completedCount;

    public CountingRunnable(TaskWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.run();
        synchronized (CountingRunnable.class) {
            completedCount++;
        }
    }
}
