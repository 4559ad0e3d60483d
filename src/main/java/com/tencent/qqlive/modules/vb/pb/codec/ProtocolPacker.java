/*
 * Adds and removes the protobuf request/response head that sits between the frame header and the
 * business payload. packRequest starts from the common RequestHead made by RequestHeadBuilder,
 * sets the service path, method and unique id, merges the caller's extra head entries, encodes the
 * head and puts it in front of the payload, recording the encoded length. unpackResponse decodes a
 * ResponseHead of the given length, turns its err_code into a result code, then copies a body of
 * the given length into a BytesResult.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 协议打包，负责请求和应答数据的封包和解包(PB请求头)
 *
 */
class ProtocolPacker<R extends Message> {
    /**
     * 请求头长度
     */
    private short encodedRequestLength;

    private String logTag;

    ProtocolPacker(String logTag) {
        this.logTag = logTag;
    }

    /**
     * 获取请求头长度
     * @return 请求头长度
     */
    short getEncodedLength() {
        // This is the length from the last encodeRequestHead on this instance, and each request
        // overwrites it.
        return encodedRequestLength;
    }

    private boolean hasEntries(Map<String, String> params) {
        return params != null && params.size() > 0;
    }

    private boolean hasNoErrorCode(ResponseHead responseHead) {
        // A missing head, such as one that failed to decode, counts as having no error.
        return responseHead == null || responseHead.err_code == null;
    }

    /**
     * Returns null for a null or empty map; otherwise returns a new map without null keys or
     * values, which can itself be empty.
     */
    private Map<String, String> filterNonNullEntries(Map<String, String> params) {
        if (!hasEntries(params)) {
            return null;
        }
        Map<String, String> result = new HashMap<>(params.size());
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            if (key != null && value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    private byte[] concatBytes(byte[] header, byte[] body){
        if(header == null || body == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(header.length + body.length);
        buffer.put(header);
        buffer.put(body);
        return  buffer.array();
    }

    private int mapErrorCode(int code) {
        // Nonzero codes move 3000000 further from zero and keep their sign: 5 becomes 3000005 and
        // -5 becomes -3000005, while 0 stays 0.
        return code == 0 ? code : (code > 0 ? code + 3000000 : code - 3000000);
    }

    /**
     * 构建请求头
     * @param requestId 请求ID
     * @param requestHead 外部放入的请求头
     * @param request 请求体
     * @return 请求头
     */
    private byte[] encodeRequestHead(int requestId, Map<String, String> requestHead, R request) {
        Pair<String, String> servicePathInfo = ServiceInterfaceHelper
                .getServiceInterfaceInfo(request);
        String servicePath = "";
        String method = "";
        if (servicePathInfo != null) {
            // A missing or empty service path or method falls back to an empty string for callee
            // and func.
            if (!TextUtils.isEmpty(servicePathInfo.first)) {
                servicePath = servicePathInfo.first;
            }
            if (!TextUtils.isEmpty(servicePathInfo.second)) {
                method = servicePathInfo.second;
            }
        }
        PbLogger.logDebug("NXNetwork_PB_PBTask", logTag + "-" + requestId
                + " callee:" + servicePath + "," + "func:" + method);
        PbReportManager.getInstance().setReportTag(requestId, servicePath);
        PbReportManager.getInstance().setReportCarrier(requestId, method);
        RequestHeadBuilder headBuilder = new RequestHeadBuilder();
        RequestHead requestHeadImpl = headBuilder.buildRequestHead(requestId, logTag);
        String uniqueId = headBuilder.generateRequestId(requestId);
        // Building from the common head keeps all of its fields; only request_id, callee, func and
        // unique_id are overridden.
        RequestHead.Builder builder = requestHeadImpl.newBuilder();
        builder.request_id(requestId);
        builder.callee(servicePath);
        builder.func(method);
        builder.unique_id(uniqueId);
        Map<String,String> filterMap = filterNonNullEntries(requestHead);
        // Caller entries are laid over the common head's extra_request_head, so on a duplicate key
        // the caller's value wins. When the caller supplies nothing usable, the common extras stay
        // as they were.
        if(hasEntries(filterMap)){
            Map<String,String> extRequestHead = new HashMap<>();
            Map<String,String> headExtra = requestHeadImpl.extra_request_head;
            if(hasEntries(headExtra)){
                extRequestHead.putAll(headExtra);
            }
            extRequestHead.putAll(filterMap);
            builder.extra_request_head(extRequestHead);
        }
        RequestHead requestHead1 = builder.build();
        byte[] headerData = requestHead1.encode();
        // The cast keeps only the low 16 bits, so the value is correct only for heads up to 32767
        // bytes.
        encodedRequestLength = (short)headerData.length;
        return headerData;
    }

    /**
     * @param data 待封包的数据，不含请求头
     * @return 封包结果
     */
    byte[] packRequest(int requestId, Map<String, String> requestHead, byte[] data, R request) {
        byte[] headerData = encodeRequestHead(requestId, requestHead, request);
        // concatBytes returns null when either part is null.
        return concatBytes(headerData, data);
    }

    /**
     * 解包，返回待解密的数据，若error不为SUCCESS，则应立即返回，不必进行后续的解密
     * 注意：
     * 输入data不含包头，只含应答头+应答
     *
     * @param data 输入数据
     * @return 解析结果
     */
    BytesResult unpackResponse(byte[] data, int headerLength, int bodyLength) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        BytesResult result = new BytesResult();
        // A negative head length, or one longer than the input, gives code -862 and no bytes.
        if (headerLength < 0 || headerLength > buffer.remaining()) {
            result.setCode(-862);
            return result;
        }
        // 获取应答头数据
        int resultCode = parseResponseHeadStatus(buffer, headerLength);
        result.setCode(resultCode);
        // readBody returns null for a length of zero or less, so the result keeps the head's code
        // and carries no bytes. A body longer than the remaining input gives -862 with null bytes,
        // and that code replaces the head's code.
        BytesResult bodyResult = readBody(buffer, bodyLength);
        if(bodyResult == null){
            return result;
        }
        if(bodyResult.getCode() != 0){
            result.setCode(bodyResult.getCode());
        }
        result.setBytes(bodyResult.getBytes());
        return result;
    }

    private int parseResponseHeadStatus(ByteBuffer buffer, int headerLength) {
        ResponseHead head = parseResponseHead(buffer, headerLength);
        if (hasNoErrorCode(head)) {
            return 0;
        }
        return mapErrorCode(head.err_code);
    }

    private ResponseHead parseResponseHead(ByteBuffer buffer, int headerLength){
        byte[] headerData = new byte[headerLength];
        buffer.get(headerData, 0, headerLength);
        ResponseHead tmpResponseHead = null;
        try {
            tmpResponseHead = ResponseHead.ADAPTER.decode(headerData);
        } catch (Throwable throwable) {
            PbLogger.logError("NXNetwork_PB_HeaderPackage", logTag + "unpackage request header fail ");
            throwable.printStackTrace();
        }
        return tmpResponseHead;
    }

    private BytesResult readBody(ByteBuffer buffer, int length){
        if(length <= 0) {
            return null;
        }
        BytesResult result = new BytesResult();
        byte[] body = null;
        if(length <= buffer.remaining()) {
            body = new byte[length];
            buffer.get(body, 0, length);
        }else{
            result.setCode(-862);
        }
        result.setBytes(body);
        return result;
    }
}
