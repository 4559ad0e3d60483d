/*
 * Periodic runner contract: start schedules repeated ticks after an initial delay, and addTask
 * registers work to run on each tick.
 */
package com.tencent.iwan.basicapi.timer;

import java.util.concurrent.TimeUnit;

public interface TickScheduler {
    void start(long initialDelay, long period, TimeUnit unit);

    void addTask(Task task);

}
