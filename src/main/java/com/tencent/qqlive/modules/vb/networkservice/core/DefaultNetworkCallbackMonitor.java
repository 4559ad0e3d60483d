/*
 * Variant of NetworkCallbackMonitor that registers the inherited callback for the system default
 * network only, so the parent's onLost reports a disconnect directly instead of detecting the
 * state again. NetworkStateMonitor uses it above SDK level 25.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

class DefaultNetworkCallbackMonitor extends NetworkCallbackMonitor {
    DefaultNetworkCallbackMonitor(Context context) {
        super(context);
    }

    @Override // com.tencent.qqlive.modules.vb.networkservice.core.NetworkCallbackMonitor, com.tencent.qqlive.modules.vb.networkservice.core.Startable
    @SuppressLint({"NewApi"})
    public void start() {
        ConnectivityManager connectivityManager = getConnectivityManager(this.context);
        if (connectivityManager == null) {
            LogHolder.logInfo("NXNetwork_Network_StateMonitor", "network state monitor start fail, ConnectivityManager is null");
        } else {
            connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        }
    }
}
