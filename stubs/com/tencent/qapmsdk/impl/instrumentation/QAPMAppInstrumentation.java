// Stand-in for QAPM's launch-timing hooks (not served): the calls its build plugin put into the
// Application and Activity callbacks. Without the monitor nothing is timed.
package com.tencent.qapmsdk.impl.instrumentation;

import android.app.Activity;
import android.content.Context;

public class QAPMAppInstrumentation {

    public static void attachBaseContextBeginIns(Context context) {
    }

    public static void attachBaseContextEndIns() {
    }

    public static void applicationCreateBeginIns() {
    }

    public static void applicationCreateEndIns() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityCreateForOnFocusChanged(Activity activity) {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }
}
