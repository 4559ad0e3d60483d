/*
 * Requests pass through two steps. prepareRequest turns the tag into a JCE-encoded RequestCommand
 * body and fills the headers and a default URL. handleResponse then decodes the reply bytes into a
 * response struct, found by class name, and posts success through the request's dispatcher. Both
 * steps depend on the static ProtocolHandler, which setProtocolHandler has to set before any task
 * runs and which every task shares. Timings are stamped on traceInfo around packing, unpacking and
 * the whole task.
 */
package com.tencent.iwan.protocol.json;

import android.text.TextUtils;

import com.qq.taf.a.g_2;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.network.exception.AuthException;
import com.tencent.iwan.network.exception.ClientException;
import com.tencent.iwan.network.exception.JceEncodeException;
import com.tencent.iwan.network.exception.ServerException;
import com.tencent.iwan.network.jce.RequestHolder;
import com.tencent.iwan.network.task.AbsOkHttpTask;
import com.tencent.iwan.network.trace.NetEventListener;
import com.tencent.iwan.protocol.core.ProtocolHandler;
import com.tencent.iwan.protocol.plain.PlainRequest;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;

/**
 * Sends a JCE request: the tag (a request struct, or a RequestHolder around one) becomes a
 * RequestCommand through the registered ProtocolHandler, and the body of the reply is the JCE
 * encoding of the matching response struct (FooRequest is answered by FooResponse in the same
 * package).
 */
public class JsonHandler<R, T> extends AbsOkHttpTask<R, T> {

    /**
     * Static and volatile, so one handler serves every task and a handler set on one thread is
     * seen by tasks running on others.
     */
    private static volatile ProtocolHandler protocolHandler;

    public static void setProtocolHandler(ProtocolHandler handler) {
        protocolHandler = handler;
    }

    public JsonHandler(RequestSnapshot<R, T> request) {
        super(request);
    }

    /**
     * A RequestHolder is unwrapped to its body. Any other tag is cast directly, so a tag of
     * another type throws ClassCastException.
     */
    private static g_2 getStruct(Object tag) {
        if (tag instanceof RequestHolder) {
            return ((RequestHolder) tag).getBody();
        }
        return (g_2) tag;
    }

    @Override
    protected NetEventListener createTraceInfo(RequestData<R> request) {
        // The trace name comes from the handler, given the raw tag (holder or struct). The numeric
        // request id becomes a string through concatenation with "".
        return new PlainRequest("" + request.getRequestId(), protocolHandler.getRequestName(request.getTag()));
    }

    @Override
    protected void prepareRequest(RequestData<R> request) throws JceEncodeException, AuthException {
        traceInfo.setCallTag("" + request.getRequestId());
        traceInfo.requestTaskStart(System.currentTimeMillis());
        // A missing tag stops the request before any encoding work and is reported as an
        // AuthException.
        if (request.getTag() == null) {
            throw new AuthException(-1, "request params error");
        }
        traceInfo.packageBodyStart(System.currentTimeMillis());
        RequestCommand command = protocolHandler.buildRequestCommand(request.getTag());
        if (command == null) {
            throw new JceEncodeException(-863, "jce request command is null");
        }
        protocolHandler.setGodId(command.head.cmdId);
        protocolHandler.addHeaders(request.getHeaders());
        // Only an empty resolved URL is replaced, so a URL the caller already set is kept.
        if (TextUtils.isEmpty(request.getResolvedUrl())) {
            request.setResolvedUrl(protocolHandler.getBaseUrl());
        }
        // The whole command, head and body, is JCE-encoded and becomes the HTTP body.
        JceOutputStream outputStream = new JceOutputStream();
        command.writeTo(outputStream);
        request.setBody(outputStream.toByteArray());
        traceInfo.packageBodyEnd(System.currentTimeMillis());
    }

    @Override
    protected void handleResponse(final RequestSnapshot<R, T> request, final Response<T> response) throws ServerException, ClientException {
        g_2 struct = getStruct(request.getTag());
        // The handler is told about the unwrapped struct here, after a reply has arrived, not in
        // prepareRequest.
        protocolHandler.onRequestSent(struct);
        byte[] body = response.getBody();
        if (body == null || body.length == 0) {
            throw new ClientException(-862, "HttpResponse body byte[] is null");
        }
        traceInfo.unpackageBodyStart(System.currentTimeMillis());
        JceStruct parsed;
        try {
            // Every "Request" in the full class name becomes "Response", for example
            // a.b.GetGiftRequest gives a.b.GetGiftResponse. Because String.replace hits every
            // occurrence, a package path containing "Request" is rewritten too. The response class
            // needs a no-arg constructor. A missing class, a failed cast or a failed decode all
            // end up as the ClientException below.
            String responseName = struct.getClass().getName().replace("Request", "Response");
            parsed = (JceStruct) Class.forName(responseName).newInstance();
            parsed.readFrom(new JceInputStream(body));
        } catch (Exception e) {
            throw new ClientException(-864, "jce response decode error " + e);
        }
        // Unchecked cast: T has to be the decoded response struct type, or the listener fails when
        // it reads the result.
        response.setParsed((T) parsed);
        traceInfo.unpackageBodyEnd(System.currentTimeMillis());
        // Cancellation is checked only after decoding, so a cancelled task still parses the body
        // but never reaches the listener.
        if (cancelled) {
            throw new ServerException(-801, "HttpRequest has canceled");
        }
        traceInfo.requestTaskEnd(System.currentTimeMillis());
        if (request.getListener() != null) {
            // The listener runs on the request's dispatcher, not on the thread that decoded the
            // reply.
            request.getDispatcher().post(() -> request.getListener().onSuccess(request, response));
        }
    }
}
