/*
 * Encodes one request into wire bytes, and decodes its response, through a fixed stack of layers:
 * protobuf body, protocol header, packet frame and QMF frame, with the shared interceptor chain
 * called between layers. encodeRequest builds the per-request codec, header packer, framer and QMF
 * packer, and stores the retry count and request. decodeResponse reuses those same objects, so it
 * must follow encodeRequest on the same instance. The response path peels the layers in reverse
 * order. Each failing stage returns a ResponseResult carrying that stage's code, after reporting
 * metrics.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;

import com.tencent.qqlive.modules.vb.pb.api.PacketCodec;

import java.util.Map;

class PbPackageImpl<R extends Message, T extends Message> implements PbCodec<R, T> {
    private PbCodec2<R, T> codec;
    private ProtocolPacker<R> header;
    private PacketFramer frame;
    private QmfPacker qmfCodec;
    private int retryCount;
    private R request;
    private String logTag;

    PbPackageImpl(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Prefix for log lines; for example, logTag "pb" with retryCount 2 gives "pb-2 ".
     */
    private String getLogPrefix() {
        return logTag + "-" + retryCount + " ";
    }

    private boolean isEmptyData(byte[] data) {
        if (data == null) {
            return true;
        }
        return data.length <= 0;
    }

    private void failWithMessage(ResponseResult<T> responseResult, int code, String message) {
        failWithThrowable(responseResult, code, new RuntimeException(message));
    }

    private void failWithThrowable(ResponseResult<T> responseResult, int code, Throwable throwable) {
        responseResult.setCode(code);
        responseResult.setError(throwable);
    }

    /**
     * Every stage reports success as 0, so any other value, negative or positive, stops decoding.
     */
    private boolean isFailCode(int result) {
        return result != 0;
    }

    /**
     * Hands the final code and the milliseconds elapsed since startTime to PbReportManager, both
     * keyed by the retry count.
     */
    private void reportMetrics(int retryCount, int code, long startTime) {
        PbReportManager.getInstance().setReportNetworkType(retryCount, code);
        long costTime = System.currentTimeMillis() - startTime;
        PbReportManager.getInstance().setReportResponseTime(retryCount, costTime);
    }

    @Override
    public byte[] encodeRequest(int retryCount, R request, Map<String, String> headerMap, PacketCodec packetCodecList) {
        // 编码
        long beginTime = System.currentTimeMillis();
        // Fresh packers are created on each call, so no state from an earlier attempt is carried
        // into this one; the retry count is also passed into QmfPacker.
        this.retryCount = retryCount;
        this.request = request;
        this.header = new ProtocolPacker<>(logTag);
        this.qmfCodec = new QmfPacker(retryCount, logTag);
        PbCodec2<R, T> pbCodec2 = new PbCodec2<>();
        this.codec = pbCodec2;

        // The body is encoded first because the header packer takes the encoded body as input.
        byte[] body = pbCodec2.encode(request);
        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "pbmessage --> byte[]");
        long sendStartTime = System.currentTimeMillis();
        byte[] head = header.packRequest(retryCount, headerMap, body, request);
        long sendCostTime = System.currentTimeMillis() - sendStartTime;
        PbReportManager.getInstance().setReportSendTime(this.retryCount, sendCostTime);

        // The chain's decode step runs front to back on the header-plus-body bytes, before
        // framing.
        byte[] business = packetCodecList.decode(head, this.retryCount, this.request);
        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "package pb frame");

        this.frame = new PacketFramer();

        // The framer receives the header's encoded length together with the bytes to frame.
        short headerLength = this.header.getEncodedLength();

        long receiveStartTime = System.currentTimeMillis();
        byte[] pb = this.frame.encodePacket(headerLength, business);
        long receiveCostTime = System.currentTimeMillis() - receiveStartTime;
        PbReportManager.getInstance().setReportRecvTime(this.retryCount, receiveCostTime);
        
        // The chain's pack step runs on the framed packet, then the QMF packer wraps it, then the
        // chain's encode step runs on the outer bytes. The response path undoes these layers in
        // reverse.
        business = packetCodecList.pack(pb, this.retryCount, this.request);
        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "package qmf frame");
        
        long costTimeStarTime = System.currentTimeMillis();
        business = this.qmfCodec.pack(business);
        long costTimeCostTime = System.currentTimeMillis() - costTimeStarTime;
        PbReportManager.getInstance().setReportDuration(this.retryCount, costTimeCostTime);

        business = packetCodecList.encode(business, this.retryCount, this.request);
        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "package done");

        long costTimeNotEncrypt = System.currentTimeMillis() - beginTime;
        PbReportManager.getInstance().setReportSize(this.retryCount, costTimeNotEncrypt);

        // A null result from the chain skips the size report and is returned as is.
        if (business != null) {
            PbReportManager.getInstance().setReportRetryCount(this.retryCount, business.length);
        }
        return business;
    }

    @Override
    public ResponseResult<T> decodeResponse(byte[] responseData, PacketCodec packetCodecList) {
        if (responseData != null) {
            PbReportManager.getInstance().setReportErrorCode(this.retryCount, responseData.length);
        }
        // 解码
        long beginTime = System.currentTimeMillis();
        ResponseResult<T> responseResult = new ResponseResult<>();
        boolean isEmptyData = isEmptyData(responseData);
        // -840 marks a null or empty response, before any layer is touched.
        if (isEmptyData) {
            PbLogger.logError("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage data is empty");
            failWithMessage(responseResult, -840, "响应数据包为空");
            reportMetrics(this.retryCount, -840, beginTime);
            return responseResult;
        }

        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage qmf frame");
        long totalTimeStarTime = System.currentTimeMillis();
        // The outermost layer goes first: QMF unpack must succeed before its inner bytes are used.
        BytesResult qmfResult = qmfCodec.unpack(responseData);
        long totalTimeCostTime = System.currentTimeMillis() - totalTimeStarTime;
        PbReportManager.getInstance().setReportTotalTime(this.retryCount, totalTimeCostTime);

        int result = qmfResult.getCode();
        if (isFailCode(result)) {
            PbLogger.logError("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage qmf fail");
            failWithMessage(responseResult, result, "qmf协议解析错误");
            reportMetrics(this.retryCount, result, beginTime);
            return responseResult;
        }
        
        responseData = qmfResult.getBytes();
        // The chain's encrypt step runs back to front on the QMF payload, before the packet frame
        // is decoded.
        responseData = packetCodecList.encrypt(responseData, this.retryCount, this.request);
        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage pb frame");
        long firstByteTimeStartTime = System.currentTimeMillis();
        BytesResult uncompressResult = frame.decodePacket(responseData);
        long firstByteTimeCostTime = System.currentTimeMillis() - firstByteTimeStartTime;
        PbReportManager.getInstance().setReportFirstByteTime(this.retryCount, firstByteTimeCostTime);
        result = uncompressResult.getCode();

        if (isFailCode(result)) {
            PbLogger.logError("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage pb fail");
            failWithMessage(responseResult, result, "pb协议解析错误");
            reportMetrics(this.retryCount, result, beginTime);
            return responseResult;
        }
        responseData = uncompressResult.getBytes();

        // The chain's unpack step runs back to front on the frame's payload.
        responseData = packetCodecList.unpack(responseData, this.retryCount, this.request);
        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage business data");
        // These lengths are read from the same framer that just decoded this response, and are
        // passed to the header unpacker along with the payload.
        int headerLength = frame.getHeaderLength();
        int bodyLength = frame.getBodyLength();
        long connectTimeStartTime = System.currentTimeMillis();

        BytesResult unPackResult = header.unpackResponse(responseData, headerLength, bodyLength);
        long connectTimeCostTime = System.currentTimeMillis() - connectTimeStartTime;
        PbReportManager.getInstance().setReportConnectTime(this.retryCount, connectTimeCostTime);

        result = unPackResult.getCode();
        if (isFailCode(result)) {
            PbLogger.logError("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage pb fail");
            failWithMessage(responseResult, result, "header解析错误");
            reportMetrics(this.retryCount, result, beginTime);
            return responseResult;
        }

        // The chain's decrypt step runs back to front on the unpacked body, before it is parsed
        // into a message.
        responseData = packetCodecList.decrypt(unPackResult.getBytes(), this.retryCount, this.request);
        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "byte[] --> pbmessage");

        // PbCodec2's codes, -1001 to -1003, and its exception are copied into the returned result.
        ResponseResult<T> pbMessageResult = this.codec.decode(responseData);
        if (isFailCode(pbMessageResult.getCode())) {
            PbLogger.logError("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage message fail");
            failWithThrowable(responseResult, pbMessageResult.getCode(), pbMessageResult.getError());
            reportMetrics(this.retryCount, pbMessageResult.getCode(), beginTime);
            return responseResult;
        }

        PbLogger.logInfo("NXNetwork_PB_PBPackageImpl", getLogPrefix() + "unpackage done");

        responseResult.setCode(0);
        responseResult.setData(pbMessageResult.getData());
        reportMetrics(this.retryCount, 0, beginTime);
        return responseResult;
    }
}
