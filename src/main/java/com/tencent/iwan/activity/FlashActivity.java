/*
 * Splash screen that decides when to open MainActivity. If the privacy agreement is already
 * accepted, navigation is scheduled at once. Otherwise PrivacyViewModel's privacy data is observed
 * and a load is requested: a null result leads to a retry-or-cancel network dialog, and real data
 * leads to PrivacyDialog, whose dismissal schedules navigation. Navigation is always posted to the
 * main looper so the splash lasts until roughly 1000 ms after AppDelegate.startTime, and then this
 * activity finishes.
 */
package com.tencent.iwan.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.basicapi.display.StatusBarHelper;
import com.tencent.iwan.bean.PrivacyBean;
import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.iwan.privacy.PrivacyDialog;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.viewmodel.PrivacyViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.module.videoreport.n.b;

/**
 * 闪屏页
 */
@QAPMInstrumented
public final class FlashActivity extends AppCompatActivity {

    /**
     * Set once in onCreate; the null checks in fetchPrivacyPolicy and onCreate guard the load
     * request and the observer registration.
     */
    private PrivacyViewModel privacyViewModel;
    /**
     * Holds the most recent privacy dialog so that a new delivery of privacy data does not open a
     * second one while it is still showing.
     */
    private PrivacyDialog privacyDialog;

    private void scheduleMainNavigation() {
            // Waits only what remains of 1000 ms since start. With 300 ms since start, max(700, 0) = 700,
            // and a longer start does not wait.
            long delay = Math.max(1000 - (System.currentTimeMillis() - AppDelegate.startTime), 0);
            // Runs on the main thread after the computed delay. Finishing right after
            // startActivity takes the splash off the back stack, so Back from MainActivity does
            // not return here.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                FlashActivity.this.startActivity(new Intent(this, MainActivity.class));
                finish();
            }, delay);
    }

    /**
     * Only requests a load; the result reaches the user through the privacyData observer set up in
     * onCreate, which is why the retry button can call this on its own.
     */
    private void fetchPrivacyPolicy() {
        if (privacyViewModel != null) {
            privacyViewModel.loadPrivacy();
        }
    }

    /**
     * Not cancelable, so the user must pick one button. Retry starts another load whose outcome
     * again goes through the observer, and cancel proceeds to MainActivity without the agreement
     * dialog being shown.
     */
    private void showNetworkErrorDialog() {
        RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setMessage("网络异常，请检查手机网络后重试", true);
        builder.setPositiveButton("重试", (di, which) -> {
            di.dismiss();
            fetchPrivacyPolicy();
        });
        builder.setNegativeButton("取消", (di, which) -> {
            di.dismiss();
            scheduleMainNavigation();
        });
        builder.setCancelable(false);
        builder.build().show();
    }

    /**
     * Ignores the call while the previous dialog is still showing, so repeated observer deliveries
     * do not stack dialogs.
     */
    private void showPrivacyDialog(PrivacyBean data) {
        if (privacyDialog != null && privacyDialog.isShowing()) {
            return;
        }
        privacyDialog = new PrivacyDialog(this, data);
        // Any dismissal schedules navigation. When isForce() is true the splash is also finished
        // at once, and because the posted task runs later, finish happens before the delayed
        // startActivity.
        privacyDialog.setOnDismissListener(di -> {
            scheduleMainNavigation();
            if (data.isForce()) {
                finish();
            }
        });
        privacyDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(FlashActivity.class.getName());
        super.onCreate(savedInstanceState);
        StatusBarHelper.instance.setFullscreenForNotch(this);
        privacyViewModel = new ViewModelProvider(this).get(PrivacyViewModel.class);
        // An already accepted agreement skips the privacy load entirely.
        if (PrivacyManager.instance.isPrivacyAgreed()) {
            scheduleMainNavigation();
        } else {
            // 未同意隐私协议 只有拉取协议内容成功 才会弹出协议框 跳转
            if (privacyViewModel != null) {
                LiveData<PrivacyBean> privacyData = privacyViewModel.getPrivacyData();
                if (privacyData != null) {
                    // Registered before the load below; a null value is read as a failed load and
                    // a non-null one as data for the privacy dialog.
                    privacyData.observe(this, data -> {
                        if (data == null) {
                            showNetworkErrorDialog();
                        } else {
                            showPrivacyDialog(data);
                        }
                    });
                }
            }
            fetchPrivacyPolicy();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatusBarHelper.applyToActivityWithDefaults(StatusBarHelper.instance, this, false, 2, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        b.a().f(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        b.a().f(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        b.a().e(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, FlashActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(FlashActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(FlashActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(FlashActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(FlashActivity.class.getName());
        super.onStop();
    }
}
