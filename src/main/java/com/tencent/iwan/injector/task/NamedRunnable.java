/*
 * Runs execute with the current thread renamed to a name formatted once in the constructor. The
 * old name is restored in finally, even when execute throws.
 */
package com.tencent.iwan.injector.task;

import java.util.Locale;

/**
 * 执行过程中, 显示线程名.
 */
public abstract class NamedRunnable implements Runnable {
    protected final String threadName;

    public NamedRunnable(String name, Object... args) {
        this.threadName = format(name, args);
    }

    /**
     * Locale.US keeps digits ASCII whatever the device locale; format("load-%d", 3) gives
     * "load-3", and a bad pattern throws at construction.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    protected abstract void execute();
}
