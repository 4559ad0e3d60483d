/*
 * Routes the Android application lifecycle to one per-process BaseApplication object that is
 * created by reflection. onAttach stores the Application and runs initDelegate, which sets up
 * privacy and the framework. It then picks UIProcApplication, ServiceProcApplication or
 * OtherProcApplication for the current process, instantiates it and calls its attachBaseContext.
 * Later callbacks are forwarded by method name through ReflectUtils to that object, so onAttach
 * must come first: it sets both the static application and delegate.
 */
package com.tencent.iwan.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.basicapi.lifecycle.LifecycleDelegate;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.init.AnrInit;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.privacy2.PrivacyProtector;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

public class AppDelegate extends LifecycleDelegate {
    /**
     * The per-process object; it stays null if the reflective creation in initDelegate throws.
     */
    private Object delegate;
    private static Application application;
    /**
     * Wall-clock milliseconds taken at onAttach, before MultiDex and any delegate setup run.
     */
    public static long startTime;


    private void initDelegate(Context context) {
        // Consent is read once before PrivacyProtector and the framework start, and again after
        // RaftServices.register; the second value drives the device, config and ANR setup below.
        boolean isPrivacyAgreedOld = PrivacyManager.instance.isPrivacyAgreed();
        PrivacyProtector.INSTANCE.init(getApplication());
        com.tencent.qmethod.protection.a.h_2.l(isPrivacyAgreedOld);
        RAApplicationContext.getGlobalContext().startup(getApplication());
        RaftServices.register();

        boolean isPrivacyAgreedNew = PrivacyManager.instance.isPrivacyAgreed();
        DeviceUtils.ready = isPrivacyAgreedNew;

        BasicConfig.init(application, AppContext.isDebug(), AppContext.versionCode, AppContext.versionName, isPrivacyAgreedNew);
        if (isPrivacyAgreedNew) {
            AnrInit.init();
        }

        String className = "";
        // The main process is checked first, then the service process; any other process gets
        // OtherProcApplication.
        if (ProcessUtils.isMainProcess()) {
            className = "com.tencent.iwan.application.UIProcApplication";
        } else if (ProcessUtils.isServiceProcess()) {
            className = "com.tencent.iwan.application.ServiceProcApplication";
        } else {
            className = "com.tencent.iwan.application.OtherProcApplication";
        }

        try {
            Class mainprocClass = Class.forName(className);
            delegate = mainprocClass.newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        // attachBaseContext is found by its single Context parameter and is given the base context
        // passed in from onAttach.
        Class<?>[] classes = new Class<?>[] {Context.class};
        Object[] objects = new Object[] {context};
        ReflectUtils.invoke(delegate, "attachBaseContext", classes, objects);
    }


    public static Application getApplication() {
        return application;
    }

    @Override
    public void onAttach(Application application) {
        // This must be set before initDelegate, which reads it back through getApplication().
        AppDelegate.application = application;
        startTime = System.currentTimeMillis();
        // MultiDex is installed before initDelegate loads classes by name.
        MultiDex.install(application.getBaseContext());
        initDelegate(application.getBaseContext());
    }

    @Override
    public void onConfigurationChanged(Configuration arg0) {
        super.onConfigurationChanged(arg0);
        Class<?>[] classes = new Class<?>[] {Configuration.class};
        Object[] objects = new Object[] {arg0};
        ReflectUtils.invoke(delegate, "onConfigurationChanged", classes, objects);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dispatchCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ReflectUtils.invoke(delegate, "onLowMemory", null, null);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Class<?>[] classes = new Class<?>[] {int.class};
        Object[] objects = new Object[] {level};
        ReflectUtils.invoke(delegate, "onTrimMemory", classes, objects);
    }

    public void dispatchCreate() {
        // onCreate runs on the calling thread; ASynOnCreate then runs on a new thread and may
        // overlap the work that follows.
        ReflectUtils.invoke(delegate, "onCreate", null, null);
        new Thread("application init") {
            @Override
            public void run() {
                ReflectUtils.invoke(delegate, "ASynOnCreate", null, null);
            }
        }.start();
    }
}
