/*
 * Variant task that sends the Wire-encoded message body as is, without head framing, and decodes
 * the reply with the adapter carried on the request. Its prepareRequest replaces the base one:
 * buildRequestBody checks the network and tag, fills in the URL and extra headers, and encodes the
 * body, and then sPbApi's headers are copied into the form params. Responses still pass the base
 * handleResponse checks, and extractBody then hands the bytes to this parseResponse untouched.
 */
package com.tencent.iwan.protocol.codec

import android.text.TextUtils
import com.squareup.wire.Message
import com.tencent.iwan.log.IWanLog
import com.tencent.iwan.network.api.RequestData
import com.tencent.iwan.network.api.RequestSnapshot
import com.tencent.iwan.network.api.Response
import com.tencent.iwan.network.exception.AuthException
import com.tencent.iwan.network.exception.ClientException
import com.tencent.iwan.network.exception.JceEncodeException
import com.tencent.iwan.network.exception.ServerException
import com.tencent.qqlive.utils.NetworkUtils
import java.io.IOException
import java.nio.ByteBuffer

/**
 * ====================================
 * 基于 protocol-buffer 二进制协议的Task实现，body 不进行解包
 * [Protocol]
 */
class PbPostTask<R: Message<*, *>, T: Message<*, *>>(
    request: RequestSnapshot<R, T>) : BasePbTask<R, T>(

    request = request
) {

    /**
     * 序列化业务请求体，并补全请求地址与表单字段
     *
     * @throws JceEncodeException
     * @throws AuthException
     */
    @Throws(JceEncodeException::class, AuthException::class)
    private fun buildRequestBody(request: RequestData<R>): ByteArray {
        // Checks run in order: no network gives AuthException -800, then a null tag gives
        // AuthException -1.
        if (!NetworkUtils.isNetworkAvailable()) {
            throw AuthException(-800, "Network not available")
        }
        request.tag ?: throw AuthException(-1,"request params error")

        val pbApi = sPbApi
        val describe = pbApi.encodeMessage(request.tag as Message<*, *>)
        // When no URL is set, it becomes sPbApi.traceId directly followed by the string
        // encodeMessage returns for the tag, with no separator.
        if(TextUtils.isEmpty(request.resolvedUrl)){
            request.resolvedUrl = pbApi.traceId + describe
        }
        // Header fields looked up by request id join the headers before sPbApi.setHeaders
        // reads them.
        val headerFields = pbApi.lookupHeaders(request.requestId)
        request.headers.putAll(headerFields)

        // A null encoded body fails with JceEncodeException -863.
        return pbApi.encodeBody(request.tag) ?: throw JceEncodeException(-863, "QmfPbImpl create body is null")

    }

    /**
     * request to byteStream
     *
     * @param request RequestData
     * @throws JceEncodeException
     */

    @Throws(JceEncodeException::class, AuthException::class)
    override fun prepareRequest(request: RequestData<R>) {
        traceInfo.setCallTag("" + request.requestId)
        traceInfo.requestTaskStart(System.currentTimeMillis())

        traceInfo.packageBodyStart(System.currentTimeMillis())
        // 获取协议体字节数组
        val wrapData = buildRequestBody(request)
        // The params receive sPbApi.headers as they stand before this request's setHeaders call
        // below.
        request.params.putAll(sPbApi.headers)
        traceInfo.packageBodyEnd(System.currentTimeMillis())

        sPbApi.setHeaders(request.headers)
        request.body = wrapData
    }

    @Throws(ServerException::class, ClientException::class)
    override fun handleResponse(request: RequestSnapshot<R, T>,
                          response: Response<T>) {
        // Delegating keeps the base checks: text content types fail with -820 and empty bodies
        // with -862 before parseResponse runs.
        super.handleResponse(request, response)

    }

    override fun wrapBody(body: ByteArray): ByteArray? {
        return ByteArray(1)
    }
    @Throws(ServerException::class, ClientException::class)
    override fun parseResponse(
        request: RequestSnapshot<R, T>,
        response: Response<T>,
        unpackBody: ByteArray) {



        if (unpackBody.size < 0) {
            throw ClientException(-872, "rsp body length is no sense")
        }
        // Unlike the base class, the adapter comes from the request itself rather than a lookup by
        // name; null fails with -864.
        val adapter = request.adapter ?: throw ClientException(
            -864, "pb response`s data adapter is null"
        )
        val data = try {
            adapter.decode(unpackBody) as T
        } catch (e: IOException) {
            // On a decode IOException, the whole body is logged and appended to the exception
            // message as a string in the platform default charset.
            IWanLog.logThrowable(e)
            val payload =String(unpackBody)
            IWanLog.debug("http error",payload)
            throw ClientException(-864, "pb response`s data adapter decode error  "+payload)
        }

        // As in the base class, the result is stored before the cancel check, and onSuccess is
        // posted to the dispatcher.
        response.parsed = data

        if (cancelled) {
            throw ServerException(-801, "HttpRequest has canceled")
        }

        if (request.listener != null) {
            request.dispatcher.post {
                request.listener?.onSuccess(request, response)
            }
        }


    }

    override fun mergeHeadAndBody(headState: ByteArray, reqBody: ByteArray): ByteArray {
        return ByteArray(1)
    }

    /**
     * Returns the same array, so the full response body is decoded.
     */
    override fun extractBody(body: ByteArray): ByteArray {
        return body
    }

    override fun skipHead(buffer: ByteBuffer) {
        //nop
    }
}
