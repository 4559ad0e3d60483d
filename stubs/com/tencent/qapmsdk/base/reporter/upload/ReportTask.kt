// Replacement for QAPM's JSON report task base (Tencent QAPM, not served): the retries left, the
// connection and answer check of the upload base, and the log line for a report that failed.
package com.tencent.qapmsdk.base.reporter.upload

import com.tencent.qapmsdk.common.logger.Logger
import java.net.HttpURLConnection
import java.net.URL

open class ReportTask : BaseUploadTask() {
    var retryTimes: Int = 3

    fun connect(headers: Map<String, String>, url: URL): HttpURLConnection? = openConnection(headers, url)

    fun isReportSuccess(message: String?): Boolean = isValidResponse(message)

    fun report(plugin: Int, responseCode: Int, message: String, reportType: String?) {
        Logger.w("QAPM_base_ReportTask", "report failed, plugin $plugin type $reportType code $responseCode: $message")
    }
}
