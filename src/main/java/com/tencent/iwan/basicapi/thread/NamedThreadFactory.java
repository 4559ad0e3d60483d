/*
 * ThreadFactory that names threads "prefix-N", using its own AtomicInteger value as the counter
 * from 1, and gives each thread the stored priority and stack size. A prefix of "Tick" yields
 * "Tick-1", then "Tick-2".
 */
package com.tencent.iwan.basicapi.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory extends AtomicInteger implements ThreadFactory {

    final String namePrefix;
    final int priority;
    final int stackSize;

    public NamedThreadFactory(@NonNull String namePrefix) {
        this(namePrefix, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(@NonNull String namePrefix, int priority) {
        this(namePrefix, priority, 0);
    }

    public NamedThreadFactory(@NonNull String namePrefix, int priority, int stackSize) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.stackSize = stackSize;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        StringBuilder nameBuilder = new StringBuilder(namePrefix).append('-').append(incrementAndGet());
        // A stack size of 0 lets the VM choose its default, and the null group lets Thread pick
        // the group as usual.
        Thread t = new Thread(null, r, nameBuilder.toString(), stackSize);
        t.setPriority(priority);
        return t;
    }
}
