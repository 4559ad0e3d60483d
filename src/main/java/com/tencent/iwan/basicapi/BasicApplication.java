/*
 * Application base that fans the Android lifecycle callbacks out to a list of LifecycleDelegate
 * objects. In attachBaseContext a subclass names the delegate classes through addDelegate, and
 * they are created in that order by no-argument reflection. registerDelegates then runs, and each
 * created delegate is sent onAttach. Create, configuration, low-memory and trim callbacks are
 * later forwarded in the same order, and the instance is kept statically and also returned as the
 * application context.
 */
package com.tencent.iwan.basicapi;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.tencent.iwan.basicapi.lifecycle.LifecycleDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicApplication extends Application {
    /**
     * Set in attachBaseContext, so getAppContext and getApplicationContext return null before that
     * point.
     */
    private static volatile BasicApplication instance;
    private List<Class<? extends LifecycleDelegate>> delegateClasses = new ArrayList<>();
    private List<LifecycleDelegate> delegates = new ArrayList<>();

    public static BasicApplication getAppContext() {
        return instance;
    }

    public BasicApplication() {
        // preInit runs from the constructor, before attachBaseContext and before any subclass
        // field initialisers have run.
        preInit();
    }

    protected void preInit() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached first; registerDelegates relies on this order.
        super.attachBaseContext(base);
            instance = this;
        addApplicationDelegates();
        createDelegates();
        registerDelegates();
        dispatchAttach(this);
    }

    @Override
    public Context getApplicationContext() {
        return instance;
    }

    /**
     * 这个函数必须在 super.attachBaseContext(base) 调用之后调用
     */
    protected abstract void registerDelegates();

    /**
     * Adds the delegate classes with addDelegate; they are created right after.
     */
    protected abstract void addApplicationDelegates();

    protected void addDelegate(Class<? extends LifecycleDelegate> delegateClass) {
        delegateClasses.add(delegateClass);
    }

    /**
     * One try wraps the whole loop: if a class fails to instantiate, it and all later classes are
     * skipped, while the earlier ones stay in delegates. For classes A, B and C where B throws,
     * only A is created.
     */
    private void createDelegates() {
        try {
            for (Class<? extends LifecycleDelegate> delegateClass : delegateClasses) {
                LifecycleDelegate delegate = delegateClass.newInstance();
                delegates.add(delegate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration arg0) {
        super.onConfigurationChanged(arg0);
        dispatchConfigurationChanged(arg0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dispatchCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        dispatchLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        dispatchTrimMemory(level);
    }

    /**
     * As in each dispatch method, a delegate that throws stops delivery to the delegates after it,
     * and the exception is only printed.
     */
    private void dispatchAttach(Application application) {
        try {
            for (LifecycleDelegate delegate : delegates) {
                delegate.onAttach(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchConfigurationChanged(Configuration arg0) {
        try {
            for (LifecycleDelegate delegate : delegates) {
                delegate.onConfigurationChanged(arg0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchCreate() {
        try {
            for (LifecycleDelegate delegate : delegates) {
                delegate.onCreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchLowMemory() {
        try {
            for (LifecycleDelegate delegate : delegates) {
                delegate.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchTrimMemory(int level) {
        try {
            for (LifecycleDelegate delegate : delegates) {
                delegate.onTrimMemory(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
