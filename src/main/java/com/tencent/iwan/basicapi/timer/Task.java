/*
 * Unit of work run on every tick by TickSchedulerImpl, which runs tasks in the order they were
 * added.
 */
package com.tencent.iwan.basicapi.timer;

public abstract class Task {
    public abstract void run();
}
