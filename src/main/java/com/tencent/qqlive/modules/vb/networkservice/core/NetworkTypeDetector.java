/*
 * Classifies the device's current connection as Wi-Fi, a cellular generation, disconnected or
 * unknown. getNetworkType first asks ConnectivityManager for the active network, and Wi-Fi returns
 * at once. Otherwise the TelephonyManager network type decides: two values are mapped directly,
 * and the rest go to one of three operator tables, chosen by the group that getSimOperatorType2
 * derives from the operator code. Each outcome is logged under one tag.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;

import static com.tencent.qqlive.modules.vb.networkservice.api.NetworkState.NETWORK_STATE_2G;
import static com.tencent.qqlive.modules.vb.networkservice.api.NetworkState.NETWORK_STATE_3G;
import static com.tencent.qqlive.modules.vb.networkservice.api.NetworkState.NETWORK_STATE_4G;
import static com.tencent.qqlive.modules.vb.networkservice.api.NetworkState.NETWORK_STATE_5G;
import static com.tencent.qqlive.modules.vb.networkservice.api.NetworkState.NETWORK_STATE_DISCONNECT;
import static com.tencent.qqlive.modules.vb.networkservice.api.NetworkState.NETWORK_STATE_UNKNOWN;
import static com.tencent.qqlive.modules.vb.networkservice.api.NetworkState.NETWORK_STATE_WIFI;

/**
 * Holds no state, so one instance can classify any Context, and calls do not affect each other.
 */
class NetworkTypeDetector {

    private static final String TAG = "NXNetwork_Network_TypeAssistant";

    /**
     * A null context or an exception from the connectivity lookup gives UNKNOWN. A missing
     * ConnectivityManager, no active network or an unavailable one gives DISCONNECT. For example,
     * a null ConnectivityManager makes networkInfo null, so the result is DISCONNECT rather than
     * UNKNOWN.
     */
    NetworkState getNetworkType(Context context) {
        if (context == null) {
            LogHolder.logError(TAG, "getNetworkType() error ,context is null");
            return NETWORK_STATE_UNKNOWN;
        }
        NetworkInfo networkInfo;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (networkInfo == null) {
                LogHolder.logError(TAG, "getNetworkType() error , getActiveNetworkInfo() is null");
                return NETWORK_STATE_DISCONNECT;
            } else if (!networkInfo.isAvailable()) {
                LogHolder.logError(TAG, "getNetworkType() error , getActiveNetworkInfo() is not available");
                return NETWORK_STATE_DISCONNECT;
            }
        } catch (Exception e) {
            LogHolder.logException(TAG, "getNetworkType() error , getActiveNetworkInfo() throw exception ", e);
            return NETWORK_STATE_UNKNOWN;
        }
        // Only Wi-Fi is decided from ConnectivityManager; every other connection type goes on to
        // the telephony checks.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            LogHolder.logInfo(TAG, "getNetworkType() : WIFI");
            return NETWORK_STATE_WIFI;
        }

        // fetch network type detail
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager gives UNKNOWN even though an available non-Wi-Fi connection
        // was found above.
        if (tm == null) {
            LogHolder.logError(TAG, "getNetworkType() error , TelephonyManager is null");
            return NETWORK_STATE_UNKNOWN;
        }
        int networkType = tm.getNetworkType();
        // Values 20 and 13 map to 5G and 4G before the operator is looked up, so they hold for any
        // operator, even an unlisted one.
        if (networkType == 20) {
            LogHolder.logInfo(TAG, "getNetworkType() : 5G");
            return NETWORK_STATE_5G;
        } else if (networkType == 13) {
            LogHolder.logInfo(TAG, "getNetworkType() : 4G");
            return NETWORK_STATE_4G;
        } else {
            // For other values the result depends on the operator group, and group -1 gives
            // UNKNOWN without consulting any table. For example, network type 3 gives 3G for group
            // 1 but UNKNOWN for groups 0 and 2.
            int type = getSimOperatorType2(tm);
            if (type == 0) {
                return mapChinaMobileType(networkType);
            } else if (type == 1) {
                return mapChinaUnicomType(networkType);
            } else if (type == 2) {
                return mapChinaTelecomType(networkType);
            } else {
                LogHolder.logInfo(TAG, "getNetworkType() : UNKNOWN");
                return NETWORK_STATE_UNKNOWN;
            }
        }
    }

    /**
     * Returns 0, 1 or 2 to pick the mapper in getNetworkType, or -1 for an empty or unlisted
     * operator code. Codes are compared as whole strings, so any extra or missing character falls
     * to -1.
     */
    private int getSimOperatorType2(TelephonyManager telephonyManager) {
        String operator = telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(operator)) {
            LogHolder.logInfo(TAG, "getSimOperatorType() : unknown");
            return -1;
        }
        // Five codes give group 0, three give group 1 and three give group 2.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                LogHolder.logInfo(TAG, "getSimOperatorType() : china mobile");
                return 0;
            case "46001":
            case "46006":
            case "46009":
                LogHolder.logInfo(TAG, "getSimOperatorType() : china unicom");
                return 1;
            case "46003":
            case "46005":
            case "46011":
                LogHolder.logInfo(TAG, "getSimOperatorType() : china telcom");
                return 2;
            default:
                LogHolder.logInfo(TAG, "getSimOperatorType() : unknown");
                return -1;
        }
    }

    /**
     * Table for group 0: 1 and 2 give 2G, and 8, 9, 10, 14 and 15 give 3G. It matches the group 1
     * table except that 3 is not 3G here.
     */
    private NetworkState mapChinaMobileType(int networkType) {
        switch (networkType) {
            case 1:
            case 2:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaMobile 2G");
                return NETWORK_STATE_2G;
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaMobile 3G");
                return NETWORK_STATE_3G;
            default:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaMobile UNKNOWN");
                return NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Table for group 1, the only group whose 3G set includes 3. Values 13 and 20 never reach this
     * or the other tables, because getNetworkType returns earlier.
     */
    private NetworkState mapChinaUnicomType(int networkType) {
        switch (networkType) {
            case 1:
            case 2:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaUnicom 2G");
                return NETWORK_STATE_2G;
            case 3:
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaUnicom 3G");
                return NETWORK_STATE_3G;
            default:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaUnicom UNKNOWN");
                return NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Used for operator 2. 5, 6 and 12 give 3G, and 4 and 7 give 2G. Every other value, including
     * those the other mappers call 3G, gives UNKNOWN.
     */
    private NetworkState mapChinaTelecomType(int networkType) {
        switch (networkType) {
            case 5:
            case 6:
            case 12:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaTelecom 3G");
                return NETWORK_STATE_3G;
            case 4:
            case 7:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaTelecom 2G");
                return NETWORK_STATE_2G;
            default:
                LogHolder.logInfo(TAG, "getNetworkType() : ChinaTelecom UNKNOWN");
                return NETWORK_STATE_UNKNOWN;
        }
    }

}
