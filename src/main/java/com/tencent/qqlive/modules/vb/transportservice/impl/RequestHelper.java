/*
 * Shared helpers for building and finishing OkHttp requests. Before a call, applyClientOptions
 * derives a per-request client. Its timeouts come from the request, or from the timeout policy for
 * the current network state when the request leaves them unset. toBody turns each supported
 * request kind into a body, and nextId hands out task ids. getRequestId and getLogTag read the
 * BaseRequest tag back off a Call to build a "path-id " log prefix. After the call, deliverResult
 * picks the response type from the listener's interface and passes it the decoded body, duration
 * and metrics.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.qqlive.modules.vb.transportservice.api.ResultInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.TaskMetrics;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.JsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.MapRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.JsonListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.ResponseListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.StringListener;
import com.tencent.qqlive.modules.vb.transportservice.api.response.BytesResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.response.JsonResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.response.StringResponse;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class RequestHelper {
    private static AtomicLong idGenerator = new AtomicLong(10000000);

    static OkHttpClient applyClientOptions(OkHttpClient client, BaseRequest request) {
        // The network state is looked up afresh on every call, so the timeouts follow the
        // connection at the moment the request is prepared.
        NetworkState type = NetworkTypeAssist.getNetworkType3(TransportInitializer.appContext);
        //0. 获取构造器
        OkHttpClient.Builder builder = client.newBuilder();
        //1. 超时设置
        TimeoutPolicy timeoutPolicy = new TimeoutPolicy();
        // Every timeout below is applied in TimeUnit.SECONDS, so both policy and request values
        // are read as seconds.
        IntPair pair = timeoutPolicy.getTimeouts(type);
        builder.readTimeout(getReadTimeout(pair, request), TimeUnit.SECONDS);
        builder.writeTimeout(getWriteTimeout(pair, request), TimeUnit.SECONDS);
        builder.connectTimeout(getConnectTimeout(pair, request), TimeUnit.SECONDS);
        //2. headers
        if (request.hasHeaders()) {
            // The interceptor is added to this derived builder only, so the client passed in does
            // not gain these headers.
            HeaderInterceptor interceptor = new HeaderInterceptor(request.getHeaders());
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }

    /**
     * Returns null for any other BaseRequest subtype, and also for a null argument, since
     * instanceof is false for null.
     */
    static RequestBody toBody(BaseRequest queryRequest) {
        if (queryRequest instanceof BytesRequest) {
            return toRequestBody((BytesRequest) queryRequest);
        } else if (queryRequest instanceof MapRequest) {
            return toFormBody((MapRequest) queryRequest);
        } else if (queryRequest instanceof JsonRequest) {
            return toJsonBody((JsonRequest) queryRequest);
        } else {
            return null;
        }
    }

    /**
     * Ids start after 10000000, so the first call returns 10000001. Once the counter wraps past
     * Long.MAX_VALUE into negatives, the next call resets it and again returns 10000001.
     */
    static long nextId() {
        if (idGenerator.get() < 0) {
            idGenerator.set(10000000);
        }
        return idGenerator.incrementAndGet();
    }

    /**
     * A request value of zero or less falls back to the pair's second element, the connect timeout.
     * Example: request 0 with pair second 15 gives 15, and request 30 gives 30.
     */
    static long getConnectTimeout(IntPair pair, BaseRequest request) {
        long connectTimeout;
        int policyTimeout = pair.getSecond();

        long requestTimeout = request.getConnectTimeout();

        if (requestTimeout <= 0) {
            connectTimeout = policyTimeout;
        } else {
            connectTimeout = requestTimeout;
        }
        return connectTimeout;
    }

    /**
     * Example: path "/feed" and id 10000001 give "/feed-10000001 ", with the trailing space
     * separating the prefix from the log text.
     */
    static String formatLogPrefix(String path, long id) {
        //日志前缀格式: path-id
        return path + "-" + id + " ";
    }

    /**
     * A request value of zero or less falls back to the pair's first element, the read/write timeout.
     */
    static long getReadTimeout(IntPair pair, BaseRequest request) {
        long readTimeout;
        int policyTimeout = pair.getFirst();

        long requestTimeout = request.getReadTimeout();

        if (requestTimeout <= 0) {
            readTimeout = policyTimeout;
        } else {
            readTimeout = requestTimeout;
        }
        return readTimeout;
    }

    /**
     * Reads the BaseRequest attached as the OkHttp request's tag, and returns 0 when the call, its
     * request or that tag is missing.
     */
    static long getRequestId(Call call) {
        if (call == null) return 0;

        Request request = call.request();
        if (request == null) return 0;

        BaseRequest queryRequest = request.tag(BaseRequest.class);
        return queryRequest != null ? queryRequest.getTaskId() : 0;
    }

    /**
     * A missing tag gives an empty path, and the id then also falls back to 0, so the prefix
     * becomes "-0 ".
     */
    static String getLogTag(Call call) {
        if (call == null) return "";

        Request request = call.request();
        if (request == null) return "";

        long id = getRequestId(call);
        BaseRequest queryRequest = request.tag(BaseRequest.class);
        String path = queryRequest != null ? queryRequest.getPath() : "";
        return formatLogPrefix(path, id);
    }

    /**
     * Falls back to the pair's first element, the same one the read timeout uses.
     */
    static long getWriteTimeout(IntPair pair, BaseRequest request) {
        long writeTimeout;
        int policyTimeout = pair.getFirst();

        long requestTimeout = request.getWriteTimeout();

        if (requestTimeout <= 0) {
            writeTimeout = policyTimeout;
        } else {
            writeTimeout = requestTimeout;
        }
        return writeTimeout;
    }

    //设置http响应的bytes类型的监听回调
    static void deliverBytesResult(TaskResult raw, BytesListener listener,
                                   ResultInfo result, TaskMetrics metrics) {
        // With raw null the response keeps no body or duration, but the metrics are still set and
        // the listener is still called.
        BytesResponse response = new BytesResponse();
        if (raw != null) {
            response.setBody(raw.body);
            response.setDuration(raw.duration);
        }
        response.setMetrics(metrics);
        listener.onResponse(result, response);
    }

    static void deliverJsonResult(TaskResult raw,
                                  JsonListener listener,
                                  ResultInfo result, TaskMetrics metrics) {
        JsonResponse response = new JsonResponse();

        // json stays null when raw is null, when the body is null or empty (an empty string is not
        // valid JSON), or when parsing fails; the listener is called in every case. Bytes are
        // decoded with the platform default charset.
        JSONObject json = null;
        if (raw != null) {
            String content = raw.body != null ? new String(raw.body) : "";
            try {
                json = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
                TransportLog.logError("NXNetwork_Transport_Task", "json conver error : " + content);
            }
        }
        response.setBody(json);
        if (raw != null) {
            response.setDuration(raw.duration);
        }
        response.setMetrics(metrics);

        listener.onResponse(result, response);
    }

    //设置http响应的Response和Listener从而监听Response的返回转到用户里
    static void deliverResult(TaskResult raw, ResponseListener listener,
                              ResultInfo result, TaskMetrics metrics) {
        // Bytes is checked before String and JSON, so a listener implementing more than one of
        // these interfaces gets bytes. A listener implementing none of them receives no callback.
        if (listener instanceof BytesListener) {
            deliverBytesResult(raw, ((BytesListener) listener), result, metrics);
        } else if (listener instanceof StringListener) {
            deliverStringResult(raw, ((StringListener) listener), result, metrics);
        } else if (listener instanceof JsonListener) {
            deliverJsonResult(raw, (JsonListener) listener, result, metrics);
        }
    }

    static void deliverStringResult(TaskResult response, StringListener listener, ResultInfo result, TaskMetrics metrics) {
        StringResponse pageResponse = new StringResponse();
        if (response != null) {
            // A null body becomes an empty string, while a null response leaves the body unset.
            pageResponse.setBody(response.body == null ? "" : new String(response.body));
            pageResponse.setDuration(response.duration);
        }
        pageResponse.setMetrics(metrics);
        listener.onResponse(result, pageResponse);
    }

    //将bytesRequest转成application/octet-stream类型的请求体
    static RequestBody toRequestBody(BytesRequest request) {
        byte[] body = request.getBody();
        return RequestBody.create(MediaType.parse("application/octet-stream"), body);
    }

    //将mapRequest的键值对逐个加入表单请求体
    static RequestBody toFormBody(MapRequest request) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> body = request.getBody();
        // A null or empty map yields an empty form body rather than null.
        if (body != null && !body.isEmpty()) {
            for (Map.Entry<String, String> entry : body.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    //将json类型的请求转换成json类型的请求体，通过MediaType的设置进行
    static RequestBody toJsonBody(JsonRequest request) {
        JSONObject body = request.getBody();
        // A null JSON object is sent as an empty-string body, still labelled application/json.
        String content = body != null ? body.toString() : "";
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }
}
