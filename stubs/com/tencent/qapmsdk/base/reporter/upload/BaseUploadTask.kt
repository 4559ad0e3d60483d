// Replacement for QAPM's upload base (Tencent QAPM, not served): the POST connection its upload
// runnables open, and the check of the server's answer ({"code":0,...} is a success).
package com.tencent.qapmsdk.base.reporter.upload

import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

open class BaseUploadTask {

    /** A POST connection with these headers, or null when it can't be opened. */
    fun openConnection(headers: Map<String, String>, url: URL): HttpURLConnection? = try {
        val conn = QAPMInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.doInput = true
        conn.useCaches = false
        conn.connectTimeout = 30000
        conn.readTimeout = 30000
        headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        conn
    } catch (e: Exception) {
        Logger.exception("QAPM_base_BaseUploadTask", e)
        null
    }

    fun isValidResponse(response: String?): Boolean = try {
        response != null && JSONObject(response).optInt("code", -1) == 0
    } catch (e: Exception) {
        false
    }
}
