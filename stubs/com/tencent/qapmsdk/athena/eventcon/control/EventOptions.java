// Stand-in for QAPM's event-center options (Tencent QAPM, not served): what the caller must give,
// and the upload settings with their defaults (interval 0 keeps the center's own, Wi-Fi only,
// reporting on, no own endpoint, no extra log writer).
package com.tencent.qapmsdk.athena.eventcon.control;

public abstract class EventOptions {

    public abstract int getMaxCount();

    public abstract boolean isDebug();

    public abstract boolean isRealtime();

    public abstract String getTag();

    public abstract boolean isOffline();

    public int getInterval() {
        return 0;
    }

    public boolean isWifiOnly() {
        return true;
    }

    public boolean isReportEnabled() {
        return true;
    }

    public String getEndpoint() {
        return null;
    }

    public boolean isLogWriterEnabled() {
        return false;
    }
}
