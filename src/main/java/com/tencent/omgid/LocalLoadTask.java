/*
 * Runs once on the manager's executor right after construction, to load the stored omgid and pick
 * the starting state. With a stored record it goes to 6 when the last request was within a day;
 * otherwise it goes to 4 and queues a permission check and an installed-app upload. With no record
 * it goes to 2 and calls getOmgid. Every path signals initCondition so the constructor's timed
 * wait can end early.
 */
package com.tencent.omgid;

import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.request.InstalledAppUploadTask;
import com.tencent.omgid.request.PermissionCheckRequest;
import com.tencent.omgid.request.UploadExecutor;
import com.tencent.omgid.device.EkmKeys;

import java.util.concurrent.atomic.AtomicLong;

class LocalLoadTask implements Runnable {

    final OmgidManager manager;

    LocalLoadTask(OmgidManager manager) {
        this.manager = manager;
    }

    /**
     * Wakes the constructor waiting on initCondition; signalAll is only legal while the lock is
     * held.
     */
    public void signalInitWaiters() {
        try {
            manager.lock.lock();
            manager.initCondition.signalAll();
        } finally {
            manager.lock.unlock();
        }
    }

    @Override
    public void run() {
        boolean shouldFetchRemote = false;
        try {
            EkmKeys.getInstance();

            shouldFetchRemote = true;
            manager.loadLocalOmgid(true);
            if (CheckResult.instance != null) {//有缓存
                // The stored request time replaces the initial zero, so the expiry check below
                // measures from the last successful fetch.
                manager.lastFetchTime = new AtomicLong(manager.storage.readLastRequestTime());
                if (!manager.isLocalOmgidExpired()) {
                    manager.state.compareAndSet(1, 6);
                    shouldFetchRemote = false;
                    signalInitWaiters();
                } else {
                    manager.state.compareAndSet(1, 4);
                    signalInitWaiters();
                    UploadExecutor.submit(new PermissionCheckRequest(OmgidManager.appContext, CheckResult.instance));
                    UploadExecutor.submit(new InstalledAppUploadTask(OmgidManager.appContext, CheckResult.instance));
                }
            } else {//本地无缓存
                UploadExecutor.submit(new PermissionCheckRequest(OmgidManager.appContext, CheckResult.instance));
                this.manager.state.compareAndSet(1, 2);
                signalInitWaiters();
                manager.getOmgid(null);
            }
            // Reached with true only by the expired-cache and no-cache branches, because the
            // fresh-cache branch cleared the flag.
            if (shouldFetchRemote) manager.fetchRemoteOmgid();
        } catch (Throwable e) {
            //获取本地omgid异常
            this.manager.state.compareAndSet(1, 2);
            // Even after a failure the state falls back to 2, so a later getOmgid still fetches
            // from the network instead of reporting error 818.
            signalInitWaiters();
            String msg = "get local omgid exception " + e.toString();
            CommonUtils.reportError(msg, 807, e, false);
        }
    }
}
