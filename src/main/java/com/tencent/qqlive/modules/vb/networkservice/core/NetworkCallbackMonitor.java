/*
 * Turns Android ConnectivityManager callbacks into network-state updates. Availability and
 * link-property changes make NetworkStateManager detect the type again, and a lost network either
 * reports a disconnect directly (in the default-network subclass) or is re-detected. The callback
 * exists only on SDK 21 and above. start registers it for a request built with no extra options,
 * and NetworkStateMonitor chooses this class for levels 21 to 25. The stored context is reused for
 * each refresh and for looking up the ConnectivityManager.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;

class NetworkCallbackMonitor implements Startable {
    Context context;
    ConnectivityManager.NetworkCallback networkCallback;

    NetworkCallbackMonitor(Context context2) {
        this.context = context2;
        // Below level 21 networkCallback stays null; NetworkStateMonitor picks
        // BroadcastStateMonitor at those levels instead of this class.
        if (Build.VERSION.SDK_INT >= 21) {
            this.networkCallback = new ConnectivityManager.NetworkCallback() { // from class: com.tencent.qqlive.modules.vb.networkservice.core.NetworkCallbackMonitor.1
                @Override // android.net.ConnectivityManager.NetworkCallback
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    LogHolder.logInfo("NXNetwork_Network_StateMonitor", "onAvailable()");
                    NetworkStateManager.getInstance().refreshNetworkState(NetworkCallbackMonitor.this.context);
                }

                @Override // android.net.ConnectivityManager.NetworkCallback
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    LogHolder.logInfo("NXNetwork_Network_StateMonitor", "onLinkPropertiesChanged()");
                    NetworkStateManager.getInstance().refreshNetworkState(NetworkCallbackMonitor.this.context);
                }

                @Override // android.net.ConnectivityManager.NetworkCallback
                public void onLost(Network network) {
                    super.onLost(network);
                    LogHolder.logInfo("NXNetwork_Network_StateMonitor", "onLost()");
                    if (NetworkCallbackMonitor.this instanceof DefaultNetworkCallbackMonitor) {
                        // The default network is lost only when no other network can take over.
                        NetworkStateManager.getInstance().notifyNetworkState(NetworkState.NETWORK_STATE_DISCONNECT);
                    } else {
                        // Another network may still be up, so the state is detected again.
                        NetworkStateManager.getInstance().refreshNetworkState(NetworkCallbackMonitor.this.context);
                    }
                }
            };
        }
    }

    /**
     * Returns whatever the system service lookup yields. Both start methods check it for null and
     * only log in that case.
     */
    ConnectivityManager getConnectivityManager(Context context2) {
        return (ConnectivityManager) context2.getSystemService("connectivity");
    }

    @Override // com.tencent.qqlive.modules.vb.networkservice.core.Startable
    @SuppressLint({"NewApi"})
    public void start() {
        ConnectivityManager connectivityManager = getConnectivityManager(this.context);
        if (connectivityManager == null) {
            LogHolder.logInfo("NXNetwork_Network_StateMonitor", "network state monitor start fail, ConnectivityManager is null");
        } else {
            // The request is built with no extra options, so the callback can fire for several
            // matching networks, not only the default one.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this.networkCallback);
        }
    }
}
