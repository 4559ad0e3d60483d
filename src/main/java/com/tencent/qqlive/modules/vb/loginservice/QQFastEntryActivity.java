/*
 * Bridge activity for QQ login with no UI of its own. QQOpenLoginManager drives the login from
 * onCreate and consumes the outcome in onActivityResult, after which the activity closes itself.
 * If the manager declines in onCreate, the activity finishes at once. The remaining overrides only
 * wrap framework callbacks with tracing and report hooks placed before and after the super call.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@QAPMInstrumented
public final class QQFastEntryActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.info("QQFastEntryActivity", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode + "isfinish:" + isFinishing() + this);
        // A result that arrives while the activity is already finishing is dropped rather than
        // handed to the manager.
        if(!isFinishing()) {
            QQOpenLoginManager.getInstance().handleActivityResult(this, requestCode, resultCode, data);
            // Once the result is handed off the activity has no further role, so it closes.
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers the framework's creation work;
        // the end calls follow the manager hand-off.
        QAPMTraceEngine.startTracing(QQFastEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        Logger2.info("QQFastEntryActivity", "onCreate: " + this);
        // handleActivityCreate returning false means the manager did not take over this activity,
        // so it is closed instead of staying open with nothing in it.
        if (!QQOpenLoginManager.getInstance().handleActivityCreate(this)) {
            finish();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.info("QQFastEntryActivity", "onDestroy: " + this);
        // Runs on every destroy, including the early finish from onCreate, so the manager hears
        // about each instance going away.
        QQOpenLoginManager.getInstance().onActivityDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The same hook brackets super: first with false and true flags before dispatch, then with
        // the real dispatch result and false afterwards.
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        com.tencent.qqlive.module.videoreport.n.b.a().e(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, QQFastEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(QQFastEntryActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(QQFastEntryActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(QQFastEntryActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(QQFastEntryActivity.class.getName());
        super.onStop();
    }
}
