/*
 * Holds a context and config in static fields set by init; both getters return null until init
 * runs, and a later init replaces both.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

class LoginConfigProvider2 {

    private static LoginConfigProvider config;
    private static Context context;

    public static LoginConfigProvider getConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }

    public static void init(Context context, LoginConfigProvider config) {
        LoginConfigProvider2.config = config;
        LoginConfigProvider2.context = context;
    }
}
