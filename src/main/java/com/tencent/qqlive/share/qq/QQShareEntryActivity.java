/*
 * Hosts a single QQ or Qzone share: a caller packs a parameter Bundle, an action string and the
 * ShareContent into the launch intent, and onCreate reads them back, creates a Tencent instance
 * and calls shareToQQ or shareToQZone with a QQShareListener. The listener turns the SDK's cancel,
 * complete and error callbacks into calls on the QQShareManager singleton, which holds the
 * caller's ShareCallback. Results for request codes 10103 and 10104 are forwarded to Tencent in
 * onActivityResult, and the activity then finishes. The remaining overrides only feed lifecycle,
 * key and touch events to the QAPM and ReportAgent monitors.
 */
package com.tencent.qqlive.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.connect.common.UIListenerManager;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.module.videoreport.tracker.ReportAgent;
import com.tencent.qqlive.share.ShareContent;
import com.tencent.qqlive.share.ShareSdk;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

@QAPMInstrumented
public class QQShareEntryActivity extends FragmentActivity {

    /**
     * Values for the KEY_ACTION extra; onCreate compares the extra against these to pick the share
     * target, and any other value starts neither share.
     */
    public static final String ACTION_SHARE_TYPE_QQ = "share_qq";
    public static final String ACTION_SHARE_TYPE_QZONE = "share_qzone";

    /**
     * Intent extra keys, filled by QQShareManager when it launches this activity: a Bundle of SDK
     * parameters, the action string and the Parcelable ShareContent.
     */
    public static final String KEY_PARAMS = "key_params";
    public static final String KEY_ACTION = "key_action";
    public static final String KEY_SHAREDATA = "key_sharedata";

    private Tencent tencentInstance;
    private ShareContent shareContent;

    private Bundle params;
    private String action = null;

    /**
     * Static nested class that holds the activity only through a WeakReference, so a listener kept
     * by the SDK after the activity is destroyed does not keep the activity in memory.
     */
    private static class QQShareListener implements IUiListener {
        private WeakReference<Activity> activityRef;
        private String shareType;
        private ShareContent shareContent;

        public QQShareListener(Activity activity, String shareType, ShareContent shareContent) {
            activityRef = new WeakReference<>(activity);
            this.shareType = shareType;
            this.shareContent = shareContent;
        }

        @Override
        public void onCancel() {
            Log.i("QQShareEntryActivity", "share " + shareType + " onCancel");
            // Cancel and complete only report to the manager; the activity is closed by
            // onActivityResult, not here.
            QQShareManager.getInstance().notifyCancel();
        }

        @Override
        public void onComplete(Object response) {
            Log.i("QQShareEntryActivity", "share " + shareType + " onComplete");
            QQShareManager.getInstance().notifyComplete();
        }

        @Override
        public void onError(UiError e) {
            Log.e("QQShareEntryActivity", "share " + shareType + " onError = " + e.errorMessage);
            QQShareManager.getInstance().notifyError(e.errorCode);
            // Both checks are needed because get() can return null once the activity has been
            // collected; on error the listener closes the activity itself.
            if (activityRef != null && activityRef.get() != null)
                activityRef.get().finish();
        }

        @Override
        public void onWarning(int state) {
            // Warnings are only logged and never reach the manager's callback.
            Log.i("QQShareEntryActivity", "share " + shareType + " onWarning :" + state);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(QQShareEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Clears the window background so the launching screen stays visible while this activity
        // waits for QQ.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        if (intent != null) {
            params = intent.getBundleExtra(KEY_PARAMS);
            action = intent.getStringExtra(KEY_ACTION);
            shareContent = intent.getParcelableExtra(KEY_SHAREDATA);
        }
        // A new Tencent instance is created on every onCreate from the app id, application and
        // file provider authority held in ShareSdk.
        tencentInstance = Tencent.createInstance(ShareSdk.qqAppId,
                ShareSdk.getApplication(), ShareSdk.getFileProviderAuthority());

        // Both the SDK instance and the parameter Bundle are required; without either the activity
        // closes at once and no callback fires.
        if (tencentInstance == null || params == null) {
            finish();
        } else if (ACTION_SHARE_TYPE_QQ.equals(action)) {
            shareToQQ();
        } else if (ACTION_SHARE_TYPE_QZONE.equals(action)) {
            shareToQZone();
        }

        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIListenerManager.getInstance().g(11104, null);
        UIListenerManager.getInstance().g(11103, null);
    }

    /**
     * Each share passes a fresh listener tagged with its name, which only appears in the
     * listener's log lines.
     */
    public void shareToQQ() {
        if (tencentInstance != null) {
            tencentInstance.shareToQQ(this, params, new QQShareListener(this, "shareToQQ", shareContent));
        }
    }

    public void shareToQZone() {
        if (tencentInstance != null) {
            tencentInstance.shareToQzone(this, params, new QQShareListener(this, "shareToQZone", shareContent));
        }
    }

    /**
     * finish runs for every request code, so the activity closes as soon as any activity it
     * started returns, whether or not the code is one of the share codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10103: QQ 分享, 10104: QQ空间分享
        if (requestCode == 10103
                || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode,
                    data, null);
        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the event before dispatch with a false result, then again after dispatch with
        // the real result.
        ReportAgent.getInstance().onDispatchTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
        ReportAgent.getInstance().onDispatchTouchEvent(this, event, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ReportAgent.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, QQShareEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onRestart() {
        // Begin hooks run before super and end hooks after it, so the monitor brackets the
        // superclass lifecycle work.
        QAPMAppInstrumentation.activityRestartBeginIns(QQShareEntryActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(QQShareEntryActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(QQShareEntryActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(QQShareEntryActivity.class.getName());
        super.onStop();
    }
}
