// Replacement for QAPM's file report task base (Tencent QAPM, not served): the retries left, the
// connection and answer check of the upload base, and the log line for a report that failed.
package com.tencent.qapmsdk.base.reporter.task

import com.tencent.qapmsdk.base.reporter.upload.BaseUploadTask
import com.tencent.qapmsdk.common.logger.Logger

open class ReportTask : BaseUploadTask() {
    var retryTimes: Int = 3

    fun isSuccess(content: String?): Boolean = isValidResponse(content)

    fun reportFailure(plugin: Int, responseCode: Int, content: String, extraInfo: String?) {
        Logger.w("QAPM_base_ReportTask", "report failed, plugin $plugin code $responseCode ($extraInfo): $content")
    }
}
