/*
 * Uploads one report's JSON parameters unencrypted, gzipping the UTF-8 text straight into the HTTP
 * request body. run is the sole entry point and is re-posted on the Handler for retries, so each
 * retry repeats the authorization check, the blame enrichment and the full upload. The inherited
 * retryTimes counter bounds retries: retryLater spends one per post and the error paths set it to
 * zero. The optional UploadCallback hears 200 on success, 700 when a rejected response arrives
 * after retries run out, and 600 on OutOfMemoryError.
 */
package com.tencent.qapmsdk.base.reporter.upload

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.blame.IssueDetails
import com.tencent.qapmsdk.base.config.BlameType
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.listener.ListenerRegistry
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.base.reporter.proxy.ReportProxy
import com.tencent.qapmsdk.base.reporter.upload.ReportTask
import com.tencent.qapmsdk.base.reporter.upload.data.ReportResult
import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.report.Callbacks
import com.tencent.qapmsdk.common.util.FileUtil
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPOutputStream

class JsonUploadRunnable(private val url: URL,
                         private val resultObject: ReportResult,
                         private val listener: Callbacks.UploadCallback?,
                         private val handler: Handler
) : ReportTask(), Runnable {

    /**
     * Schedules this runnable again after delayMillis only while retries remain, decrementing the
     * counter; otherwise the attempt is dropped with no callback.
     */
    private fun retryLater(delayMillis: Long) {
        if (retryTimes > 0) {
            retryTimes = retryTimes - 1
            handler.postDelayed(this, delayMillis)
        }
    }

    override fun run() {
        // In pure QAPM mode with no token, authorization must succeed before anything is sent; if
        // it fails the run ends silently.
        if (SDKConfig.PURE_QAPM && TextUtils.isEmpty(BaseInfo.token) && !ReportProxy.getInstance().authorize(BaseInfo.userMeta.appKey, true)) {
            return
        }
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/x-gzip"
        headers["Content-Encoding"] = "gzip"
        headers["Authorize"] = BaseInfo.token
        // Called before logging and writing, so both the logged and the uploaded JSON carry any
        // dimension fields it adds.
        attachBlameInfo()
        Logger.i("QAPM_base_JsonUploadRunnable", "[qapm_report] json url: $url jsonObj: ${resultObject.params}")
        // A failed connection ends the run with neither a retry nor a callback.
        val conn: HttpURLConnection = connect(headers, url) ?: return
        try {
            GZIPOutputStream(DataOutputStream(conn.outputStream)).use {
                it.write(resultObject.params.toString().toByteArray(Charset.forName("utf-8")))
                // finish writes the gzip trailer before use closes the stream chain, so the
                // response is read only after a complete body has been sent.
                it.finish()
            }

            val message = FileUtil.readStream(BufferedInputStream(conn.inputStream), 8192)
            Logger.i("QAPM_base_JsonUploadRunnable", "[qapm_report]$message")
            if (isReportSuccess(message)) {
                listener?.onSuccess(200, resultObject.reportId)
                return
            }
            // Rejected responses with retries left are re-posted after 2 to 6 seconds:
            // Math.random() is in [0, 1), so 0.3 gives 3.5, truncated to 3, then 3000 ms. The
            // listener is not told about these intermediate failures.
            if (retryTimes > 0) {
                // 2~6秒后重试
                retryLater(((2 + Math.random() * 5).toLong() * 1000))
                return
            }
            // Reached only when no retries remain.
            report(resultObject.params.getInt("plugin"), conn.responseCode, message, resultObject.reportType)
            listener?.onFailure(700, message, resultObject.reportId)
        } catch (oom: OutOfMemoryError) {
            // Running out of memory ends all retries; the nested catches stop the callback or the
            // logging from throwing out of run.
            retryTimes = 0
            try {
                listener?.onFailure(600, "OutOfMemoryError", resultObject.reportId)
                Logger.exception("QAPM_base_JsonUploadRunnable", "$oom: param is ${resultObject.params} \n", oom)
            } catch (e: Exception) {
                Logger.exception("QAPM_base_JsonUploadRunnable", "$e: param is ${resultObject.params} \n", e)
            } catch (e: OutOfMemoryError) {
                Logger.exception("QAPM_base_JsonUploadRunnable", "$e: param is ${resultObject.params} \n", e)
            }
        } catch (e: Exception) {
            Logger.exception("QAPM_base_JsonUploadRunnable", "$e: param is ${resultObject.params} \n", e)
            // 30分钟后重试
            retryLater(1800000L)
        } catch (t: Throwable) {
            Logger.exception("QAPM_base_JsonUploadRunnable", "$t: param is ${resultObject.params} \n", t)
            // Any other Throwable also ends retries.
            retryTimes = 0
        } finally {
            try {
                // Runs after every path, including the returns on success and on a scheduled
                // retry.
                conn.disconnect()
            } catch (e: Exception) {
                Logger.exception("QAPM_base_JsonUploadRunnable", "fail to disconnect, ignore", e)
            }

        }
    }


    /**
     * When no custom-field listener is set, nothing happens. For reports of the custom blame
     * plugin, it adds dimension1 and dimension2 taken from that listener. The stack string loses
     * its first and last characters and is split on commas, so "[x,y]" gives ["x", "y"]. Errors
     * such as a missing key are logged and the upload goes ahead.
     */
    private fun attachBlameInfo() {
        try {
            ListenerRegistry.customSetListener ?: return
            val oldJson = resultObject.params
            if (oldJson.getInt("plugin") == BlameType.CUSTOMS.plugin) {
                val stage = oldJson.getString("stage")
                val listStack = ArrayList<String>()
                val jsonStack = oldJson.getString("stack")
                val justJson = jsonStack.substring(1, jsonStack.length - 1)
                listStack.addAll(justJson.split(","))
                val issueDetails = IssueDetails(BlameType.CUSTOMS.type, stage, listStack)
                val customMeta = ListenerRegistry.customSetListener!!.onCustomFieldSet(issueDetails)
                oldJson.put("dimension1", customMeta.getFirstCustomField())
                oldJson.put("dimension2", customMeta.getSecondCustomField())
            }
        } catch (e: Exception) {
            Logger.e("failed to get blame info!")
        }
    }

    companion object
}
