/*
 * Every public lifecycle method forwards its event name and the activity to one private dispatch,
 * which writes a single debug line under the "ActivityEvent" tag. The single instance holds no
 * state, so calls need no particular order.
 */
package com.tencent.iwan.lifecycle;

import android.app.Activity;

import com.tencent.iwan.log.IWanLog;

/**
 * Receives each activity lifecycle event from ActivityLifecycleTracker and writes it to the app
 * log.
 */
public class ActivityEventDispatcher {
    private static final String TAG = "ActivityEvent";
    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ActivityEventDispatcher INSTANCE = new ActivityEventDispatcher();

    private ActivityEventDispatcher() {
    }

    public static ActivityEventDispatcher getInstance() {
        return INSTANCE;
    }

    private void dispatch(String event, Activity activity) {
        // The logged line is the event name, a space, and the activity's fully qualified class
        // name, for example "onActivityPaused" followed by the activity's class name.
        IWanLog.debug(TAG, event + " " + activity.getClass().getName());
    }

    public void onActivityCreated(Activity activity) {
        dispatch("onActivityCreated", activity);
    }

    public void onActivityStarted(Activity activity) {
        dispatch("onActivityStarted", activity);
    }

    public void onActivityResumed(Activity activity) {
        dispatch("onActivityResumed", activity);
    }

    public void onActivityPaused(Activity activity) {
        dispatch("onActivityPaused", activity);
    }

    public void onActivityStopped(Activity activity) {
        dispatch("onActivityStopped", activity);
    }

    public void onActivityDestroyed(Activity activity) {
        dispatch("onActivityDestroyed", activity);
    }
}
