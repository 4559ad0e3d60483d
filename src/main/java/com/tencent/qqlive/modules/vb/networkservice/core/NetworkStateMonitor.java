/*
 * Chooses a concrete monitor by SDK level and forwards start to it: broadcasts below 21, a
 * callback for any matching network from 21 to 25, and a default-network callback above 25.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.content.Context;

class NetworkStateMonitor implements Startable {
    private Startable monitor;

    NetworkStateMonitor(Context context, int i) {
        LogHolder.logInfo("NXNetwork_Network_StateMonitor", "create state monitor sdkversion:" + i);
        if (i < 21) {
            this.monitor = new BroadcastStateMonitor(context);
        } else if (i > 25) {
            this.monitor = new DefaultNetworkCallbackMonitor(context);
        } else {
            this.monitor = new NetworkCallbackMonitor(context);
        }
    }

    @Override // com.tencent.qqlive.modules.vb.networkservice.core.Startable
    public void start() {
        LogHolder.logInfo("NXNetwork_Network_StateMonitor", "network state monitor start");
        this.monitor.start();
    }
}
