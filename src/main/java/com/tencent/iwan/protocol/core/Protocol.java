/*
 * Declares the request-side contract: identity values (app id, version, service name, retry count,
 * request id, trace id), header access and lookup, and serialization of messages and bodies to
 * strings, bytes or a RequestHead, with encoding failures raised as JceEncodeException.
 */
package com.tencent.iwan.protocol.core;

import com.squareup.wire.Message;
import com.tencent.iwan.network.exception.JceEncodeException;
import com.tencent.qqlive.protocol.pb.RequestHead;

import java.util.HashMap;
import java.util.Map;

public interface Protocol {

    int getAppId();
    byte getVersion();
    String getServiceName();
    int getRetryCount();
    void setHeaders(Map<String, String> headers);
    long getRequestId();

    Map<String, String> lookupHeaders(Integer index);

    String serializeToString(Message entity);

    byte[] encodeBody(Object req) throws JceEncodeException;

    String describe(Object req);

    String encodeMessage(Message msg) throws JceEncodeException;

    String getTraceId();

    HashMap<String, String> getHeaders();

    RequestHead buildRequestHead(int cmdId, Message request) throws JceEncodeException;
}
