package com.tencent.qqlive.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the utils library's background work on the executors the app hands in. Until they are set
 * it uses its own default pool.
 */
public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    private static volatile ExecutorService taskExecutor;
    private static volatile ExecutorService ioExecutor;

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the task executor a default pool when none is set yet.
     */
    public static synchronized void init() {
        if (taskExecutor == null) {
            taskExecutor = Executors.newCachedThreadPool();
        }
    }

    /**
     * Makes sure getInstance can run tasks before the app sets its own executors.
     */
    public static void initTaskExecuteFacade() {
        init();
    }

    public static void setTaskExecutor(ExecutorService executor) {
        taskExecutor = executor;
    }

    public static void setIoExecutor(ExecutorService executor) {
        ioExecutor = executor;
    }

    public Executor getExecutor() {
        if (taskExecutor == null) {
            init();
        }
        return taskExecutor;
    }

    public void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
