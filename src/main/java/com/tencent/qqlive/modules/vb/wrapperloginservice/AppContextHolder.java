/*
 * Holds one application-wide Context in a static field, which stays null until setAppContext is
 * called.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

class AppContextHolder {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
