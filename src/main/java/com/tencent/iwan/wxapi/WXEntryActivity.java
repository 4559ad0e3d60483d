/*
 * Receives intents that the WeChat app sends back. Each intent goes first to the login service and
 * then to the WeChat SDK, which calls onReq or onResp on this activity. onResp passes every
 * non-null response to the share manager and closes the activity after a successful response of
 * type 2. The remaining lifecycle and input overrides wrap the superclass calls with
 * performance-monitoring calls or b.a() calls. onCreate and onNewIntent share one WeChat API
 * object, which is created lazily for each activity instance.
 */
package com.tencent.iwan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.module.videoreport.n.b;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.share.weixin.WeixinShareManager;
import com.tencent.raft.raftframework.RAApplicationContext;

@QAPMInstrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Volatile so that the null check outside the lock in getWxApi sees an instance that another
     * thread has already assigned.
     */
    private volatile IWXAPI wxApi;
    /**
     * Double-checked locking: the API is created and registered once, on first use. Later calls
     * return the cached object without taking the lock.
     */
    private IWXAPI getWxApi(){
        if(wxApi == null){
            synchronized (this){
                if(wxApi == null){
                    wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "WX_APP_ID_PLACEHOLDER");
                    wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
                }
            }
        }
        return wxApi;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(WXEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        try {
            // The login service handles the intent before the SDK does, so it acts before any
            // onResp callback fires.
            RAApplicationContext.getGlobalContext().getService(IVBLoginService.class).handleWXIntent(this, getIntent());    //委派给登录服务模块处理
            getWxApi().handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
            // If either handler throws, the activity closes. The instrumentation calls below still
            // run, because the exception is caught here.
            finish();//直接结束
        }

        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // Replaces the stored intent so that getIntent() below returns the new one. Without
            // this, both handlers would process the intent the activity was created with.
            setIntent(intent);
            RAApplicationContext.getGlobalContext().getService(IVBLoginService.class).handleWXIntent(this, getIntent());    //委派给登录服务模块处理
            getWxApi().handleIntent(getIntent(), this);
        }catch (Exception e){
            // Unlike in onCreate, a failure here is only logged and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp == null){
            return;
        }
        // Share answers go on to the share module, which tells the sharer.
        WeixinShareManager.getInstance().onResp(baseResp);
        // Only a response that is both successful and of type 2 closes the activity. Errors and
        // responses of other types leave it open.
        if(baseResp.errCode == BaseResp.ErrCode.ERR_OK
                && baseResp.getType() == 2){
            finish(); //立即关闭，用户无感觉
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // b.a().f is called twice around the dispatch. The first call passes false and true. The
        // second passes the real dispatch result and false.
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
        QAPMActionInstrumentation.onKeyDownAction(keyCode, WXEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket the superclass call so that its duration is captured
        // between them.
        QAPMAppInstrumentation.activityRestartBeginIns(WXEntryActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(WXEntryActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported to the state monitor before the superclass runs, and the end
        // instrumentation runs after it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(WXEntryActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(WXEntryActivity.class.getName());
        super.onStop();
    }

}
