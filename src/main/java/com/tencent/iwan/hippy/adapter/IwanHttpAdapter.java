/*
 * Sends Hippy network requests through the app's HTTP engine and reports results back through
 * Hippy's task callback. sendRequest builds a text request with the app's public params and
 * cookie, sends it and records the returned request id. The listener removes that id when the
 * request succeeds or fails. destroyIfNeed then cancels the ids still recorded.
 */
package com.tencent.iwan.hippy.adapter;

import com.tencent.iwan.network.HttpEngine;
import com.tencent.iwan.network.api.ContentType;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestListener;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.service.IAppService;
import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter;
import com.tencent.mtt.hippy.adapter.http.HippyHttpRequest;
import com.tencent.mtt.hippy.adapter.http.HippyHttpResponse;
import com.tencent.raft.raftframework.RAApplicationContext;

import okhttp3.ResponseBody;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class IwanHttpAdapter implements HippyHttpAdapter {

  /**
   * Ids returned by send(), kept so destroyIfNeed can cancel them.
   */
  private final ArrayList<Integer> requestIds = new ArrayList<>();

  @Override
  public void destroyIfNeed() {
    for (Integer requestId : requestIds) {
      HttpEngine.cancelRequest(requestId);
    }
  }

  @Override
  public void sendRequest(HippyHttpRequest hippyRequest, final HttpTaskCallback taskCallback) {
    RequestBuilder<Object, String> requestBuilder = ProtocolAdapters.getTextAdapter();
    requestBuilder.setContentType(ContentType.JSON_STREAM);
    // Every request carries the app's public params, and the "Cookie" entry of the PB header map
    // is sent as a header.
    requestBuilder.addParams(RAApplicationContext.getGlobalContext().getService(IAppService.class)
        .getPublicParams());
    // Only the "Cookie" entry of the PB header map is copied into the request headers.
    requestBuilder.addHeader("Cookie",
        RAApplicationContext.getGlobalContext().getService(IAppService.class)
            .getPBHeaderMap().get("Cookie"));
    requestBuilder.setUrl(hippyRequest.getUrl());
    requestBuilder.setListener(
        new RequestListener<Object, String>() {
          @Override
          public void onError(int errorCode, RequestData<Object> request,
              Response<String> response, Throwable throwable) {
            // Integer.valueOf makes this call remove(Object), which removes the id value; with a
            // plain int, ArrayList.remove would treat the number as an index.
            requestIds.remove(Integer.valueOf(request.getRequestId()));
            final HttpTaskCallback _taskCallback = taskCallback;
            if (_taskCallback != null) {
              _taskCallback.onTaskFailed(hippyRequest, throwable);
            }
          }

          @Override
          public void onSuccess(RequestData<Object> request, Response<String> response) {
            requestIds.remove(Integer.valueOf(request.getRequestId()));
            HippyHttpResponse hippyHttpResponse = new HippyHttpResponse();
            // Hippy gets the raw OkHttp body stream, or null when there is no OkHttp response or
            // no body; the status code is copied either way.
            okhttp3.Response responseBody = response.getResponseBody();
            InputStream stream = null;
            if (responseBody != null) {
              ResponseBody body = responseBody.body();
              if (body != null) {
                stream = body.byteStream();
              }
            }
            hippyHttpResponse.setInputStream(stream);
            hippyHttpResponse.setStatusCode(response.getStatusCode());
            final HttpTaskCallback _taskCallback = taskCallback;
            if (_taskCallback != null) {
              _taskCallback.onTaskSuccess(hippyRequest, hippyHttpResponse);
            }
          }
        });
    String body = hippyRequest.getBody();
    // A null or empty body leaves the builder without one; otherwise the text is encoded as UTF-8
    // bytes.
    if (!(body == null || body.length() == 0)) {
      String body1 = hippyRequest.getBody();
      requestBuilder.setBody(body1 == null ? null : body1.getBytes(StandardCharsets.UTF_8));
    }
    // send() returns the id that the listener later removes and destroyIfNeed cancels.
    requestIds.add(requestBuilder.send());
  }
}
