/*
 * Process-wide map from request ID to its live RequestTask; each access locks the map because
 * SparseArray is not thread-safe.
 */
package com.tencent.iwan.network.api;

import android.util.SparseArray;

public class TaskRegistry {
    /**
     * Initial capacity 128; the array grows beyond that as needed.
     */
    private static final SparseArray<RequestTask> tasks = new SparseArray<>(128);

    public static void removeTask(int taskId) {
        synchronized (tasks) {
            tasks.remove(taskId);
        }
    }

    public static void putTask(int taskId, RequestTask task) {
        synchronized (tasks) {
            tasks.put(taskId, task);
        }
    }

    public static RequestTask getTask(int taskId) {
        synchronized (tasks) {
            return tasks.get(taskId);
        }
    }
}
