/*
 * Acquires and releases a partial wake lock, which keeps the CPU running, using the application
 * context held by TransportInitializer. That context must be set before acquireWakeLock runs.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.PowerManager;

/**
 * Wake lock 辅助类
 */
class WakeLockHelper {

    /***
     * 申请唤醒锁
     */
    static PowerManager.WakeLock acquireWakeLock() {
        PowerManager pm = (PowerManager) TransportInitializer.appContext.getSystemService(Context.POWER_SERVICE);
        // Returns null when no PowerManager is available; releaseWakeLock accepts that null.
        if (pm == null) {
            return null;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TransportService:Task");
        // Without reference counting, a single release frees the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        try {
            // The 60000 ms timeout releases the lock automatically after one minute. A failed
            // acquire is only printed, and the lock is still returned.
            wakeLock.acquire(60000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wakeLock;
    }

    /***
     * 释放唤醒锁
     */
    static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if(wakeLock == null) {
            return;
        }
        // isHeld skips a lock that has already timed out or been released.
        if(wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
