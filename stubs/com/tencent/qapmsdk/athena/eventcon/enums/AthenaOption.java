// Stand-in for QAPM's event-center option names (Tencent QAPM, not served).
package com.tencent.qapmsdk.athena.eventcon.enums;

public enum AthenaOption {
    APP_CHANNEL_INSTALL,
    APP_CHANNEL_OPEN,
    UPLOAD_STRATEGY,
    UPLOAD_CRON_PERIOD,
    UPLOAD_REALTIME_PERIOD,
    APP,
    LABEL,
    FLAG
}
