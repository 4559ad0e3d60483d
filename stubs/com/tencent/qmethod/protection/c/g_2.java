// Stand-in for the privacy-compliance SDK's network-address monitor (qmethod, not served): the
// plain calls it wraps, under the decompiled name (class g) the code calls.
package com.tencent.qmethod.protection.c;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class g_2 {

    /** WifiInfo.getBSSID(), the address of the connected access point */
    public static String a(WifiInfo info) {
        return info.getBSSID();
    }

    /** NetworkInterface.getHardwareAddress() */
    public static byte[] b(NetworkInterface networkInterface) throws SocketException {
        return networkInterface.getHardwareAddress();
    }

    /** WifiInfo.getMacAddress() */
    @SuppressLint("HardwareIds")
    public static String c(WifiInfo info) {
        return info.getMacAddress();
    }

    /** NetworkInterface.getNetworkInterfaces() */
    public static Enumeration<NetworkInterface> d() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    /** WifiManager.getScanResults() */
    public static List<ScanResult> f(WifiManager manager) {
        return manager.getScanResults();
    }
}
