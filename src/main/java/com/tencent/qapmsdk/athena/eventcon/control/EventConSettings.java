/*
 * Holds upload settings copied from EventOptions by applyOptions(); until then Wi-Fi only and
 * reporting are on, the endpoint is null and the interval is 3. getCronPeriod() reads through to
 * EventCon.
 */
package com.tencent.qapmsdk.athena.eventcon.control;

public class EventConSettings {
    private static boolean wifiOnly = true;
    private static boolean reportEnabled = true;
    private static String endpoint;
    private static int interval = 3;

    public static void applyOptions(EventOptions options) {
        if (options != null) {
            // A non-positive interval keeps the previous value, while the other three fields are
            // overwritten unconditionally, even with null.
            interval = (options.getInterval() <= 0) ? interval : options.getInterval();
            wifiOnly = options.isWifiOnly();
            reportEnabled = options.isReportEnabled();
            endpoint = options.getEndpoint();
        }
    }

    public static boolean isWifiOnly() {
        return wifiOnly;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static String getEndpoint() {
        return endpoint;
    }

    public static int getCronPeriod() {
        return EventCon.getInstance().getCronPeriod();
    }

    public static int getInterval() {
        return interval;
    }
}
