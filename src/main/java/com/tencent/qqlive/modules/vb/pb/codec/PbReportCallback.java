/*
 * Callback that receives a ReportListener holding one request's report fields.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.tencent.qqlive.modules.vb.pb.api.ReportListener;

public interface PbReportCallback {
    void onReport(ReportListener reportInfo);
}
