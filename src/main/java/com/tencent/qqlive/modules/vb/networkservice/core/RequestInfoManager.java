/*
 * Singleton that keeps one ReportInfo per request id while a task runs. TaskManager adds the entry
 * when a task begins and removes it when the task finishes. The update methods fill in timing,
 * host state and state-machine detail, and return false when the id has no entry, as happens
 * before begin or after finish.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import com.tencent.qqlive.modules.vb.networkservice.api.ReportInfo;

import java.util.concurrent.ConcurrentHashMap;

class RequestInfoManager {
    private ConcurrentHashMap<Integer, ReportInfo> requestInfos;

    static RequestInfoManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static RequestInfoManager instance = new RequestInfoManager();

        private SingletonHolder() {
        }
    }

    void addRequest(int i) {
        // Adding the same id again replaces the existing ReportInfo and drops any fields already
        // set on it.
        this.requestInfos.put(i, new ReportInfo());
    }

    ReportInfo getRequest(int i) {
        return this.requestInfos.get(i);
    }

    void removeRequest(int i) {
        this.requestInfos.remove(Integer.valueOf(i));
    }

    boolean updateTimestamp(int i, long j) {
        ReportInfo reportInfo = this.requestInfos.get(i);
        if (reportInfo == null) {
            return false;
        }
        reportInfo.setCallTimeSpent(j);
        return true;
    }

    boolean updateErrorCode(int i, int i2) {
        ReportInfo reportInfo = this.requestInfos.get(i);
        if (reportInfo == null) {
            return false;
        }
        reportInfo.setHostState(i2);
        return true;
    }

    boolean updateDetail(int i, String str) {
        ReportInfo reportInfo = this.requestInfos.get(i);
        if (reportInfo == null) {
            return false;
        }
        reportInfo.setStateMachineState(str);
        return true;
    }

    private RequestInfoManager() {
        this.requestInfos = new ConcurrentHashMap<>();
    }
}
