// Stand-in for QAPM's breadcrumb event kinds (Tencent QAPM, not served).
package com.tencent.qapmsdk.base.breadcrumbreflect;

public enum BreadCrumbEvent {
    EVENT_ANR,
    EVENT_CRASH,
    EVENT_FOREGROUND,
    EVENT_BACKGROUND,
    EVENT_LAG,
    EVENT_LAUNCH_PERF,
    EVENT_PAGE_PERF,
    EVENT_SLOW_REQUEST,
    EVENT_HTTP_ERROR
}
