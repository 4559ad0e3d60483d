/*
 * Reads device identifiers, network state and build details for the geolocation network layer. The
 * MAC, IMEI and IMSI values are cached in static fields that start as NA. Each getter re-queries
 * only while its field is empty or still NA, so a failed lookup, which writes NA back, is retried
 * on the next call, while a successful value is kept for later calls. getImei and getImsi branch
 * on isAboveAndroidP, and getImei takes getAndroidId's result in that case. Every lookup catches
 * Throwable, so callers get a fallback value instead of an exception.
 */
package com.tencent.map.geolocation.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Enumeration;

public final class DeviceInfo2 {

    /**
     * Marker compared with equals by the cached getters; a field holding it counts as not yet
     * obtained.
     */
    private static final String NA = "01234567890ABCDEF";

    private static String imei = NA;
    private static String imsi = NA;
    private static String macAddress = NA;

    public static String getMacAddress() {

        if (TextUtils.isEmpty(macAddress) || NA.equals(macAddress)) {
            try {
                Enumeration<NetworkInterface> networkInterfaces = com.tencent.qmethod.protection.c.g_2.d();
                while (networkInterfaces.hasMoreElements()) {

                    NetworkInterface networkinterface =
                            networkInterfaces.nextElement();
                    // Only the interface named wlan0, compared without case, is formatted; the
                    // loop does not stop on a match, so the last matching interface with a
                    // non-empty address wins.
                    if (null != networkinterface && networkinterface.getName().equalsIgnoreCase("wlan0")) {

                        byte[] address = com.tencent.qmethod.protection.c.g_2.b(networkinterface);
                        if (address != null && address.length != 0) {
                            StringBuilder buf = new StringBuilder();
                            for (byte b : address) {
                                // Each byte becomes two uppercase hex digits plus a colon, e.g.
                                // bytes 0x02, 0xAB give "02:AB:"; a negative byte still prints as
                                // two digits.
                                buf.append(String.format("%02X:", b));
                            }

                            if (buf.length() > 0) {
                                // Drops the trailing colon, so "02:AB:" becomes "02:AB".
                                buf.deleteCharAt(buf.length() - 1);
                            }
                            macAddress = buf.toString();
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure during enumeration or formatting stores NA, so the next call tries
                // again.
                macAddress = NA;
            }
        }

        return macAddress;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {

        if (TextUtils.isEmpty(imei) || NA.equals(imei)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // From API 29 on, the IMEI field is filled from getAndroidId and no telephony
                // accessor is called.
                if (isAboveAndroidP()) {
                    imei = getAndroidId(context);
                } else {
                    // Chooses between two d_2 accessors by SDK_INT: O (26) and up versus older.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = com.tencent.qmethod.protection.c.d_2.c(telephonyManager);
                    } else {
                        imei = com.tencent.qmethod.protection.c.d_2.a(telephonyManager);
                    }
                }

            } catch (Throwable e) {
                // Any failure, such as a null context or a thrown security error, leaves NA so the
                // next call retries.
                imei = NA;
            }
        }


        return imei;
    }

    public static String getSerialNumber() {
        String serialNumber = "";
        try {
            serialNumber = com.tencent.qmethod.protection.c.d_2.e();
            // Removes every underscore, e.g. "AB_12" becomes "AB12"; if the lookup throws first,
            // the empty string is returned.
            serialNumber = serialNumber.replaceAll("[_]", "");
        } catch (Throwable e) {
        }
        return serialNumber;
    }

    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        if (TextUtils.isEmpty(imsi) || NA.equals(imsi)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (isAboveAndroidP()) {
                    // From API 29 on, no telephony query is made and NA is stored, so every later
                    // call re-enters this branch.
                    imsi = NA;
                } else {
                    imsi = com.tencent.qmethod.protection.c.d_2.j(telephonyManager);
                }
            } catch (Throwable e) {
                imsi = NA;
            }
        }
        return imsi;
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
            // A missing ConnectivityManager, no active network or one not connected all map to
            // NONE.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (Build.VERSION.SDK_INT >= 16) {
                    // On API 16 and up the type is judged only by metering: a metered network
                    // counts as MOBILE and an unmetered one as WIFI, whatever its transport.
                    if (cm.isActiveNetworkMetered()) {
                        return NetworkType.MOBILE;
                    } else {
                        return NetworkType.WIFI;
                    }
                } else {
                    // Below API 16, only TYPE_WIFI maps to WIFI; every other connected type counts
                    // as MOBILE.
                    int type = networkInfo.getType();
                    if (ConnectivityManager.TYPE_WIFI == type) {
                        return NetworkType.WIFI;
                    } else {
                        return NetworkType.MOBILE;
                    }
                }
            } else {
                return NetworkType.NONE;
            }
        } catch (Throwable e) {
            return NetworkType.NONE;
        }
    }

    public static String getManufacturer() {
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
            // Underscores are stripped the same way as in getSerialNumber.
            manufacturer = manufacturer.replaceAll("[_]", "");
        } catch (Throwable e) {
        }
        return manufacturer;
    }

    public static int getSdkVersion() {
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion;
    }

    /**
     * Constant-only holder: the enum has no instances, and the int codes 1 to 3 are what
     * getNetworkType returns.
     */
    public enum NetworkType {
        ;
        public static final int NONE = 1;
        public static final int MOBILE = 2;
        public static final int WIFI = 3;

    }


    private static String getAndroidId(Context context) {
        try {
            // Passes the content resolver and the "android_id" key to d_2.i; any Throwable yields
            // NA.
            return com.tencent.qmethod.protection.c.d_2.i(context.getContentResolver(), "android_id");
        } catch (Throwable th) {
            return NA;
        }
    }

    private static boolean isAboveAndroidP() {
        // True from API 29 on; API 28 itself counts as not above.
        return Build.VERSION.SDK_INT > 28;
    }

}
