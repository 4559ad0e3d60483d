// Replacement for the DT reporting SDK's task scheduler (Tencent "DT" videoreport, not served):
// periodic tasks on one background thread, each known by the id schedule returns.
package com.tencent.qqlive.module.videoreport.task;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "videoreport-tasks");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /** Runs task after delayMs, then every periodMs; returns its id. */
    public String schedule(Runnable task, long delayMs, long periodMs) {
        String id = UUID.randomUUID().toString();
        tasks.put(id, executor.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS));
        return id;
    }

    public void cancel(String id) {
        if (id == null) {
            return;
        }
        ScheduledFuture<?> future = tasks.remove(id);
        if (future != null) {
            future.cancel(false);
        }
    }
}
