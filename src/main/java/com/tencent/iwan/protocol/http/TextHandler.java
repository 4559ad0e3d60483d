package com.tencent.iwan.protocol.http;

import com.tencent.iwan.network.api.ContentType;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.network.exception.ClientException;
import com.tencent.iwan.network.exception.ServerException;
import com.tencent.iwan.network.task.AbsOkHttpTask;
import com.tencent.iwan.network.trace.NetEventListener;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the response body as UTF-8 text and delivers it through the request's dispatcher.
 */
public class TextHandler extends AbsOkHttpTask<Object, String> {

    public TextHandler(RequestSnapshot<Object, String> request) {
        super(request);
    }

    // A text/* content type means a page came back instead of the expected payload
    private final boolean isTextContent(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith("text");
    }

    @Override
    protected void prepareRequest(RequestData<Object> request) {
        traceInfo.setCallTag(request.getRequestId() + "");
        traceInfo.requestTaskStart(System.currentTimeMillis());
    }

    @Override
    protected void handleResponse(RequestSnapshot<Object, String> request, Response<String> response) throws ServerException, ClientException {
        // The value checked is whatever getContentType() returns. If it starts with "text" in any
        // case, -820 is thrown before the body is touched.
        if (!isTextContent(response.getContentType())) {
            traceInfo.unpackageBodyStart(System.currentTimeMillis());
            if (request.getContentType() != ContentType.JSON_STREAM) {
                // An empty or null body fails with -840 unless the request is JSON_STREAM, in
                // which case the parsed value stays unset.
                if ((response.getBody() != null) && !(response.getBody().length == 0)) {
                    response.setParsed(new String(response.getBody(), StandardCharsets.UTF_8));
                } else {
                    throw new ClientException(-840, "HttpResponse byte[] is null");
                }
            }
            traceInfo.unpackageBodyEnd(System.currentTimeMillis());
            // A request cancelled during decoding ends here with -801 instead of reaching the
            // listener.
            if (cancelled) {
                throw new ServerException(-801, "HttpRequest has canceled");
            }
            traceInfo.requestTaskEnd(System.currentTimeMillis());
            if (request.getListener() != null) {
                // The listener is checked here, when posting. ResponseCallback reads it again when
                // it runs and does not re-check it.
                request.getDispatcher().postBlock(new ResponseCallback(request, response));
            }
        } else {
            throw new ClientException(-820, "Receive Html format");
        }
    }

    @Override
    protected NetEventListener createTraceInfo(RequestData<Object> request) {
        return new TaggedRequest("" + request.getRequestId(), request.getResolvedUrl());
    }
}
