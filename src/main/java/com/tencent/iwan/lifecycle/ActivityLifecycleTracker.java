/*
 * Tracks the app's activities through the platform's activity lifecycle callbacks and turns them
 * into app-wide foreground and background events. A count of started activities drives the
 * transitions: a resume while not in the foreground dispatches foreground, and the stop that
 * brings the count to zero dispatches background, as does a screen-off broadcast when the app's
 * task is not on top. All state is static, so every tracker instance shares it, and the
 * constructor registers screen and package-change broadcast receivers with the application. Each
 * callback also forwards to ActivityEventDispatcher and records a per-activity state code.
 */
package com.tencent.iwan.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.iwan.basicapi.device.EventDispatcher2;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;

import java.util.LinkedList;
import java.util.List;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set on every resume and cleared when the started count reaches zero; onActivityResumed tests
     * it to decide whether to enter foreground.
     */
    private static boolean foreground;

    /**
     * This flag and backgroundNotified are opposite latches: entering one state sets its flag and
     * clears the other, so each dispatch happens once per transition even when triggered twice.
     */
    private static boolean foregroundNotified;

    private static boolean backgroundNotified;

    /**
     * Keyed by activity hashCode, holding the code of the last callback seen: 0 created, 1
     * started, 2 resumed, 3 paused, 4 stopped; entries are removed on destroy.
     */
    private static SparseArray<Integer> activityStates = new SparseArray<>();
    private static int activityCount = 0;
    /**
     * Counts activities between start and stop; reaching zero marks the app as backgrounded.
     */
    private static int startedCount = 0;
    /**
     * True until the first resume clears it; the launch-time calls in create, start and resume run
     * only while it is set.
     */
    private static boolean firstLaunch = true;
    /**
     * Creation-ordered list of live activities; every access synchronizes on the list itself.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    public ActivityLifecycleTracker() {
        registerScreenReceiver();
        registerPackageReceiver();
    }

    /**
     * Goes through the same latch as a normal stop, so nothing is dispatched if background was
     * already signalled.
     */
    static void onScreenOff() {
        enterBackground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
        synchronized (activities) {
            activities.add(activity);
        }

        if (firstLaunch) {
            AppLifecycle.ForegroundListener listener = AppLifecycle.getListener();
            if (listener != null)
                listener.onForeground();
        }
        ActivityEventDispatcher.getInstance().onActivityCreated(activity);

        activityStates.put(activity.hashCode(), 0);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;

        ActivityEventDispatcher.getInstance().onActivityDestroyed(activity);

        // With no started activity the app is already in background, so this destruction is
        // reported as happening there.
        if (startedCount == 0)
            AppStateDispatcher.getInstance().dispatchDestroyedInBackground();

        synchronized (activities) {
            activities.remove(activity);
        }
        activityStates.remove(activity.hashCode());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityEventDispatcher.getInstance().onActivityPaused(activity);

        activityStates.put(activity.hashCode(), 3);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityEventDispatcher.getInstance().onActivityResumed(activity);
        if (firstLaunch) {
            AppLifecycle.ForegroundListener listener = AppLifecycle.getListener();
            if (listener != null)
                listener.onBackground();
        }
        // Switching from activity A to B resumes B before A stops, so the started count never hits
        // zero, foreground stays true and no second foreground event is sent.
        if (foreground == false) {
            enterForeground();
        }
        foreground = true;
        firstLaunch = false;

        activityStates.put(activity.hashCode(), 2);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        ActivityEventDispatcher.getInstance().onActivityStarted(activity);
        if (firstLaunch)
            AppStateDispatcher.getInstance().dispatchLaunchStarted();
        activityStates.put(activity.hashCode(), 1);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Clamped so an unbalanced stop cannot push the count negative and delay the next zero.
        if (startedCount < 0)
            startedCount = 0;
        ActivityEventDispatcher.getInstance().onActivityStopped(activity);
        // Example: with A and B started the count is 2; stopping B leaves 1 and nothing happens,
        // stopping A leaves 0 and background is dispatched once.
        if (startedCount == 0) {
            foreground = false;
            enterBackground();
        }
        activityStates.put(activity.hashCode(), 4);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Walks back from the most recently created activity and returns the first that is neither
     * finishing nor destroyed, or null when none is left.
     */
    public static Activity getTopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed())
                    return activity;
            }
        }
        return null;
    }

    /**
     * True only when the first running task's top activity belongs to a package starting with this
     * app's package name; an empty task list or any exception yields false.
     */
    public static boolean isAppForeground() {
        try {
            ActivityManager am = (ActivityManager) AppContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                String packageName = AppContext.getApplication().getPackageName();
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
                if (tasks != null && tasks.size() > 0) {
                    ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
                    //应用程序位于堆栈的顶层
                    if (runningTaskInfo.topActivity.getPackageName().startsWith(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void enterBackground() {
        // Already signalled since the last foreground, so repeated stops or screen-offs are
        // ignored.
        if (backgroundNotified) {
            return;
        }
        backgroundNotified = true;
        foregroundNotified = false;
        AppStateDispatcher.getInstance().dispatchBackground();
    }

    private static void enterForeground() {
        if (foregroundNotified) {
            return;
        }
        foregroundNotified = true;
        backgroundNotified = false;
        AppStateDispatcher.getInstance().dispatchForeground();
    }

    /**
     * Takes the package name from the intent's package: URI (package:com.example.app gives
     * com.example.app) and forwards it to EventDispatcher2 by action.
     */
    private static BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                String newPkgName = intent.getData().getSchemeSpecificPart();
                IWanLog.debug("CommonLifeCycle", "onReceive: ACTION_PACKAGE_ADDED " + newPkgName);
                EventDispatcher2.getInstance().onPackageAdded(newPkgName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                String newPkgName = intent.getData().getSchemeSpecificPart();
                Log.d("CommonLifeCycle", "onReceive: ACTION_PACKAGE_REMOVED " + newPkgName);
                EventDispatcher2.getInstance().onPackageRemoved(newPkgName);
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
                String newPkgName = intent.getData().getSchemeSpecificPart();
                EventDispatcher2.getInstance().onPackageReplaced(newPkgName);
                Log.d("CommonLifeCycle", "onReceive: ACTION_PACKAGE_REPLACED " + newPkgName);
            }
        }
    };

    private void registerPackageReceiver() {
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, and a filter without this scheme would not
        // match them.
        packageFilter.addDataScheme("package");
        try {
            // Registration failure is only logged, so the tracker keeps working without package
            // events.
            AppContext.getApplication().registerReceiver(packageReceiver, packageFilter);
        } catch (Exception e) {
            Logger2.error("CommonLifeCycle", "", "registerLockReceiver error : " + e.getMessage());
        }
    }

    private static void registerScreenReceiver() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("android.intent.action.USER_PRESENT");
        final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    // 程序在前台不在后台
                    if (ActivityLifecycleTracker.isAppForeground()) {
                        return;
                    }
                    onScreenOff();
                }
            }
        };
        try {
            // As with the package receiver, a failure here only drops screen-off handling.
            AppContext.getApplication().registerReceiver(screenReceiver, screenFilter);
        } catch (Exception e) {
            Logger2.error("CommonLifeCycle", "", "registerLockReceiver error : " + e.getMessage());
        }
    }
}
