/*
 * Handles system broadcasts. For connectivity changes that carry network info, it refreshes the
 * shared network state and then forwards the intent to NetworkStateMonitor's receiver listeners.
 * All the work is handed to TaskRunner; onReceive itself only hands it over.
 */
package com.tencent.qqlive.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 广播接收器
 */
public class NetworkMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                Log.i("NetworkMonitorReceiver", "onReceive : " + action);
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // Broadcasts without the network info extra are dropped. The refresh comes
                    // first so that it has run before any receiver listener is called.
                    if (info != null) {
                        NetworkUtils.refreshNetworkState();
                        NetworkStateMonitor.getInstance().dispatchReceiver(context, intent);
                    }
                }
            }
        });
    }
}
