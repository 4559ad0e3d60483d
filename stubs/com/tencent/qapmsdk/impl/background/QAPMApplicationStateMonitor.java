// Stand-in for QAPM's foreground/background tracker (not served): its build plugin reports each
// instrumented Activity's onStart and onStop. Without the monitor nothing is tracked.
package com.tencent.qapmsdk.impl.background;

public class QAPMApplicationStateMonitor {
    private static final QAPMApplicationStateMonitor INSTANCE = new QAPMApplicationStateMonitor();

    public static QAPMApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
