/*
 * Uploads one file, or a directory zipped first, as an encrypted multipart POST and reports the
 * outcome through the upload callback. run() resolves the path, encrypts the bytes with SMUtils,
 * puts the IV and encoded key in the URL and the token and check code in headers. It then writes
 * the file part, a boundary and a JSON part holding the result params. A response that is not a
 * success, or a general exception, reposts this same runnable on the handler while retryTimes is
 * above zero.
 */
package com.tencent.qapmsdk.base.reporter.upload

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.encrypt.SMUtils
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.base.meta.EncryptedPayload
import com.tencent.qapmsdk.base.reporter.proxy.ReportProxy
import com.tencent.qapmsdk.base.reporter.task.ReportTask
import com.tencent.qapmsdk.base.reporter.task.result.ReportResult
import com.tencent.qapmsdk.common.callback.Callbacks
import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.util.ByteUtil
import com.tencent.qapmsdk.common.util.FileUtil
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 文件以流模式发送至后台接口
 */
class FileUploadWithEncryptRunnable constructor(private val url: String, private val resultObject: ReportResult, private val listener: Callbacks.UploadCallback?, private val handler: Handler, private val originalPath: String) : ReportTask(), Runnable {

    /**
     * Shared by every build helper. Each helper clears it first and returns a String copy, so each
     * result must be used before the next helper runs.
     */
    private val buffer: StringBuffer = StringBuffer(512)

    companion object {
        // 30 × 60 × 1000 = 1,800,000 ms, which is thirty minutes between attempts.
        const val UPLOAD_RETRY_INTERVAL = 30 * 60 * 1000L
    }

    /**
     * 处理重试
     */
    private fun scheduleRetry() {
        // Each retry uses up one count, so with retryTimes at 2 run() executes at most three times
        // in total.
        if (retryTimes > 0) {
            retryTimes -= 1
            handler.postDelayed(this, UPLOAD_RETRY_INTERVAL)
        }
    }

    /**
     * 目录会先压缩成zip，返回空字符串表示没有可上传的文件
     */
    private fun resolveUploadPath(): String {
        if (originalPath.isEmpty()) {
            return ""
        }
        val file = File(originalPath)
        // A readable file is sent as is. A readable directory is zipped to out_<millis>.zip beside
        // it. Anything else, or a failed zip, yields "", which run() reports as failure 601.
        var filePath = when {
            file.isFile && file.canRead() -> originalPath
            file.isDirectory && file.canRead() -> {
                val outPath = "${File(file.parent, "out_" + System.currentTimeMillis() + ".zip").absolutePath}"
                if (FileUtil.zipFiles(originalPath, outPath)) {
                    outPath
                } else ""
            }
            else -> ""
        }
        return filePath
    }

    override fun run() {
        // In pure mode with no token, authorization is tried first. If it fails, the method
        // returns without calling the listener.
        if (SDKConfig.PURE_QAPM && TextUtils.isEmpty(BaseInfo.token) &&
                !ReportProxy.getInstance().authorize(BaseInfo.userMeta.appKey, true)) {
            return
        }
        var filePath: String = resolveUploadPath()
        if (filePath.isEmpty()) {
            listener?.onFailure(601, "not found file", resultObject.dbId)
            return
        }

        val file = File(filePath)
        // A null read leads to the null-payload branch below. An exception deletes the file and
        // returns without a callback.
        val encryptedPayload: EncryptedPayload? = try {
            val byteArray = FileUtil.readBytes(file.absolutePath)
            if (byteArray != null) {
                SMUtils.encrypt(byteArray)
            } else null
        } catch (t: Exception) {
            file.delete()
            Logger.w("QAPM_base_FileUploadWithEncryptRunnable", "prepareEncryptMeta fail, don't upload")
            return
        }

        if (encryptedPayload == null) {
            file.delete()
            Logger.e("QAPM_base_FileUploadWithEncryptRunnable", "encrypt $filePath failed, so drop it!")
            return
        }

        // The parameters start with '&', so url must already carry a query string.
        val urlWithEncrypt = URL(url + "&iv=${encryptedPayload.iv}" + "&key=${ByteUtil.encode(encryptedPayload.key)}" + "&needDecode=0&format=1")
        val headers = HashMap<String, String>().apply {
            // This boundary must match the literal that buildPartHeader, buildBoundary and
            // buildJsonPart write.
            put("Content-Type", "multipart/form-data;boundary=27182818284590452353602874713526")
            put("Authorize", BaseInfo.token)
            put("Check-Code", encryptedPayload.checkCode)
        }

        Logger.i("QAPM_base_FileUploadWithEncryptRunnable", "[qapm_report] file url: $urlWithEncrypt" + " jsonObj: ${resultObject.params}")

        // If no connection is opened, the method returns silently with no callback and no retry.
        val connection: HttpURLConnection = openConnection(headers, urlWithEncrypt) ?: return

        try {
            // The body is written in this order: "--boundary\r\n", the file disposition, a blank
            // line, the encrypted bytes, "\r\n--boundary\r\n", the JSON part and the closing
            // boundary. The stream is closed before the response is read.
            DataOutputStream(connection.outputStream).use { output ->

                val partHeader = buildPartHeader(buildFileHeader(file.name))
                output.write(partHeader.toByteArray())

                output.write(encryptedPayload.data)

                val boundary = buildBoundary()
                output.write(boundary.toByteArray())

                val jsonPart = buildJsonPart()
                output.write(jsonPart.toByteArray())
            }

            val responseContent = BufferedInputStream(connection.inputStream).use { inputStream ->
                val content = FileUtil.readStream(inputStream, 8192)
                Logger.i("QAPM_base_FileUploadWithEncryptRunnable", "[qapm_report]$content")
                content
            }

            // On success the uploaded file is deleted. For a directory this is only the zip, so
            // the source directory stays.
            if (isSuccess(responseContent)) {
                listener?.onSuccess(200, resultObject.dbId)
                if (file.isFile) {
                    file.delete()
                }
            } else {
                // A non-success response is retried too. The failure report and callback happen
                // once retries are used up.
                if (retryTimes > 0) {
                    scheduleRetry()
                } else {
                    // The failure is reported and the listener is called only after no retries
                    // remain.
                    reportFailure(resultObject.params.getInt("plugin"), connection.responseCode, responseContent, resultObject.extraInfo)
                    listener?.onFailure(700, responseContent, resultObject.dbId)
                }
            }
        } catch (error: OutOfMemoryError) {
            // The OOM callback passes resultObject.dbId.
            retryTimes = 0// OOM不做重试
            // Setting retryTimes to zero stops any later call to scheduleRetry() from reposting
            // this task.
            listener?.onFailure(600, "OutOfMemoryError", resultObject.dbId)
        } catch (error: FileNotFoundException) {
            // HttpURLConnection throws this from getInputStream for some error responses such as
            // 404, so the response code is logged with it.
            Logger.e("QAPM_base_FileUploadWithEncryptRunnable", "$error: ${file.path} not found, reponse code => ${connection.responseCode}")
            // FileNotFoundException直接删除该文件，不做重试
            if (file.isFile) {
                file.delete()
            }
            listener?.onFailure(601, "FileNotFoundError", resultObject.dbId)
        } catch (error: Exception) {
            // Other exceptions are logged and retried while retries remain, otherwise the failure
            // callback runs; the file is kept.
            Logger.exception("QAPM_base_FileUploadWithEncryptRunnable", error)
            if (retryTimes > 0) {
                scheduleRetry()
            } else {
                listener?.onFailure(700, error.toString(), resultObject.dbId)
            }
        } catch (error: Throwable) {
            // Other Throwables get no retry and no listener callback, and the file is kept.
            retryTimes = 0// 异常情况不做重试
            Logger.exception("QAPM_base_FileUploadWithEncryptRunnable", error)
        } finally {
            try {
                // This runs on every path out of the try, including the early returns inside it.
                connection.disconnect()
            } catch (ex: Exception) {
                Logger.exception("QAPM_base_FileUploadWithEncryptRunnable", "fail to disconnect, ignore", ex)
            }
        }
    }

    private fun buildPartHeader(partHeader: String): String {
        buffer.delete(0, buffer.length)
        // The result is the opening boundary line followed by the given header and the blank line
        // that ends the part headers.
        buffer.append("--27182818284590452353602874713526").append("\r\n").append(partHeader).append("\r\n\r\n")
        return buffer.toString()
    }

    private fun buildFileHeader(fileName: String): String {
        buffer.delete(0, buffer.length)
        // The file name is inserted unescaped between the quotes.
        buffer.append("Content-Disposition: form-data; name=\"uploadedfile\"; filename=\"")
                .append(fileName)
                .append("\"")
        return buffer.toString()
    }

    private fun buildJsonPart(): String {
        buffer.delete(0, buffer.length)
        // The closing boundary ends with "--", which marks the end of the multipart body, so this
        // part must be written last.
        buffer.append("Content-Disposition: form-data; name=\"_json\"\r\n\r\n")
                .append(resultObject.params.toString())
                .append("\r\n--27182818284590452353602874713526--\r\n")
        return buffer.toString()
    }

    private fun buildBoundary(): String {
        buffer.delete(0, buffer.length)
        // The leading CRLF ends the binary file data before the next boundary line.
        buffer.append("\r\n--")
                .append("27182818284590452353602874713526")
                .append("\r\n")
        return buffer.toString()
    }
}
