/*
 * Routes login-module log calls to whatever IVBLoginLog was installed through setLogger, and
 * silently drops every message while none is installed.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginLog;

class Logger2 {
    private static IVBLoginLog logger;

    public static void debug(String TAG, String msg) {
        if (logger == null) {
            return;
        }

        logger.d(TAG, msg);
    }

    public static void error(String TAG, String msg) {
        if (logger == null) {
            return;
        }

        logger.e(TAG, msg);
    }

    public static void infoWithThrowable(String TAG, Throwable tr) {
        if (logger == null) {
            return;
        }

        logger.i(TAG, tr.toString());
    }

    public static void info(String TAG, String msg) {
        if (logger == null) {
            return;
        }

        logger.i(TAG, msg);
    }

    /**
     * Until this is called, or after it is called with null, every log method returns without
     * doing anything.
     */
    public static void setLogger(IVBLoginLog logger) {
        Logger2.logger = logger;
    }
}
