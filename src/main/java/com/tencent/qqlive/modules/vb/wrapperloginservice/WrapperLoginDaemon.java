/*
 * Runs the login daemon as an Android bound Service. Its binder forwards each call (requests,
 * listener registration and listener removal) to the WrapperLoginDaemonImpl singleton. The service
 * lifecycle is forwarded as well: onCreate passes on the application context and onDestroy calls
 * onDestroy2. The service itself keeps no state beyond the binder object.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class WrapperLoginDaemon extends Service {
    /**
     * One stub per service instance. onBind returns this same object for every bind.
     */
    private IWrapperLoginDaemon.IWrapperLoginDaemonStub binder = new IWrapperLoginDaemon.IWrapperLoginDaemonStub() {
        @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon
        public Bundle requestBundle(int i, Bundle bundle) {
            return WrapperLoginDaemonImpl.getInstance().dispatchRequest(i, bundle);
        }

        @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon
        public void registerListener(IWrapperLoginDaemonListener iWrapperLoginDaemonListener) {
            WrapperLoginDaemonImpl.getInstance().registerListener(iWrapperLoginDaemonListener);
        }

        @Override // com.tencent.qqlive.modules.vb.wrapperloginservice.IWrapperLoginDaemon
        public void unregisterListener(IWrapperLoginDaemonListener iWrapperLoginDaemonListener) {
            WrapperLoginDaemonImpl.getInstance().unregisterListener(iWrapperLoginDaemonListener);
        }
    };

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // super.onCreate runs first, and then the singleton receives the application context
        // rather than the service.
        WrapperLoginDaemonImpl.getInstance().onCreate(getApplicationContext());
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        WrapperLoginDaemonImpl.getInstance().onDestroy2();
    }

    @Override // android.app.Service
    public void onRebind(Intent intent) {
    }
}
