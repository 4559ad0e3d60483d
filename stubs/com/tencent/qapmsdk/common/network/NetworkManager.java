// Replacement for QAPM's network state (Tencent QAPM, not served): the active network of
// BaseInfo.app and its operator.
package com.tencent.qapmsdk.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.qapmsdk.base.meta.BaseInfo;

/**
 * Answers from BaseInfo.app's system services: UNKNOWN or an empty operator while the app is
 * unset, NONE when no network is connected, and WIFI or MOBILE otherwise.
 */
public class NetworkManager {
    public static final NetworkManager INSTANCE = new NetworkManager();

    public NetworkType getNetworkType() {
        if (BaseInfo.app == null) {
            return NetworkType.UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) BaseInfo.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    public boolean isWifi() {
        return getNetworkType() == NetworkType.WIFI;
    }

    public String getNetOperator() {
        if (BaseInfo.app == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) BaseInfo.app.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
