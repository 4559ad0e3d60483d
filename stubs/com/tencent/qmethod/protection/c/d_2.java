// Stand-in for the privacy-compliance SDK's device-info monitor (qmethod, not served): each
// member is the plain Android call the monitor wraps. The class keeps the decompiled spelling
// (class d) the app was compiled against; callers check their own permissions first.
package com.tencent.qmethod.protection.c;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

@SuppressLint({"MissingPermission", "HardwareIds"})
public class d_2 {

    /** TelephonyManager.getDeviceId() */
    public static String a(TelephonyManager manager) {
        return manager.getDeviceId();
    }

    /** TelephonyManager.getImei(slot), or getDeviceId(slot) before Android O */
    public static String b(TelephonyManager manager, int slot) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei(slot) : manager.getDeviceId(slot);
    }

    /** TelephonyManager.getImei() */
    public static String c(TelephonyManager manager) {
        return manager.getImei();
    }

    /** TelephonyManager.getLine1Number() */
    public static String d(TelephonyManager manager) {
        return manager.getLine1Number();
    }

    /** Build.MODEL */
    public static String e() {
        return Build.MODEL;
    }

    /** TelephonyManager.getSubscriberId(), the IMSI */
    public static String g(TelephonyManager manager) {
        return manager.getSubscriberId();
    }

    /** TelephonyManager.getSimSerialNumber() */
    public static String h(TelephonyManager manager) {
        return manager.getSimSerialNumber();
    }

    /** Settings.Secure.getString(resolver, name) */
    public static String i(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    /** TelephonyManager.getSubscriberId() */
    public static String j(TelephonyManager manager) {
        return manager.getSubscriberId();
    }
}
