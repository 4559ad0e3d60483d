/*
 * Returns a new TickSchedulerImpl on each call, so schedulers share no task list or executor.
 */
package com.tencent.iwan.basicapi.timer;

public final class TickSchedulerFactory {

    public static TickScheduler create() {
        return new TickSchedulerImpl();
    }
}
