package com.tencent.iwan.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import org.json.JSONException;

/**
 * Base type for per-process startup handlers. AppDelegate creates one by reflection and calls
 * these methods by name, so their names and parameter types must stay as declared.
 */
public abstract class BaseApplication {

    public static Application getAppContext() {
        return AppDelegate.getApplication();
    }
    /**
     * attachBaseContext 初始化
     */
    public abstract void attachBaseContext(Context base) throws JSONException;

    /**
     * onCreate 主线程初始化
     */
    public abstract void onCreate();

    /**
     * onCreate 异步线程初始化
     */
    public abstract void ASynOnCreate();
    public abstract void onConfigurationChanged(Configuration arg0);
    public abstract void onTerminate();
    public abstract void onLowMemory();
    public abstract void onTrimMemory(int level);
    /**
     * No-op hooks that subclasses may override; nothing in this class calls them.
     */
    public void onFirstActivityOnCreate() {}
    public void onFirstActivityOnResume() {}
    public void ASynOnFirstActivityOnResume() {}
}
