// Replacement for QAPM's activity monitor (Tencent QAPM, not served): follows the activities of
// BaseInfo.app and tells its listeners of their lifecycle and of the app going to the foreground
// (first activity started) and the background (last one stopped).
package com.tencent.qapmsdk.common.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.qapmsdk.base.meta.BaseInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    public static final ActivityMonitor INSTANCE = new ActivityMonitor();

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;
    private int started;

    public synchronized void addListener(ForegroundListener listener) {
        if (!registered && BaseInfo.app != null) {
            BaseInfo.app.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ForegroundListener l : listeners) {
            l.onCreate(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (ForegroundListener l : listeners) {
                l.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ForegroundListener l : listeners) {
            l.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ForegroundListener l : listeners) {
            l.onStop(activity);
        }
        if (--started == 0) {
            for (ForegroundListener l : listeners) {
                l.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ForegroundListener l : listeners) {
            l.onDestroy(activity);
        }
    }
}
