/*
 * Watches for connectivity-change broadcasts and, on each one, asks the shared NetworkStateManager
 * to detect the network type again. The receiver is built in the constructor but is registered
 * only when start is called. It reuses the stored context both for registration and for each
 * refresh. NetworkStateMonitor selects this monitor for SDK levels below 21.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

class BroadcastStateMonitor implements Startable {
    private Context context;
    private BroadcastReceiver receiver;

    BroadcastStateMonitor(Context context2) {
        this.context = context2;
        this.receiver = new BroadcastReceiver() { // from class: com.tencent.qqlive.modules.vb.networkservice.core.BroadcastStateMonitor.1
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                // Null intents, empty actions and any other action are ignored, and the action is
                // matched case-insensitively.
                if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) {
                    LogHolder.logInfo("NXNetwork_Network_StateMonitor", "receive net change broadcast");
                    NetworkStateManager.getInstance().refreshNetworkState(BroadcastStateMonitor.this.context);
                }
            }
        };
    }

    @Override // com.tencent.qqlive.modules.vb.networkservice.core.Startable
    public void start() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(this.receiver, intentFilter);
    }
}
