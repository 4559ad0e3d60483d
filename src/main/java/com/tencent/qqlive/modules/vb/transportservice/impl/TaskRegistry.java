/*
 * Holds the TaskMetrics for each registered task, keyed by task id, in one process-wide instance
 * created lazily through a holder class. register must come first, because it stores a fresh
 * metrics object. Every setter looks that object up and returns false, storing nothing, when the
 * id was never registered or has been removed. The map is a ConcurrentHashMap, so registration,
 * lookups and removal can come from different threads.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TaskMetrics;

import java.util.concurrent.ConcurrentHashMap;

class TaskRegistry {
    private ConcurrentHashMap<Long, TaskMetrics> tasks = new ConcurrentHashMap<>();

    /**
     * The JVM initialises this holder once and thread-safely, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static TaskRegistry instance = new TaskRegistry();
    }

    private TaskRegistry() {
    }

    static TaskRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Registering an id again replaces its metrics with a new, empty object, which drops any
     * values already set.
     */
    void register(long task) {
        TaskMetrics metrics = new TaskMetrics();
        tasks.put(task, metrics);
    }

    /**
     * Returns null for an unknown or removed id. Otherwise it returns the same object the setters
     * write to, so a caller holding it sees later updates.
     */
    TaskMetrics get(long task) {
        return tasks.get(task);
    }

    /**
     * After removal, every setter for this id returns false until the id is registered again.
     */
    void remove(long task) {
        tasks.remove(task);
    }

    /**
     * Returns whether the id was found; the value goes straight into the shared metrics object,
     * not into a copy.
     */
    boolean setDnsTime(long task, long dnsTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setDnsTime(dnsTime);
            return true;
        }
        return false;
    }

    boolean setConnectTime(long task, long connectTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setConnectTime(connectTime);
            return true;
        }
        return false;
    }

    boolean setStatusCode(long task, int statusCode) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setStatusCode(statusCode);
            return true;
        }
        return false;
    }

    boolean setProtocol(long task, String protocol) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setProtocol(protocol);
            return true;
        }
        return false;
    }

    boolean setReused(long task, boolean reused) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setReused(reused);
            return true;
        }
        return false;
    }

    boolean setReceiveTime(long task, long receiveTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setReceiveTime(receiveTime);
            return true;
        }
        return false;
    }

    boolean setHost(long task, String host) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setHost(host);
            return true;
        }
        return false;
    }

    boolean setIp(long task, String ip) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setIp(ip);
            return true;
        }
        return false;
    }

    boolean setSendTime(long task, long sendTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setSendTime(sendTime);
            return true;
        }
        return false;
    }

    boolean setWaitTime(long task, long waitTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setWaitTime(waitTime);
            return true;
        }
        return false;
    }

    boolean setTotalTime(long task, long totalTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setTotalTime(totalTime);
            return true;
        }
        return false;
    }

    boolean setRequestTime(long task, long requestTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setRequestTime(requestTime);
            return true;
        }
        return false;
    }

    /**
     * As with every setter here, a false result only means the id had no metrics; the value is
     * dropped, not kept for later.
     */
    boolean setResponseTime(long task, long responseTime) {
        TaskMetrics metrics = tasks.get(task);
        if (metrics != null) {
            metrics.setResponseTime(responseTime);
            return true;
        }
        return false;
    }

}
