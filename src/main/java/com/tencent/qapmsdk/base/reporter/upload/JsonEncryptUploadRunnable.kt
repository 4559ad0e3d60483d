/*
 * Sends one report's parameters to the server in encrypted form. The JSON may first gain custom
 * blame fields; it is then compressed and encrypted with SMUtils and posted as the raw body, while
 * the iv and key travel as URL query parameters and the check code as a header. run is the only
 * entry point and is also what the Handler re-posts for retries, so every retry repeats the whole
 * sequence from the authorization check. The inherited retryTimes counter bounds retries:
 * retryLater spends one per post and the error paths set it to zero. The optional UploadCallback
 * hears 200 on success, 700 on final rejection and 600 on OutOfMemoryError.
 */
package com.tencent.qapmsdk.base.reporter.upload

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.blame.IssueDetails
import com.tencent.qapmsdk.base.config.BlameType
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.encrypt.SMUtils
import com.tencent.qapmsdk.base.listener.ListenerRegistry
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.base.meta.EncryptedPayload
import com.tencent.qapmsdk.base.reporter.proxy.ReportProxy
import com.tencent.qapmsdk.base.reporter.upload.ReportTask
import com.tencent.qapmsdk.base.reporter.upload.data.ReportResult
import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.report.Callbacks
import com.tencent.qapmsdk.common.util.ByteUtil
import com.tencent.qapmsdk.common.util.FileUtil
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap

/**
 * 加密上报
 */
class JsonEncryptUploadRunnable(private val url: String,
                         private val resultObject: ReportResult,
                         private val listener: Callbacks.UploadCallback?,
                         private val handler: Handler
) : ReportTask(), Runnable {

    /**
     * Re-posts this runnable only while retryTimes is above zero, spending one retry per post;
     * with none left it does nothing, so the report is dropped without a callback.
     */
    private fun retryLater(delayMillis: Long) {
        if (retryTimes > 0) {
            retryTimes = retryTimes - 1
            handler.postDelayed(this, delayMillis)
        }
    }

    override fun run() {
        // In pure QAPM mode with no token, an authorization attempt must succeed first; if it
        // fails the upload is abandoned and the listener is never called.
        if (SDKConfig.PURE_QAPM && TextUtils.isEmpty(BaseInfo.token) && !ReportProxy.getInstance().authorize(BaseInfo.userMeta.appKey, true)) {
            return
        }
        // Runs before encryption so that any dimension fields it adds end up inside the encrypted
        // payload.
        attachBlameInfo()
        var encryptedData: EncryptedPayload? = null
        try {
            // Any failure while compressing or encrypting ends the run with no retry and no
            // listener callback.
            encryptedData = SMUtils.encrypt(ByteUtil.compress(resultObject.params.toString()))
        } catch (e:Exception) {
            Logger.w("QAPM_base_JsonUploadWithEncryptRunnable","json upload encrypt fail, don't upload!")
            return
        }
        if (encryptedData == null) {
            Logger.w("QAPM_base_JsonUploadWithEncryptRunnable","json upload encrypt is null, don't upload!")
            return
        }

        var uploadUrl = url
        //加密参数以URL参数的方式上传。
        uploadUrl += "&iv=${encryptedData.iv}&key=" + ByteUtil.encode(encryptedData.key) + "&needDecode=0&format=2"
        // The appended parameters begin with '&', so they only become query parameters if url
        // already carries a '?' query part.
        val paramUrl = URL(uploadUrl)
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/octet-stream"
        headers["Authorize"] = BaseInfo.token
        headers["Content-Encoding"] = "gzip"
        // Only the encrypted bytes form the body; the check code rides in this header and the iv
        // and key ride in the URL.
        headers["Check-Code"] = encryptedData.checkCode

        Logger.i("QAPM_base_JsonUploadWithEncryptRunnable","[qapm_report] json url: $paramUrl jsonObj: ${resultObject.params}")
        // If no connection is returned the run simply ends, with no retry and no callback.
        val conn: HttpURLConnection = connect(headers, paramUrl) ?: return
        try {
            DataOutputStream(conn.outputStream).use {
                it.write(encryptedData.data)
            }

            // The response is read only after use has closed the body stream.
            val message = FileUtil.readStream(BufferedInputStream(conn.inputStream), 8192)
            Logger.i("QAPM_base_JsonUploadWithEncryptRunnable", "[qapm_report]$message")
            if (isReportSuccess(message)) {
                listener?.onSuccess(200, resultObject.reportId)
                return
            }
            // Non-success responses with retries left schedule a new attempt and return without
            // telling the listener; finally still disconnects. Math.random() lies in [0, 1), so 2
            // + it * 5 truncates to 2..6: for example 0.7 gives 5.5, then 5, then 5000 ms.
            if (retryTimes > 0) {
                // 2~6秒后重试
                retryLater(((2 + Math.random() * 5).toLong() * 1000))
                return
            }
            // Reached only once retries are exhausted, so the failure is reported and the listener
            // is told just once.
            report(resultObject.params.getInt("plugin"), conn.responseCode, message, resultObject.reportType)
            listener?.onFailure(700, message, resultObject.reportId)
        } catch (oom: OutOfMemoryError) {
            // Zeroing the counter stops any later retry, and the nested catches keep a second
            // error during notify or logging from escaping run.
            retryTimes = 0
            try {
                listener?.onFailure(600, "OutOfMemoryError", resultObject.reportId)
                Logger.exception("QAPM_base_JsonUploadWithEncryptRunnable", "$oom: param is ${resultObject.params} \n", oom)
            } catch (e: Exception) {
                Logger.exception("QAPM_base_JsonUploadWithEncryptRunnable", "$e: param is ${resultObject.params} \n", e)
            } catch (e: OutOfMemoryError) {
                Logger.exception("QAPM_base_JsonUploadWithEncryptRunnable", "$e: param is ${resultObject.params} \n", e)
            }
        } catch (e: Exception) {
            // Other exceptions, network I/O errors among them, are retried after the long fixed
            // delay while the counter allows.
            Logger.exception("QAPM_base_JsonUploadWithEncryptRunnable", "$e: param is ${resultObject.params} \n", e)
            // 30分钟后重试
            retryLater(1800000L)
        } catch (t: Throwable) {
            Logger.exception("QAPM_base_JsonUploadWithEncryptRunnable", "$t: param is ${resultObject.params} \n", t)
            // Any other Throwable ends retries for good.
            retryTimes = 0
        } finally {
            try {
                // Runs on every path out of the try, including the early returns for success and
                // for a scheduled retry.
                conn.disconnect()
            } catch (e: Exception) {
                Logger.exception("QAPM_base_JsonUploadWithEncryptRunnable", "fail to disconnect, ignore", e)
            }

        }
    }


    /**
     * Acts only when a custom-field listener is registered and the report's plugin is the custom
     * blame type. It rebuilds the stack list, asks the listener for two custom fields and writes
     * them into params as dimension1 and dimension2. A retry re-runs it, and the new values
     * overwrite the earlier ones. Any exception, such as a missing key or an empty stack string
     * making substring fail, is only logged and the upload continues.
     */
    private fun attachBlameInfo() {
        try {
            ListenerRegistry.customSetListener ?: return
            val oldJson = resultObject.params
            if (oldJson.getInt("plugin") == BlameType.CUSTOMS.plugin) {
                val stage = oldJson.getString("stage")
                val listStack = ArrayList<String>()
                val jsonStack = oldJson.getString("stack")
                // The stack is a bracketed, comma-joined string: "[a,b]" becomes "a,b" and then
                // ["a", "b"]; spaces after commas stay in the items.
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
