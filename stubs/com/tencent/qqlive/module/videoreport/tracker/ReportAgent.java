// Stand-in for the DT report SDK's page tracker (DT is not served): the readable-named entry an
// activity hands its touches and configuration changes to, the same hooks as the SDK's collector
// n.b, to which it passes them on. Without the SDK nothing is collected.
package com.tencent.qqlive.module.videoreport.tracker;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qqlive.module.videoreport.n.b;

public class ReportAgent {
    private static final ReportAgent instance = new ReportAgent();

    public static ReportAgent getInstance() {
        return instance;
    }

    public void onDispatchTouchEvent(Activity activity, MotionEvent event, boolean result, boolean before) {
        b.a().f(activity, event, result, before);
    }

    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        b.a().e(activity, configuration);
    }
}
