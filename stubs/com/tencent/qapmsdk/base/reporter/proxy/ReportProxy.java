// Stand-in for QAPM's report proxy (Tencent QAPM, not served): there is no QAPM server, so no token
// is granted and a report is not sent; its callback hears failure 700 (not sent, not kept).
package com.tencent.qapmsdk.base.reporter.proxy;

import com.tencent.qapmsdk.base.reporter.upload.data.ReportResult;
import com.tencent.qapmsdk.common.callback.Callbacks;
import com.tencent.qapmsdk.common.logger.Logger;

public class ReportProxy {
    private static final ReportProxy INSTANCE = new ReportProxy();

    public static ReportProxy getInstance() {
        return INSTANCE;
    }

    public boolean authorize(String appKey, boolean force) {
        return false;
    }

    public void report(ReportResult result, Callbacks.UploadCallback callback) {
        Logger.INSTANCE.i("QAPM_base_ReportProxy", "no QAPM server, report not sent: " + result.getParams());
        if (callback != null) {
            callback.onFailure(700, "no QAPM server", result.getReportId());
        }
    }
}
