// Replacement for Halley's shared context (the Halley download SDK is not served): the context,
// app id and scope id that a.d (init) was given. There is no test environment here.
// Events.EventListener is the SDK's status listener type, which has no members the app needs.
package com.tencent.halley.core;

import android.content.Context;

public final class HalleyContext {
    private static volatile Context context;
    private static volatile int appId;
    private static volatile String scopeId = "";

    private HalleyContext() {
    }

    public static void init(Context appContext, int id, String scope) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        appId = id;
        scopeId = scope == null ? "" : scope;
    }

    public static Context getContext() {
        return context;
    }

    public static int getAppId() {
        return appId;
    }

    public static boolean isTestEnv() {
        return false;
    }

    public static String getScopeId() {
        return scopeId;
    }

    public static final class Events {
        private Events() {
        }

        public interface EventListener {
        }
    }
}
