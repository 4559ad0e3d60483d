/*
 * Assigns request ids and runs PbTask objects on a cached thread pool, falling back to a dedicated
 * HandlerThread when the pool will not accept work. As the tasks' PbTaskListener it keeps an
 * id-to-task map and creates or removes the matching PbReportManager entry when a task starts
 * running or finishes, and cancelRequest looks tasks up in that map.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

class PbThreadManager implements PbTaskListener {
    private ExecutorService executor;
    private Handler handler;
    private AtomicInteger requestIdGenerator;
    private ConcurrentHashMap<Integer, PbTask> tasks;

    PbThreadManager() {
        HandlerThread threadHandlerThread = new HandlerThread("PBThreadManager");
        threadHandlerThread.start();
        this.executor = Executors.newCachedThreadPool();
        this.handler = new Handler(threadHandlerThread.getLooper());
        this.requestIdGenerator = new AtomicInteger();
        this.tasks = new ConcurrentHashMap<>();
    }

    /**
     * Ids are always positive: when incrementAndGet passes Integer.MAX_VALUE it wraps to
     * Integer.MIN_VALUE, so the counter is reset and 1 is returned. The lock keeps the reset and
     * the next increment from interleaving.
     */
    private synchronized int nextRequestId() {
        int newValue = this.requestIdGenerator.incrementAndGet();
        if (newValue <= 0) {
            this.requestIdGenerator.set(1);
            newValue = 1;
        }
        return newValue;
    }

    /**
     * If execute throws an Exception or OutOfMemoryError, the task is posted to the HandlerThread
     * after a System.gc request, so it runs on that single thread, one at a time with other
     * fallback tasks.
     */
    private void executeTask(Runnable task) {
        boolean execFailed = false;
        try {
            this.executor.execute(task);
        } catch (Exception e) {
            PbLogger.logError("NXNetwork_PB_ThreadManager", "exec background fail " + e.getMessage());
            execFailed = true;
        } catch (OutOfMemoryError e2) {
            PbLogger.logError("NXNetwork_PB_ThreadManager", "exec background oom");
            execFailed = true;
        }
        if (execFailed) {
            System.gc();
            this.handler.post(task);
        }
    }

    private void removeTask(Map<Integer, PbTask> tasks, int requestId) {
        if (tasks != null && tasks.containsKey(Integer.valueOf(requestId))) {
            tasks.remove(Integer.valueOf(requestId));
        }
    }

    private void cancelTask(Map<Integer, PbTask> tasks, int requestId) {
        PbTask task = tasks.get(Integer.valueOf(requestId));
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void onTaskRemoved(int requestId) {
        removeTask(tasks, requestId);
        PbReportManager.getInstance().removeReport(requestId);
    }

    @Override
    public void onTaskAdded(PbTask task, int requestId) {
        this.tasks.put(Integer.valueOf(requestId), task);
        PbReportManager.getInstance().createReport(requestId);
    }

    /**
     * Only tasks whose run() has already called onTaskAdded are in the map; an id not yet
     * registered, or already finished, is ignored.
     */
    void cancelRequest(int requestId) {
        cancelTask(this.tasks, requestId);
        removeTask(this.tasks, requestId);
    }

    /**
     * The id is set before execution, so run() registers the task and its report under it.
     */
    int submit(PbTask task) {
        int requestId = nextRequestId();
        task.setRequestId(requestId);
        executeTask(task);
        return requestId;
    }
}
