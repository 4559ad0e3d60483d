/*
 * Registry of running tasks by request id, used to cancel them. Tasks report their own start and
 * end through the TaskCallback methods, which also add and remove the matching RequestInfoManager
 * entry. cancel only acts on a task between those two calls.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import java.util.concurrent.ConcurrentHashMap;

class TaskManager implements TaskCallback {
    private ConcurrentHashMap<Integer, NetworkTask> tasks;

    TaskManager() {
        this.tasks = new ConcurrentHashMap<>();
    }

    @Override // com.tencent.qqlive.modules.vb.networkservice.core.TaskCallback
    public void onTaskBegin(int i, String str, NetworkTask networkTask) {
        LogHolder.logInfo("NXNetwork_Network_TaskManager", str + "-" + i + " onTaskBegin()");
        this.tasks.put(Integer.valueOf(i), networkTask);
        RequestInfoManager.getInstance().addRequest(i);
    }

    @Override // com.tencent.qqlive.modules.vb.networkservice.core.TaskCallback
    public void onTaskFinish(int i, String str) {
        LogHolder.logInfo("NXNetwork_Network_TaskManager", str + "-" + i + " onTaskFinish()");
        this.tasks.remove(Integer.valueOf(i));
        RequestInfoManager.getInstance().removeRequest(i);
    }

    synchronized void cancel(int i) {
        // An id that never began or has already finished is logged and ignored; for example,
        // cancel(7) after task 7 called onTaskFinish does nothing.
        NetworkTask networkTask = this.tasks.get(Integer.valueOf(i));
        if (networkTask == null) {
            LogHolder.logInfo("NXNetwork_Network_TaskManager", "cancel() requestId: " + i + " not exists");
        } else {
            LogHolder.logInfo("NXNetwork_Network_TaskManager", "cancel() target request id : " + i);
            networkTask.cancel();
        }
    }

    void execute(NetworkTask networkTask) {
        // The task is not stored here; it enters the registry only when it calls onTaskBegin.
        networkTask.execute();
    }
}
