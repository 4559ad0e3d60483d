/*
 * Runs posted Runnables on the executor supplied by a static ExecutorProvider.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.ExecutorProvider;

class MainThreadExecutor {
    private static ExecutorProvider provider;

    /**
     * setProvider must be called first, because a null provider fails here with a
     * NullPointerException.
     */
    public static void post(Runnable runnable) {
        provider.getExecutor().execute(runnable);
    }

    public static void setProvider(ExecutorProvider p) {
        provider = p;
    }
}
