/*
 * Report callback that also accepts a flush request.
 */
package com.tencent.halley.control;

public interface ExtendedReportCallback extends ReportCallback {
    void flush();
}
