/*
 * Host activity for the login dialog. On first creation it shows LoginDialogFragment. Otherwise it
 * only wraps lifecycle, key, touch and configuration events with performance tracing and reporting
 * hooks, placed before or after the framework's own handling.
 */
package com.tencent.iwan.account.service;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.iwan.framework.util.ActivityUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.module.videoreport.n.b;

@com.evvira.rogers.vrouter.a.d
@QAPMInstrumented
public final class LoginActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span covers the framework's
        // creation work; it is closed after the dialog is shown.
        QAPMTraceEngine.startTracing(LoginActivity.class.getName());
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this,0);
        // A null bundle means a fresh start. After recreation the fragment manager restores the
        // dialog itself, so showing it again would stack a second copy.
        if (savedInstanceState == null) {
            new LoginDialogFragment().show(getSupportFragmentManager(), "");
        }
        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The same hook runs before dispatch with false and again afterwards with the actual
        // handled result, so it sees both sides of each touch.
        b.a().f(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        b.a().f(this, event, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        b.a().e(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, LoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(LoginActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(LoginActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The started notice comes before super.onStart and the end marker follows it, bracketing
        // the framework call.
        QAPMApplicationStateMonitor.getInstance().activityStarted(LoginActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(LoginActivity.class.getName());
        super.onStop();
    }

}
