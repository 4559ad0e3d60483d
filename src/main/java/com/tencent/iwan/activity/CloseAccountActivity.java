/*
 * Closing an account: an embedded web page is loaded into the closeAccountWeb container, the
 * submit button's enabled state follows the confirmation checkbox, and a submit click asks
 * CloseAccountViewModel to delete the account. The outcome comes back through the view model's
 * status LiveData, which either overlays a success view or shows a toast. The lifecycle and input
 * overrides keep the base behaviour by calling super and add tracing or reporting calls around it.
 */
package com.tencent.iwan.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.iwan.R;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basiccomponent.activity.BaseLayerActivity;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.databinding.AccountCloseSuccessBinding;
import com.tencent.iwan.databinding.ActivityCloseAccountBinding;
import com.tencent.iwan.framework.fragment.H5BaseFragment;
import com.tencent.iwan.viewmodel.CloseAccountViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.module.videoreport.n.b;

import trpc.iwan_app.account.AccountStatus;

/**
 * 注销账号页
 */
@QAPMInstrumented
public final class CloseAccountActivity extends BaseLayerActivity<ActivityCloseAccountBinding> {

    /**
     * Builds an H5BaseFragment whose arguments carry the page address and a flag that hides the
     * web title, then replaces whatever occupies closeAccountWeb. Running it again after
     * recreation therefore swaps the fragment instead of stacking a second one.
     * commitAllowingStateLoss lets the commit go through even after state has been saved, though
     * this transaction may then not be restored.
     */
    private void loadLogoutPage() {
        Fragment logoutFragment = new H5BaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app.example/newapp/logout/index.html");
        bundle.putBoolean("WEB_HIDE_TITLE",true);

        logoutFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.closeAccountWeb, logoutFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(CloseAccountActivity.class.getName());
        super.onCreate(savedInstanceState);

        // Obtained through a ViewModelProvider scoped to this activity, so the same instance is
        // returned across configuration changes and is shared by the click handler and the status
        // observer below.
        CloseAccountViewModel  accountViewModel = new ViewModelProvider(this).get(CloseAccountViewModel .class);
        setIWanTitle("注销账号");
        loadLogoutPage();

        // On every toggle the submit button's enabled state is set to the checkbox's new checked
        // state.
        getBinding().closeAccountCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getBinding().closeAccountSubmitView.setEnabled(isChecked);
            b.a().g(buttonView, isChecked);
        });
        getBinding().closeAccountSubmitView.setOnClickListener(v -> {
            accountViewModel.deleteAccount();
            b.a().z(v);
        });
        // Only ACCOUNT_STATUS_PREPARE_DELETE counts as success and ACCOUNT_STATUS_DELETED gets its
        // own toast. Every other value falls through to the failure toast, including null, because
        // neither == check can match it. The observer is bound to this activity's lifecycle, so no
        // callbacks arrive after it is destroyed.
        accountViewModel.getStatusLiveData().observe(this, status -> {
            if (AccountStatus.ACCOUNT_STATUS_PREPARE_DELETE == status) {
                showCloseSuccess();
                LoginControllerLocator.init();
            }else if(AccountStatus.ACCOUNT_STATUS_DELETED == status){
                ToastUtils.showToast("该账号已注销");
            }else {
                ToastUtils.showToast("注销账号申请失败");
            }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    public ActivityCloseAccountBinding getViewBinding() {
        return ActivityCloseAccountBinding.inflate(getLayoutInflater());
    }

    /**
     * Inflates the success layout and adds its root to the base class's state view container,
     * above the page; its confirm button closes the activity with finish().
     */
    private void showCloseSuccess(){
        AccountCloseSuccessBinding  successView = AccountCloseSuccessBinding.inflate(getLayoutInflater());
        getStateViewContainer().addView(successView.getRoot());
        successView.closeKnowView.setOnClickListener(v->{
            finish();
            b.a().z(v);
        });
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
        QAPMActionInstrumentation.onKeyDownAction(keyCode, CloseAccountActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The begin call comes before super and the end call after it, so the traced span covers the
     * framework's own work for this lifecycle step; onResume and onStart follow the same pattern.
     */
    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(CloseAccountActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(CloseAccountActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(CloseAccountActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(CloseAccountActivity.class.getName());
        super.onStop();
    }
}
