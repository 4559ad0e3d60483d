// Stand-in for the privacy-compliance SDK's Wi-Fi monitor (qmethod, not served): the plain
// WifiManager call it wraps, under the decompiled name (class f) the code calls.
package com.tencent.qmethod.protection.c;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class f_2 {

    /** WifiManager.getConnectionInfo() */
    public static WifiInfo a(WifiManager manager) {
        return manager.getConnectionInfo();
    }
}
