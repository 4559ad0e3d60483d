/*
 * Classifies the device's current connection as a NetworkState, which RequestHelper uses to pick
 * timeouts. getNetworkType3 first asks ConnectivityManager for the active network, returning
 * DISCONNECT when there is none or it is unavailable, and WIFI for a Wi-Fi type. For other
 * networks it reads the radio type from TelephonyManager: NR and LTE map straight to 5G and 4G.
 * Older radio types go through one of three per-operator tables, chosen from the registered
 * network operator code. Anything unmatched ends as UNKNOWN, and each decision is logged.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

class NetworkTypeAssist {
    private static final String TAG = "NXNetwork_Transport_TypeAssist";

    /**
     * Table for operator type 0: HSDPA, HSUPA, HSPA, EHRPD and HSPAP count as 3G, and GPRS and
     * EDGE as 2G. UMTS is not listed, so it gives UNKNOWN for this operator type, while the type 1
     * table treats it as 3G.
     */
    private static NetworkState getChinaMobileNetworkType(int dataGType) {
        switch (dataGType) {
            //中国移动的3G
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                TransportLog.logInfo(TAG, "getNetworkType() : ChinaMobile 3G");
                return NetworkState.NETWORK_STATE_3G;
            //中国移动的2G
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                TransportLog.logInfo(TAG, "getNetworkType() : ChinaMobile 2G");
                return NetworkState.NETWORK_STATE_2G;
        }
        TransportLog.logInfo(TAG, "getNetworkType() : ChinaMobile UNKNOWN");
        return NetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * Table for operator type 2. The three EVDO revisions are reported as 3G, CDMA and 1xRTT as
     * 2G. Every other radio type gives UNKNOWN.
     */
    private static NetworkState getChinaTelecomNetworkType(int dataGType) {
        switch (dataGType) {
            //中国电信的3G
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                TransportLog.logInfo(TAG, "getNetworkType() : ChinaTelecom 3G");
                return NetworkState.NETWORK_STATE_3G;
            //中国电信的2G
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                TransportLog.logInfo(TAG, "getNetworkType() : ChinaTelecom 2G");
                return NetworkState.NETWORK_STATE_2G;
        }
        TransportLog.logInfo(TAG, "getNetworkType() : ChinaTelecom UNKNOWN");
        return NetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * Table for operator type 1; it matches the type 0 table except that UMTS also counts as 3G.
     */
    private static NetworkState getChinaUnicomNetworkType(int dataGType) {
        switch (dataGType) {
            //中国联通的3G
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                TransportLog.logInfo(TAG, "getNetworkType() : ChinaUnicom 3G");
                return NetworkState.NETWORK_STATE_3G;
            //中国联通的2G
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                TransportLog.logInfo(TAG, "getNetworkType() : ChinaUnicom 2G");
                return NetworkState.NETWORK_STATE_2G;
        }
        TransportLog.logInfo(TAG, "getNetworkType() : ChinaUnicom UNKNOWN");
        return NetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * A null context returns UNKNOWN rather than DISCONNECT, because nothing can be checked
     * without it.
     */
    static NetworkState getNetworkType3(Context context) {
        if (context == null) {
            TransportLog.logError(TAG, "getNetworkType() error ,context is null");
            return NetworkState.NETWORK_STATE_UNKNOWN;
        }

        NetworkInfo activeNetwork = null;
        // Only the ConnectivityManager lookups are guarded. Any exception there gives UNKNOWN,
        // whereas a missing active network or an unavailable one counts as DISCONNECT.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager is folded into a null active network, so it is reported
            // as DISCONNECT just below.
            activeNetwork = (cm != null) ? cm.getActiveNetworkInfo() : null;
            if (activeNetwork == null) {
                TransportLog.logError(TAG, "getNetworkType() error , getActiveNetworkInfo() is null");
                return NetworkState.NETWORK_STATE_DISCONNECT;
            }
            if (!activeNetwork.isAvailable()) {
                TransportLog.logError(TAG, "getNetworkType() error , getActiveNetworkInfo() is not available");
                return NetworkState.NETWORK_STATE_DISCONNECT;
            }
        } catch (Exception e) {
            TransportLog.logErrorWithThrowable(TAG, "getNetworkType() error , getActiveNetworkInfo() throw exception ", e);
            return NetworkState.NETWORK_STATE_UNKNOWN;
        }

        // Wi-Fi is settled before any cellular check; every other connection type, such as
        // ethernet, falls through to the telephony path.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            TransportLog.logInfo(TAG, "getNetworkType() : WIFI");
            return NetworkState.NETWORK_STATE_WIFI;
        }
        // These TelephonyManager calls sit outside the try block, so an exception from them
        // reaches the caller.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            TransportLog.logError(TAG, "getNetworkType() error , TelephonyManager is null");
            return NetworkState.NETWORK_STATE_UNKNOWN;
        }
        int generation = telephonyManager.getNetworkType();
        // NR and LTE are checked before the operator lookup, so 5G and 4G are reported whatever
        // the operator, known or not.
        if (generation == TelephonyManager.NETWORK_TYPE_NR) {
            TransportLog.logInfo(TAG, "getNetworkType() : 5G");
            return NetworkState.NETWORK_STATE_5G;
        }
        if (generation == TelephonyManager.NETWORK_TYPE_LTE) {
            TransportLog.logInfo(TAG, "getNetworkType() : 4G");
            return NetworkState.NETWORK_STATE_4G;
        }

        // Example: radio type HSDPA on an operator resolved to type 1 returns 3G, but the same
        // radio type with an unrecognised operator (-1) reaches the final UNKNOWN.
        int operatorType = getSimOperatorType3(telephonyManager);
        if (operatorType == 0) {
            return getChinaMobileNetworkType(generation);
        } else if (operatorType == 1) {
            return getChinaUnicomNetworkType(generation);
        } else if (operatorType == 2) {
            return getChinaTelecomNetworkType(generation);
        }
        TransportLog.logInfo(TAG, "getNetworkType() : UNKNOWN");
        return NetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * 获取当前运营商
     * 通过当前注册网络的运营商代码(mcc+mnc)判断
     *
     * @return int 0 中国移动   1 中国联通   2 中国电信   -1 未知
     */
    private static int getSimOperatorType3(TelephonyManager telephonyManager) {
        // Starts at -1, so an empty or null operator string and any code missing from the lists
        // below both come back as unknown.
        int returnValue = -1;
        String operator = telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(operator)) {
            TransportLog.logInfo(TAG, "getSimOperatorType() : unknown");
            return returnValue;
        }
        // Matching is on the whole string, so a code with extra or missing characters lands in the
        // default branch.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46004":
            case "46008":
                //中国移动
                returnValue = 0;
                TransportLog.logInfo(TAG, "getSimOperatorType() : china mobile");
                break;
            //中国联通
            case "46001":
            case "46006":
            case "46009":
                returnValue = 1;
                TransportLog.logInfo(TAG, "getSimOperatorType() : china unicom");
                break;
            //中国电信
            case "46003":
            case "46005":
            case "46011":
                returnValue = 2;
                TransportLog.logInfo(TAG, "getSimOperatorType() : china telcom");
                break;
            default:
                TransportLog.logInfo(TAG, "getSimOperatorType() : unknown");
                break;
        }
        return returnValue;
    }
}
