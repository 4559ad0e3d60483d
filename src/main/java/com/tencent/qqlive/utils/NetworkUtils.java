/*
 * Classifies the active network into a NetworkType and caches it in a shared holder, together with
 * the raw connection type and the APN extra info. refreshNetworkState reads ConnectivityManager
 * under the holder's lock. Outside the lock it then compares the old and new state and fires the
 * monitor's change, disconnect or connect callbacks. The query methods read the cached state,
 * forcing a refresh first only while it is still UN_DETECT, and map it to booleans or codes.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The current network, read from ConnectivityManager on refreshNetworkState and kept until the
 * next refresh. A change is passed on to NetworkStateMonitor's listeners.
 */
public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();
    /**
     * Both the lock for refreshNetworkState and the store of its last reading.
     */
    private static final NetworkInfoHolder holder = new NetworkInfoHolder();

    /**
     * The mobile operator's name, as looked up by the app.
     */
    public volatile String ispName = "";

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public static void refreshNetworkState() {
        Context context = AppInfo.getContext();
        // Before AppInfo.init there is no context, so the cached state stays as it is and no
        // listener hears anything.
        if (context == null) {
            return;
        }
        NetworkType oldState;
        NetworkType newState;
        synchronized (holder) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            oldState = holder.state;
            newState = typeOf(info);
            holder.networkInfo = info;
            holder.connected = info != null && info.isConnected();
            holder.type = info == null ? -1 : info.getType();
            holder.apnName = info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
            holder.state = newState;
        }
        // Callbacks fire only on a change of NetworkType, so switching between two wifi networks
        // keeps WIFI and notifies nobody.
        if (oldState == newState) {
            return;
        }
        NetworkStateMonitor monitor = NetworkStateMonitor.getInstance();
        monitor.notifyStateChanged(oldState, newState);
        // Going to NO_NETWORK reports a disconnect, and leaving NO_NETWORK or UN_DETECT reports a
        // connect. A move such as WIFI to MOBILE_4G sends only the state-change callback.
        if (newState == NetworkType.NO_NETWORK) {
            monitor.notifyDisconnected(oldState);
        } else if (oldState == NetworkType.NO_NETWORK || oldState == NetworkType.UN_DETECT) {
            monitor.notifyConnected(newState);
        }
    }

    private static NetworkType typeOf(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NetworkType.NO_NETWORK;
        }
        // Any connected non-mobile type, ethernet or bluetooth included, is reported as WIFI.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            // Subtypes not listed, such as UMTS, HSPA or unknown, fall into MOBILE_3G.
            default:
                return NetworkType.MOBILE_3G;
        }
    }

    private static NetworkType state() {
        // A query made while the state is still UN_DETECT triggers a read first. If the context is
        // still null, the state stays UN_DETECT.
        if (holder.state == NetworkType.UN_DETECT) {
            refreshNetworkState();
        }
        return holder.state;
    }

    public static boolean isNetworkAvailable() {
        NetworkType state = state();
        // UN_DETECT, left when no context could be read, counts as unavailable just like
        // NO_NETWORK.
        return state != NetworkType.NO_NETWORK && state != NetworkType.UN_DETECT;
    }

    public static boolean isWifi() {
        return state() == NetworkType.WIFI;
    }

    public static boolean isMobile() {
        NetworkType state = state();
        return state == NetworkType.MOBILE_2G || state == NetworkType.MOBILE_3G
                || state == NetworkType.MOBILE_4G || state == NetworkType.MOBILE_5G;
    }

    public static boolean isMobileNetwork() {
        return isMobile();
    }

    /**
     * Wifi, 4G or 5G.
     */
    public static boolean isFastNetwork() {
        NetworkType state = state();
        return state == NetworkType.WIFI || state == NetworkType.MOBILE_4G || state == NetworkType.MOBILE_5G;
    }

    public static boolean isModerateNetwork() {
        return state() == NetworkType.MOBILE_3G;
    }

    /**
     * ConnectivityManager's type of the active network (TYPE_WIFI, TYPE_MOBILE, ...), -1 when none.
     */
    public static int getNetworkType() {
        // Called only to force the first refresh; the result is the raw type the holder kept, not
        // the NetworkType.
        state();
        return holder.type;
    }

    /**
     * 0 no network, 1 wifi, 2 2G, 3 3G, 4 4G, 5 5G.
     */
    public static int getNetworkMode() {
        // UN_DETECT and NO_NETWORK both fall to the default and give 0.
        switch (state()) {
            case WIFI:
                return 1;
            case MOBILE_2G:
                return 2;
            case MOBILE_3G:
                return 3;
            case MOBILE_4G:
                return 4;
            case MOBILE_5G:
                return 5;
            default:
                return 0;
        }
    }
}
