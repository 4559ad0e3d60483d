/*
 * Bound Android service that exposes the login manager singleton to other processes through a
 * binder. Every binder call and lifecycle callback is forwarded to LoginManager2. onCreate hands
 * it the application context, and each bind or rebind triggers a refresh check before the client
 * gets the binder. onDestroy then tears the manager down.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class LoginDaemon extends Service {

    /**
     * Thin pass-through: requestBundle hands the action code and argument Bundle to the manager
     * and returns whatever Bundle it produces. Listener registration goes to the same singleton.
     */
    private IDaemonService.Stub binder = new IDaemonService.Stub() {
        @Override
        public Bundle requestBundle(int action, Bundle args) {
            return LoginManager2.getInstance().handleCommand(action, args);
        }

        @Override
        public void registerCallback(ILoginDaemonListener callback) {
            LoginManager2.getInstance().registerListener(callback);
        }

        @Override
        public void unregisterCallback(ILoginDaemonListener callback) {
            LoginManager2.getInstance().unregisterListener(callback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        LoginManager2.getInstance().checkRefresh();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passes the application context, whose lifetime is the process rather than this service
        // instance.
        LoginManager2.getInstance().onCreate(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager2.getInstance().destroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LoginManager2.getInstance().checkRefresh();
    }
}
