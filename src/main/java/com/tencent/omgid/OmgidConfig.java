/*
 * Holds process-wide SDK settings in static fields read through getters; the omgid host is the
 * only value with a setter here. setOmgidHost ignores empty input, normalises the value and keeps
 * it only if java.net.URL can parse it.
 */
package com.tencent.omgid;

import android.text.TextUtils;

import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.error.ErrorListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * sdk配置类
 */
public class OmgidConfig {

    private static String omgidHost = "http://id-host.example";
    private static Properties properties = new Properties();
    /**
     * Upper bound in milliseconds for the OmgidManager constructor's wait on the local load.
     */
    private static int awaitTimeoutMs = 50;
    private static ErrorListener reporter;
    private static String bossReportUrl = "";
    private static boolean enabled = true;


    private static String normalizeHost(String host) {
        StringBuilder sb = new StringBuilder(host.length() + 10);
        if (!host.startsWith("http")) {
            sb.append("http://");
        }
        sb.append(host);
        if (!host.endsWith("/")) {
            sb.append("/");
        }
        return sb.toString();
    }

    public static String getBossReportUrl() {
        return bossReportUrl;
    }

    public static int getAwaitTimeoutMs() {
        return awaitTimeoutMs;
    }

    public static ErrorListener getReporter() {
        return reporter;
    }

    public static String getOmgidHost() {
        return omgidHost;
    }

    public static Properties getProperties() {
        return properties;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setOmgidHost(String host) {
        // getOmgid passes null here, so the current host is kept on every plain call.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        String host2 = normalizeHost(host);
        try {
            // Used only as a syntax check; on a parse error the previous host stays in place.
            new URL(host2);
        } catch (MalformedURLException e) {
            Logger2.errorLog("setBossReportUrl setBossReportHost " + e);
            return;
        }
        OmgidConfig.omgidHost = host2;
        Logger2.debug("setOmgidHost host:" + omgidHost);
    }


}
