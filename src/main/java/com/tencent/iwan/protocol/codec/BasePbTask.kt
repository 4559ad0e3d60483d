/*
 * Base for OkHttp tasks that send Wire protobuf messages and decode protobuf replies through one
 * shared Protocol, sPbApi, which register must set before any task runs. On the way out,
 * prepareRequest calls encodeRequest to serialize the head and body; subclasses join them in
 * mergeHeadAndBody and wrap the result in wrapBody before it becomes the request body. On the way
 * back, handleResponse rejects text content and empty bodies, and extractBody unpacks the bytes.
 * parseResponse then skips the head, cuts out the body, decodes it, stores the result and posts
 * success to the listener. Checked failures are thrown as ClientException, ServerException,
 * JceEncodeException or AuthException with numeric codes.
 */
package com.tencent.iwan.protocol.codec

import android.text.TextUtils
import com.squareup.wire.Message
import com.tencent.iwan.network.api.RequestData
import com.tencent.iwan.network.api.RequestSnapshot
import com.tencent.iwan.network.api.Response
import com.tencent.iwan.network.exception.AuthException
import com.tencent.iwan.network.exception.ClientException
import com.tencent.iwan.network.exception.JceEncodeException
import com.tencent.iwan.network.exception.ServerException
import com.tencent.iwan.network.task.AbsOkHttpTask
import com.tencent.iwan.network.trace.NetEventListener
import com.tencent.iwan.protocol.core.FrameHeader
import com.tencent.iwan.protocol.core.Protocol
import com.tencent.iwan.protocol.frame.ClassicFrame
import com.tencent.iwan.protocol.plain.PlainRequest
import com.tencent.qqlive.utils.NetworkUtils
import java.io.IOException
import java.nio.ByteBuffer

/**
 * ====================================
 * 基于 protocol-buffer 二进制协议的Task实现，支持框架 [ClassicFrame] 协议
 * [Protocol]
 * [ClassicFrame]
 */
abstract class BasePbTask<R : Message<*, *>, T : Message<*, *>>(
    request: RequestSnapshot<R, T>
) : AbsOkHttpTask<R, T>(request) {


    companion object {

        /**
         * Shared by all tasks; reading it before register is called throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sPbApi: Protocol

        /**
         * 初始化  pbApi
         */
        @JvmStatic
        fun register(pbApi: Protocol) {
            BasePbTask.sPbApi = pbApi
        }

    }

    /**
     * Built once per task in init with the request id as the sequence number; parseResponse reads
     * its extraLength and resultCode as the lengths to cut.
     */
    @JvmField
    protected var header: FrameHeader

    init {
        val builder = FrameHeader.FrameHeaderBuilder()

        builder.setSeqNo(request.requestId)
        this.header = builder.build()
    }

    private fun isHtml(ctnType: String?): Boolean {

        // Any content type containing "text" in any case counts, for example "text/html;
        // charset=utf-8" or "text/plain"; null gives false.
        if (ctnType != null && ctnType.lowercase().contains("text")) {
            return true
        }

        return false
    }

    /**
     * 封装业务字段协议体
     * 1.序列化head，获取字节数组
     * 2.序列化REQ，获取字节数组
     * 3.装饰器包装后，获取字节数组【此处没有进行压缩】
     *
     * @throws JceEncodeException JceEncodeException
     * @throws AuthException AuthException
     */
    @Throws(JceEncodeException::class, AuthException::class)
    override fun prepareRequest(request: RequestData<R>) {
        traceInfo.setCallTag("" + request.requestId)
        traceInfo.requestTaskStart(System.currentTimeMillis())


        if (TextUtils.isEmpty(request.resolvedUrl)) {
            request.resolvedUrl = sPbApi.traceId
        }
        traceInfo.packageBodyStart(System.currentTimeMillis())
        // 获取协议体字节数组
        val wrapData = wrapBody(encodeRequest(request))
        // A null wrapped body fails with -863. Because encodeRequest can throw before
        // packageBodyEnd, a failed encode leaves the trace with a start but no end.
        if (wrapData == null) {
            throw JceEncodeException(-863, "package request is null")
        }
        traceInfo.packageBodyEnd(System.currentTimeMillis())
        sPbApi.setHeaders(request.headers)
        request.body = wrapData
    }

    override fun createTraceInfo(request: RequestData<R>): NetEventListener {
        return PlainRequest(
            "" + request.requestId,
            sPbApi.describe(request.tag)
        )
    }



    /**
     * request to byteStream
     *
     * @param request RequestData
     * @return ByteArray
     * @throws JceEncodeException
     */

    @Throws(JceEncodeException::class, AuthException::class)
    protected fun encodeRequest(request: RequestData<R>): ByteArray {
        // The network check comes first, so an offline device fails with AuthException -800 before
        // any encoding is attempted.
        if (!NetworkUtils.isNetworkAvailable()) {
            throw AuthException(-800, "Network not available")
        }
        //req 业务请求体序列化
        val reqBody = sPbApi.encodeBody(request.tag)
            ?: throw JceEncodeException(-863, "QmfPbImpl create body is null")
        val reqHead = sPbApi.buildRequestHead(request.requestId, request.tag as Message<*, *>)
            ?: throw JceEncodeException(-864, "head is null")
        //获取head 字节数组
        val headState = reqHead.encode()

        // The encoded head goes to mergeHeadAndBody ahead of the body; earlier, a null body fails
        // with -863 and a null head with -864.
        return mergeHeadAndBody(headState, reqBody)
    }

    @Throws(ServerException::class, ClientException::class)
    override fun handleResponse(request: RequestSnapshot<R, T>, response: Response<T>) {
        //响应内容
        val ctnType = response.contentType

        // The content-type check runs before the body check, so an HTML error page that has a body
        // still fails with -820 rather than -862.
        if (isHtml(ctnType)) {
            throw ClientException(-820, "Receive Html format")
        }

        if (response.body == null || response.body!!.isEmpty()) {
            throw ClientException(-862, "HttpResponse body byte[] is null")
        }


        parseResponse(request, response, extractBody(response.body!!))
    }

    /**
     * 各种解析产生的失败都扔到异常里了
     *
     * @param request   RequestSnapshot
     * @param response  Response
     * @param unpackBody 解包后的数据
     */
    @Throws(ServerException::class, ClientException::class)
    protected open fun parseResponse(
        request:RequestSnapshot<R, T>,
        response: Response<T>,
        unpackBody: ByteArray) {
        val buffer = ByteBuffer.wrap(unpackBody)

        // Both lengths come from the task's own header built in init; a negative extra length
        // fails with -870 before any bytes are read.
        if (header.extraLength < 0) {
            throw ClientException(-870, "rsp head length is no sense")
        }

        //跳过协议头
        skipHead(buffer)

        //跳过扩展头
        val extraHead = ByteArray(header.extraLength)
        // The extra head bytes are read and discarded. If fewer bytes remain than a requested
        // length, ByteBuffer.get throws BufferUnderflowException, not ClientException. For
        // example, with extraLength 4 and resultCode 10, the 4 bytes after the skipped head are
        // dropped, the next 10 form the body, and any bytes after them are ignored.
        buffer.get(extraHead, 0, extraHead.size)

        val bodyLen = header.resultCode
        if (bodyLen < 0) {
            throw ClientException(-872, "rsp body length is no sense")
        }
        
        val dataBuffer = ByteArray(bodyLen)
        buffer.get(dataBuffer, 0, bodyLen)

        // The adapter is looked up by the name sPbApi derives from the request tag; a missing
        // adapter fails with -864.
        val responseName = sPbApi.serializeToString(request.tag as Message<*, *>)
        val adapter = ClassicFrame.loadAdapter(

            responseName,
            null
        ) ?: throw ClientException(
            -864, "pb response`s data adapter is null"
        )


        // Only IOException is mapped to -864; other decode exceptions propagate unchanged.
        val data = try {
            adapter.decode(dataBuffer)
        } catch (e: IOException) {

            throw ClientException(
                -864, "pb response`s data adapter decode error"
            )
        }

        if (data == null) {
            throw ClientException(-862, "")
        }

        // The parsed message is stored before the cancel check, so a cancelled task still leaves
        // its result on the response while throwing -801.
        response.parsed = data as T

        if (cancelled) {
            throw ServerException(-801, "HttpRequest has canceled")
        }

        if (request.listener != null) {
            // onSuccess runs later on the dispatcher; the listener is read again inside the posted
            // block, so a listener cleared in between is skipped.
            request.dispatcher.post {
                request.listener?.onSuccess(request, response)
            }
        }


    }

    /**
     * 跳过响应报文中的协议头
     *
     * @param buffer Stream
     */
    @Throws(ClientException::class)
    protected abstract fun skipHead(buffer: ByteBuffer)

    /**
     * 合并协议头和协议体为总数据体报文
     *
     * @param headState head byte[]
     * @param reqBody   body  byte[]
     * @return withHeadBody byte[]
     */

    protected abstract fun mergeHeadAndBody(headState: ByteArray, reqBody: ByteArray): ByteArray

    /**
     * 包装协议业务体
     *
     * @param body 业务体
     * @return wrapBody
     */
    protected abstract fun wrapBody(body: ByteArray): ByteArray?

    /**
     * 解包业务协议体
     *
     * @param body 业务底层协议数据体
     * @return unpacked body byte[]
     * @throws ClientException ClientException
     */
    @Throws(ClientException::class)
    protected abstract fun extractBody(body: ByteArray): ByteArray

}
