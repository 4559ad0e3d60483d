package com.tencent.iwan.basicapi.timer;

import com.tencent.iwan.basicapi.thread.NamedThreadFactory;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every task runs on one tick thread owned by the executor created in start.
 */
final class TickSchedulerImpl implements TickScheduler {
    private CopyOnWriteArrayList<Task> tasks = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService executor;
    private TickRunnable tickRunnable = new TickRunnable();
    private volatile boolean running = false;
    private static AtomicInteger tickCount = new AtomicInteger();

    static class TickRunnable implements Runnable {
        private TickSchedulerImpl scheduler;

        void attach(TickSchedulerImpl scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public void run() {
            // A tick that runs before attach does nothing.
            if (scheduler == null) {
                return;
            }
            // running is volatile, so the tick thread sees the value written in start. While it is
            // false, ticks are skipped.
            if (!scheduler.running) {
                return;
            }
            // The copy-on-write list is iterated over a snapshot. A task added during a tick runs
            // from the next tick on, and addTask never waits for a running tick. A runtime exception
            // thrown by a task is caught here, so the other tasks and all later ticks still run.
            for (Task task : scheduler.tasks) {
                try {
                    task.run(); // 顺序执行
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public TickSchedulerImpl() {
    }

    @Override
    public void start(long initialDelay, long period, TimeUnit unit) {
        tickRunnable.attach(this);
        // Set before scheduling, so the first tick is not skipped.
        running = true;
        // Each call creates a new single-thread executor and schedules the tick on it.
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("ScheduledTick-Thread"));
        // Fixed rate: with a period of 1 second, ticks aim at initialDelay + n seconds. A tick
        // that overruns delays the next one and never overlaps it.
        executor.scheduleAtFixedRate(tickRunnable, initialDelay, period, unit);
    }

    @Override
    public void addTask(Task task) {
        tasks.add(task);
    }
}
