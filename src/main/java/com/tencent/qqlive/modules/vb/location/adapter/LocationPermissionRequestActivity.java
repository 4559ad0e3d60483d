/*
 * A short-lived Activity that asks for the coarse location permission, hands the answer to
 * LocationManager.onPermissionResult and finishes right away. onCreate makes the request only on
 * Marshmallow or later, since requestPermissions needs API 23. Otherwise it logs an error and
 * finishes. The other overrides wrap lifecycle and input methods with tracing and instrumentation
 * calls placed before or after the super call, leaving the normal Activity behaviour unchanged.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * 6.0以上获取位置信息权限请求页面
 */
@QAPMInstrumented
public class LocationPermissionRequestActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and both exits of onCreate call the same two end
        // hooks, so every path closes it.
        QAPMTraceEngine.startTracing(LocationPermissionRequestActivity.class.getName());
	super.onCreate(savedInstanceState);
        // LocationManager launches this page only after hasLocationPermission returns false, which
        // cannot happen below Marshmallow, so this branch only logs and finishes.
        if (!PermissionHelper.isMarshmallowOrLater()) {
            LogProxy.logError("LocationService_pActivity", "it is impossible, please check PermissionHelper#hasMarshmallow method");
            finish();
            QAPMAppInstrumentation.activityCreateEndIns();
            QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
            return;
        }

        // Only coarse location is asked for, with request code 1; the result callback does not
        // check the code and treats any result as this answer.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        // an interrupted request delivers empty results and counts as denied
        boolean isPermissionGranted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        // The answer reaches LocationManager before finish, which either runs the pending task or
        // reports code 1 to listeners.
        LocationManager.getInstance().onPermissionResult(isPermissionGranted);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hook is called before super with false and true, and after it with the real dispatch
        // result and false; that result is returned unchanged.
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, ev, false, true);
        boolean r = super.dispatchTouchEvent(ev);
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, ev, r, false);
        return r;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The hook receives the new configuration only after super has applied it.
        com.tencent.qqlive.module.videoreport.n.b.a().e(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, LocationPermissionRequestActivity.class.getName());
	return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(LocationPermissionRequestActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(LocationPermissionRequestActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the state monitor before the super call in both methods.
        QAPMApplicationStateMonitor.getInstance().activityStarted(LocationPermissionRequestActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(LocationPermissionRequestActivity.class.getName());
        super.onStop();
    }

}
