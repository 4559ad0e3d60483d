/*
 * Lazily creates the single ThreadManager from ManagerConfig's builder values using double-checked
 * locking. The volatile field makes the fully built instance visible to other threads.
 * Configuration must be finished before the first getInstance call, because it is read only once.
 */
package com.tencent.qqlive.modules.vb.threadservice.core;

public class ThreadManagerHolder {

    private static volatile ThreadManager instance;

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManagerHolder.class) {
                if (instance == null) {
                    instance = new ThreadManager(
                            ManagerConfig.getBuilder().isDebug(),
                            ManagerConfig.getBuilder().getMonitor(),
                            ManagerConfig.getBuilder().getRejectionPolicy());
                }
            }
        }
        return instance;
    }
}
