/*
 * Settings screen whose rows open legal and account web pages through AppRouter, show a
 * personal-information download notice, toggle between logging in and out, and start account
 * closing. After super.onCreate, onCreate uses the binding to attach one click listener per row.
 * Each listener delegates to a static handler that receives the activity explicitly. A login
 * listener registered in onCreate and removed in onDestroy keeps the login row's label in step
 * with the controller's state. The remaining overrides wrap framework callbacks with performance
 * and reporting calls.
 */
package com.tencent.iwan.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.iwan.account.callback.LoginAdapter;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basiccomponent.activity.BaseLayerActivity;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.databinding.ActivitySettingBinding;
import com.tencent.iwan.framework.AppRouter;
import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@QAPMInstrumented
public final class SettingActivity extends BaseLayerActivity<ActivitySettingBinding> {

    /**
     * Re-labels the login row whenever the controller reports a finished login or an expired
     * session. It is registered in onCreate and removed in onDestroy, since each callback reaches
     * into this activity's binding.
     */
    private final LoginAdapter accountListener = new LoginAdapter() {
        @Override
        public void onLoginComplete(int loginType, IVBLoginBaseAccountInfo accountInfo) {
            updateLoginButtonText();
        }

        @Override
        public void onSessionExpired(int expiredSessionType) {
            updateLoginButtonText();
        }
    };

    /**
     * Opens a fixed privacy document in the host activity, and is wired to the SDK-declaration row
     * rather than the privacy row. Like every row handler here, it ends with the same z(view) call
     * on the tapped view.
     */
    private static final void openPrivacyPreview(SettingActivity settingActivity, View view) {
        AppRouter appRouter = AppRouter.INSTANCE;
        Activity activity = settingActivity.hostActivity;
        appRouter.openUrl(activity, "https://privacy.example/document/priview/b1b28a9c3b6d422b83efe7840414f798");
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    /**
     * Wired to the personalInfoView row despite its name. The URL is opened inside a Function0
     * passed to runAfterLogin, so when or whether it opens is left to the login controller, while
     * the z(view) call below runs right away.
     */
    private static final void onHomePageClicked(final SettingActivity settingActivity, View view) {
        LoginControllerLocator.getController().runAfterLogin(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppRouter appRouter = AppRouter.INSTANCE;
                Activity activity = settingActivity.hostActivity;
                appRouter.openUrl(activity, "https://static.example/app/index.html");
                // Function0 is typed to return Unit, so the Unit singleton is returned as the
                // no-result value.
                return Unit.INSTANCE;
            }
        });
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    /**
     * Builds a one-button notice, titled in Chinese "Personal information download", telling the
     * user to contact support by web or email to obtain their data.
     */
    private static final void showPersonalInfoDownloadDialog(SettingActivity settingActivity, View view) {
        Activity activity = settingActivity.hostActivity;
        RemindDialog.Builder builder = new RemindDialog.Builder(activity);
        builder.setTitle("个人信息下载");
        builder.setMessage("为保障您的个人信息安全，如您需要下载个人信息，您可以通过 https://support.example/ 与我们联系，或发送至 dataprivacy@support.example，我们将按照法律法规之规定向您提供。\n", false);
        // The positive button, labelled "Got it", does nothing but dismiss the dialog through
        // dismissDialog.
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                SettingActivity.dismissDialog(dialogInterface, i);
            }
        });
        // The negative button gets null for both label and listener, so only the positive one is
        // configured here.
        builder.setNegativeButton(null, null);
        builder.build().show();
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Wired to the gameAuthorView row; like onHomePageClicked, it defers opening the
     * authorization-management page to runAfterLogin.
     */
    private static final void onAuthManageClicked(final SettingActivity settingActivity, View view) {
        LoginControllerLocator.getController().runAfterLogin(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppRouter appRouter = AppRouter.INSTANCE;
                Activity activity = settingActivity.hostActivity;
                appRouter.openUrl(activity, "https://portal.example/auth/manage");
                return Unit.INSTANCE;
            }
        });
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    /**
     * Wired to the personalRecommendView row; it opens the authorization-apply page through
     * runAfterLogin in the same way.
     */
    private static final void onAuthApplyClicked(final SettingActivity settingActivity, View view) {
        LoginControllerLocator.getController().runAfterLogin(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AppRouter appRouter = AppRouter.INSTANCE;
                Activity activity = settingActivity.hostActivity;
                appRouter.openUrl(activity, "https://portal.example/auth/apply");
                return Unit.INSTANCE;
            }
        });
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    /**
     * Static and needs no activity because it only talks to the login controller: when logged out
     * it calls login(null), when logged in it calls confirmLogout(true). The row's label is not
     * changed here; it is refreshed only by updateLoginButtonText, which runs in onCreate and from
     * accountListener.
     */
    private static final void onLoginToggleClicked(View view) {
        if (!LoginControllerLocator.getController().isLogin()) {
            LoginControllerLocator.getController().login(null);
        } else {
            LoginControllerLocator.getController().confirmLogout(true);
        }
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    /**
     * Closing an account needs a session. When logged out, this shows a "Please log in first"
     * toast and starts login instead of opening CloseAccountActivity, so the user has to tap again
     * after logging in.
     */
    private static final void onCloseAccountClicked(SettingActivity settingActivity, View view) {
        if (!LoginControllerLocator.getController().isLogin()) {
            ToastUtils.showToast("请先登录");
            LoginControllerLocator.getController().login(null);
        } else {
            settingActivity.startActivity(new Intent(settingActivity, CloseAccountActivity.class));
        }
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    /**
     * Chooses the label from the controller's current state: logged in shows "Log out of account"
     * (a tap then confirms logout), and logged out shows "Log in account".
     */
    private final void updateLoginButtonText() {
        if (LoginControllerLocator.getController().isLogin()) {
            getBinding().exitLoginView.setText("退出账号");
        } else {
            getBinding().exitLoginView.setText("登录账号");
        }
    }

    /**
     * Tags four rows with report element ids; the other clickable rows get none from this method.
     */
    private final void bindReportIds() {
        com.tencent.qqlive.module.videoreport.VideoReport.setElementId(getBinding().userProtocolView, "user_protocol");
        com.tencent.qqlive.module.videoreport.VideoReport.setElementId(getBinding().privacyView, "ppolicy");
        com.tencent.qqlive.module.videoreport.VideoReport.setElementId(getBinding().exitLoginView, "log_out");
        com.tencent.qqlive.module.videoreport.VideoReport.setElementId(getBinding().closeAccountView, "log_off");
    }

    /**
     * Wired to privacyView; opens the privacy policy page directly, without a login check.
     */
    private static final void openPrivacyPolicy(SettingActivity settingActivity, View view) {
        AppRouter appRouter = AppRouter.INSTANCE;
        Activity activity = settingActivity.hostActivity;
        appRouter.openUrl(activity, "https://privacy.example/document/preview/12b587dcdab348eb81eb354c7ae7c760");
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    /**
     * Wired to userProtocolView; opens the user agreement page directly, without a login check.
     */
    private static final void openUserAgreement(SettingActivity settingActivity, View view) {
        AppRouter appRouter = AppRouter.INSTANCE;
        Activity activity = settingActivity.hostActivity;
        appRouter.openUrl(activity, "https://static.example/app/yonghuxieyi.html");
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the QAPM create-end calls come last, so the
        // traced span covers the whole setup below.
        QAPMTraceEngine.startTracing(SettingActivity.class.getName());
        super.onCreate(bundle);
        setIWanTitle("设置");
        // Registered after super.onCreate, and removed in onDestroy after super.onDestroy.
        LoginControllerLocator.getController().addLoginListener(this.accountListener);
        // The anonymous listeners capture this final local and pass it to the static handlers.
        final SettingActivity settingActivity = this;
        getBinding().privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.openPrivacyPolicy(settingActivity, view); }
        });
        getBinding().userProtocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.openUserAgreement(settingActivity, view); }
        });
        getBinding().sdkDeclarationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.openPrivacyPreview(settingActivity, view); }
        });
        getBinding().personalInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.onHomePageClicked(settingActivity, view); }
        });
        getBinding().personalInfoDownloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.showPersonalInfoDownloadDialog(settingActivity, view); }
        });
        getBinding().gameAuthorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.onAuthManageClicked(settingActivity, view); }
        });
        getBinding().personalRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.onAuthApplyClicked(settingActivity, view); }
        });
        // Sets the initial label before the row becomes clickable; later changes arrive through
        // accountListener.
        updateLoginButtonText();
        getBinding().exitLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.onLoginToggleClicked(view); }
        });
        getBinding().closeAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) { SettingActivity.onCloseAccountClicked(settingActivity, view); }
        });
        bindReportIds();
        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the same instance added in onCreate stops login events from relabelling a
        // view whose activity has been destroyed.
        LoginControllerLocator.getController().removeLoginListener(this.accountListener);
    }

    @Override
    public ActivitySettingBinding getViewBinding() {
        // Inflates a new binding from this activity's own inflater on each call, without a parent
        // view.
        ActivitySettingBinding inflate = ActivitySettingBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The same reporter's f is called twice around super's handling of every touch: before
        // dispatch with false and true, and after it with the real dispatch result and false.
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, ev, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public String getPageId() {
        // Fixed page id for this screen, returned unchanged on every call.
        return "iwan_game_mysetting";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The reporter is notified only after super has applied the new configuration.
        com.tencent.qqlive.module.videoreport.n.b.a().e(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, SettingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start follow one pattern: a begin or monitor call before super and
        // an end call after it. onStop has only the monitor call before super.
        QAPMAppInstrumentation.activityRestartBeginIns(SettingActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(SettingActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(SettingActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(SettingActivity.class.getName());
        super.onStop();
    }
}
