/*
 * Reports network and Wi-Fi state: the active connection's type name, whether a network is
 * available, the mobile network type code, the connected Wi-Fi MAC and the BSSIDs of the strongest
 * scanned access points. The public methods fall back to a default (null, false, 0, an empty
 * string or an empty array) when a permission is missing, a system service is absent or a call
 * fails. Scanned BSSIDs are sorted weakest first by ScanLevelComparator, then passed to
 * getRecentBssids, which reads from the end to keep the strongest. Only scan failures are reported
 * to OmgidManager; other failures are just logged.
 */
package com.tencent.omgid.device;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.error.OmgIdException;

/**
 * 手机联网方式
 */
public class NetworkUtil {
    /**
     * 获取联网方式
     * 
     * @param context 上下文
     * @return 联网方式名称
     */
    public static String getLinkedWay(Context context) {
        String linkWay = null;
        try {
            // Both INTERNET and ACCESS_NETWORK_STATE are needed. Without either the result is
            // null, and it is also null when no connected network exists.
            if (!CommonUtils.hasPermission(context, Manifest.permission.INTERNET)
                    || !CommonUtils.hasPermission(context,Manifest.permission.ACCESS_NETWORK_STATE)) {
                Logger2.debug("can not get the permission of android.permission.ACCESS_WIFI_STATE");
                return linkWay;
            }

            NetworkInfo info = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                linkWay = info.getTypeName();
                String subTypeName = info.getExtraInfo();

                // Type names map as follows: WIFI in any case becomes WIFI; MOBILE becomes the
                // extra info, or stays MOBILE if that is null; any other type is replaced by its
                // extra info when present and otherwise kept.
                if (linkWay != null) {
                    if (linkWay.equalsIgnoreCase("WIFI")) {
                        linkWay = "WIFI";
                    }
                    else if (linkWay.equalsIgnoreCase("MOBILE")) {
                        linkWay = subTypeName == null ? "MOBILE" : subTypeName;
                    }
                    else if (subTypeName != null) {
                        linkWay = subTypeName;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getLinkedWay", e);
        }
        return linkWay;
    }

    /**
     * 获得扫描到的WiFi的BSSID，按信号强度取最强的若干个
     * 
     * @param context 上下文
     * @param howMany 最多返回的个数
     * @return BSSID列表
     */
    public static JSONArray getConnectedWifiMacs(Context context, int howMany) {
        JSONArray bssids = new JSONArray();
        // The coarse location check applies only when both the device and the app's target are API
        // 23 or higher; otherwise the scan is tried without it.
        if (android.os.Build.VERSION.SDK_INT >= 23 && context.getApplicationInfo().targetSdkVersion >= 23) {
            if (!CommonUtils.hasPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return bssids;
            }
        }
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager==null){
            return bssids;
        }
        try {
            List<ScanResult> scanResults = com.tencent.qmethod.protection.c.g_2.f(wifiManager);
            if (scanResults == null || scanResults.size() == 0) {
                return bssids;
            }
            int resultSize = scanResults.size();
            // Sorting is only needed when trimming. With 5 results and howMany 3, the ascending
            // sort puts the 3 strongest last, and getRecentBssids takes indexes 4, 3 and 2,
            // strongest first. When howMany is at least the list size, every BSSID is taken in
            // reverse list order.
            if (resultSize > howMany) {
                Collections.sort(scanResults, new ScanLevelComparator());
            }
            return getRecentBssids(scanResults, howMany);
        } catch (Throwable t) {
            OmgIdException error = new OmgIdException(816, "getConnectedWifiMac " + t.toString());
            error.setSourceError(t);
            OmgidManager.getInstance().onError(error);
            Logger2.warnWithError("getConnectedWifiMac", t);
        }
        return bssids;
    }

    /**
     * recentCount在sacnResults size范围内，取尾部指定的recentCount个
     * 
     * @param scanResults 扫描结果
     * @param recentCount 要取的个数
     * @return BSSID列表
     */
    private static JSONArray getRecentBssids(List<ScanResult> scanResults, int recentCount) {
        JSONArray scanResultBssids = new JSONArray();
        int resultSize = scanResults.size();

        // The loop walks backward and stops once resultSize - i exceeds recentCount, so at most
        // recentCount items are taken; a recentCount of 0 or less yields an empty array.
        for (int i = resultSize - 1; i >= 0; i--) {
            if (resultSize - i <= recentCount) {
                ScanResult scanResult = scanResults.get(i);
                scanResultBssids.put(scanResult.BSSID);
            }
            else {
                break;
            }

        }

        return scanResultBssids;
    }

    /**
     * Check whether the given mac address is valid
     * 
     * @param mac mac address
     * @return true if the mac is valid
     */
    private static boolean isValidMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        else {
            // Besides null or empty values, the all-zero address is rejected.
            if ("00:00:00:00:00:00".equals(mac)) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    /**
     * 判断网络可用
     * 
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (!CommonUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            Logger2.warn("no network permission");
            return false;
        }

        NetworkInfo info = null;
        try {
            ConnectivityManager connectivity = (ConnectivityManager)context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                info = connectivity.getActiveNetworkInfo();
            }
            // Availability is judged by isAvailable, so a network that is available but not yet
            // connected still counts, unlike in getLinkedWay.
            if ((info != null) && (info.isAvailable())) {
                return true;
            }
        } catch (Exception e) {
            Logger2.warnWithError("isNetworkValide", e);
        }
        return false;
    }

    /**
     * 获取移动网络类型
     * 
     * @param context 上下文
     * @return 移动网络类型
     */
    public static int getMobileNetworkType(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // No permission is checked here; a thrown exception falls through to the 0
                // default, which equals TelephonyManager.NETWORK_TYPE_UNKNOWN.
                return telephonyManager.getNetworkType();
            }
        } catch (Exception e) {
            Logger2.warnWithError("getMobileNetworkType", e);
        }
        return 0;

    }

    /**
     * 获取当前连接的WiFi的Mac地址，无效时返回空串
     * 
     * @param context 上下文
     * @return 连接的Mac
     */
    public static String getConnectedWifiMac(Context context) {

        String mac = "";
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager==null){
            return "";
        }
        try {
            WifiInfo wifiInfo = com.tencent.qmethod.protection.c.f_2.a(wifiManager);
            if (wifiInfo != null) {
                mac = com.tencent.qmethod.protection.c.g_2.a(wifiInfo);
                // An invalid MAC is returned as an empty string, as is the result for a null
                // WifiInfo.
                return isValidMac(mac) ? mac : "";
            }

        } catch (Throwable t) {
            Logger2.warnWithError("getConnectedWifiMac", t);
        }
        return "";
    }
}
