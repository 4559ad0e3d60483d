/*
 * Posts a JSON object to a URL and reports the outcome to an optional upload callback as numeric
 * result codes. run opens a connection through the inherited openConnection, writes the body as
 * UTF-8, reads the response and maps the HTTP status to onSuccess or onFailure. If that path
 * throws anything other than OutOfMemoryError, the finally block hands the connection to
 * reportByResponseCode. That method decides the outcome from the status code alone and then
 * disconnects.
 */
package com.tencent.qapmsdk.base.reporter.upload

import com.tencent.qapmsdk.base.reporter.upload.BaseUploadTask
import com.tencent.qapmsdk.common.callback.Callbacks
import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.util.FileUtil
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

class AthenaJsonUploadRunnable(private val url: URL, private val jsonObject: JSONObject,
                               private val callback: Callbacks.UploadCallback?) : BaseUploadTask(), Runnable {

    companion object {
        private const val TAG = "QAPM_base_AthenaJsonUploadRunnable"
    }

    override fun run() {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        var connection: HttpURLConnection?
        Logger.i(TAG, "[athena_report] json url: $url jsonObj: $jsonObject")
        connection = openConnection(headers, url)
        // When openConnection returns null, nothing is sent and the callback is never invoked.
        connection?.run {
            // Set once the outcome has been handled, so the finally block only reports failures
            var handled = false
            try {
                DataOutputStream(outputStream).use {
                    it.write(jsonObject.toString().toByteArray(charset("utf-8")))
                    it.flush()
                }
                // HttpURLConnection's getInputStream throws for error statuses such as 500 or 504,
                // so those responses usually skip this block and are reported by
                // reportByResponseCode instead.
                val result = FileUtil.readStream(BufferedInputStream(inputStream), 8 * 1024)
                Logger.i(TAG, result)
                val responseCode = this.responseCode
                when {
                    // A 200 counts as success only when isValidResponse accepts the body;
                    // otherwise no callback fires at all.
                    responseCode == 200 -> {
                        if (isValidResponse(result)) {
                            callback?.onSuccess(200, 0)
                        }
                    }
                    // Here a 500 without a server header, or one from "AthenaEntrance", produces
                    // no callback.
                    responseCode == 500 -> {
                        val errServer = getHeaderField("server")
                        if (errServer != null) {
                            if (errServer != "AthenaEntrance") {
                                callback?.onFailure(800, result, 0)
                            }
                        }
                    }
                    // Gateway-style statuses map to failure code 800, and every other status maps
                    // to 700.
                    responseCode == 503 || responseCode == 504 -> {
                        callback?.onFailure(800, result, 0)
                    }
                    else -> callback?.onFailure(700, result, 0)
                }
                handled = true
            } catch (e: OutOfMemoryError) {
                // Set before calling back so the finally block does not report a second failure.
                // The callback and logging are wrapped because they can fail again under memory
                // pressure.
                handled = true
                try {
                    callback?.onFailure(600, "OutOfMemoryError", 0)
                    Logger.exception(TAG, "$e: param is $jsonObject} \n", e)
                } catch (handlerException: Exception) {
                    Logger.exception(TAG, "$handlerException: param is $jsonObject \n", handlerException)
                } catch (handlerError: OutOfMemoryError) {
                    Logger.exception(TAG, "$handlerError: param is $jsonObject \n", handlerError)
                }
            } catch (e: Exception) {
                // These catches leave handled false, so the finally block settles the outcome from
                // the status code.
                Logger.exception(TAG, "$e: param is $jsonObject \n", e)
            } catch (e: Throwable) {
                Logger.exception(TAG, "$e: param is $jsonObject \n", e)
            } finally {
                if (!handled) {
                    reportByResponseCode(this)
                }
            }
        }

    }

    // Reports a failed upload according to the response code, then releases the connection.
    private fun reportByResponseCode(connection: HttpURLConnection) {
        try {
            when (connection.responseCode) {
                // A 200 that reaches this point means the main path failed after the response
                // arrived, and nothing is reported.
                200 -> {
                }
                // Unlike run, a 500 with no server header is reported here as 800.
                500 -> {
                    val errServer = connection.getHeaderField("server")
                    when {
                        errServer != null -> {
                            when {
                                errServer != "AthenaEntrance" -> callback?.onFailure(800, "", 0)
                                else -> { }
                            }
                        }
                        else -> callback?.onFailure(800, "", 0)
                    }
                }
                503, 504 -> {
                    callback?.onFailure(800, "", 0)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // If even the status code cannot be read, for example because the connection failed,
            // the upload is reported as 800.
            Logger.exception(TAG, "fail to get response, save data now \n", e)
            callback?.onFailure(800, "", 0)
        }
        // Disconnect errors are logged and swallowed so that this cleanup, which runs from a
        // finally block, never throws.
        try {
            connection.disconnect()
        } catch (disconnectException: Exception) {
            Logger.exception(TAG, "fail to disconnect, ignore", disconnectException)
        }
    }
}
