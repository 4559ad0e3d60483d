/*
 * Runs one HTTP request through OkHttp on the network executor and turns the reply into a filled
 * Response or a typed exception. onStart hands the task to the executor. performRequest then
 * builds the request (tag, URL query parameters, headers, body), creates the Call under the object
 * lock, holds a partial wake lock while it executes, copies status, headers and body into the
 * response, and checks HTTP and protocol error codes. Failures reach onApiError or onFailure,
 * which record them on the trace and post the listener callback through the request's dispatcher.
 * cancel and performRequest share the call field under one lock.
 */
package com.tencent.iwan.network.task;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.api.ApiException;
import com.tencent.iwan.network.api.ContentType;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestSnapshot;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.network.api.RequestBuilder.ProgressListener;
import com.tencent.iwan.network.okhttp.HttpClientPool;
import com.tencent.iwan.network.exception.CancelException;
import com.tencent.iwan.network.exception.ResponseDataException;
import com.tencent.iwan.network.exception.ResponseException;
import com.tencent.iwan.network.exception.ServerException;
import com.tencent.iwan.network.exception.TimeoutException2;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@QAPMInstrumented
public abstract class AbsOkHttpTask<R, T> extends TracedRequestTask<R, T> {

    /**
     * Held only while the call executes. acquireWakeLock does nothing if a lock is already
     * present, and releaseWakeLock clears the field so the next request creates a fresh one.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Written and cancelled only inside synchronized(this), so cancel and performRequest always
     * see the same Call.
     */
    private Call call;

    public AbsOkHttpTask(RequestSnapshot<R, T> requestSnapshot) {
        super(requestSnapshot);
    }

    /**
     * Keeps the CPU awake during the blocking call. The lock is not reference-counted, so one
     * release frees it, and it times out after 60 000 ms (60 × 1000) if never released. A failure
     * to acquire is logged, not thrown, so the request still proceeds.
     */
    private void acquireWakeLock(RequestData<R> requestData) {
        PowerManager pm = (PowerManager) BasicConfig.getContext().getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        if (wakeLock != null) {
            return;
        }
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
        }
        try {
            if (wakeLock != null) {
                wakeLock.acquire(60 * 1000);
            }
        } catch (Exception e) {
            NetworkSettings.getConverter().log("NetworkModule_AbsOkHttpTask", requestData.getRequestId() + " :acquireLock exception", e);
        }
    }


    /**
     * Releases the lock only while it is held, then drops the reference. Errors are logged, so
     * they cannot replace the request's own outcome when this runs from performRequest's finally
     * block.
     */
    private void releaseWakeLock(RequestData<R> requestData) {
        try {
            if (wakeLock != null && !(wakeLock == null || wakeLock.isHeld() == false)) {
                wakeLock.release();
            }
            wakeLock = null;
        } catch (Exception e) {
            NetworkSettings.getConverter().log("NetworkModule_AbsOkHttpTask", requestData.getRequestId() + " :releaseLock exception", e);
        }
    }

    /**
     * Parses the resolved URL and appends each params entry as a query parameter, keeping any
     * query already in the URL. A URL that cannot be parsed fails with code -820 before any
     * network work.
     */
    private void applyUrlParams(Request.Builder builder, RequestData<R> requestData) throws TimeoutException2 {
        String resolvedUrl = requestData.getResolvedUrl();
        HttpUrl httpUrl = HttpUrl.parse(resolvedUrl);
        if (httpUrl == null) {
            throw new TimeoutException2(-820, "url err");
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        Map<String, String> params = requestData.getParams();
        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        builder.url(urlBuilder.build());
    }

    /**
     * After the superclass cancel, cancels the Call if one exists. If performRequest has not
     * created the Call yet, its own synchronized block checks cancelled right after creating it.
     */
    @Override
    public void cancel() {
        super.cancel();
        synchronized (this) {
            if (call != null) {
                call.cancel();
            }
        }
    }

    @Override
    protected void onApiError(ApiException exception, final RequestSnapshot<R, T> request, final Response<T> response) {
        final Ref.ObjectRef<Throwable> errorRef = new Ref.ObjectRef<>();
        errorRef.element = exception;

        // Once cancelled, any error other than a ServerException is replaced with code -801, so
        // listeners see one cancel code whatever the underlying failure was.
        if (cancelled && !(errorRef.element instanceof ServerException)) {
            errorRef.element = new ServerException(-801, "HttpRequest has canceled");
        }

        // The trace gets the error code, the error and the end time before the listener is
        // notified, even when no listener is set.
        traceInfo.onIdle(((ApiException) errorRef.element).getErrorCode());
        traceInfo.onError((ApiException) errorRef.element);
        traceInfo.requestTaskEnd(System.currentTimeMillis());

        if (request.getListener() == null) {
            return;
        }
        // The listener runs on the request's dispatcher, which may be the calling thread or the
        // main thread. errorRef carries the possibly replaced error into the block.
        request.getDispatcher().postBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                request.getListener().onError(((ApiException) errorRef.element).getErrorCode(), request, response, errorRef.element);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onFailure(final Exception exception, final RequestSnapshot<R, T> request, final Response<T> response) {
        final Ref.ObjectRef<Throwable> errorRef = new Ref.ObjectRef<>();
        errorRef.element = exception;

        if (cancelled && !(errorRef.element instanceof ServerException)) {
            errorRef.element = new ServerException(-801, "HttpRequest has canceled");
        }

        // Exceptions that are not API errors are all reported with the fixed code -6000, both on
        // the trace and to the listener.
        traceInfo.onIdle(-6000);
        traceInfo.onException((Exception) errorRef.element);
        traceInfo.requestTaskEnd(System.currentTimeMillis());

        if (NetworkSettings.isDebugEnabled()) {
            IWanLog.logThrowable(exception);
        }

        if (request.getListener() == null) {
            return;
        }
        request.getDispatcher().postBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                request.getListener().onError(-6000, request, response, errorRef.element);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onStart() {
        // Only schedules the task; the request itself runs when the executor invokes it.
        NetworkSettings.getExecutor().execute(this);
    }

    @Override
    protected void performRequest(final RequestData<R> request, Response<T> responseToFill) throws Exception {
        // Name of the response header that carries the error text. It also serves as the message
        // when that header is missing.
        final String MSG = "trpc-error-msg";
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(responseToFill, "responseToFill");
        Request.Builder builder = new Request.Builder();
        builder.tag(traceInfo);
        // The cancelled check below comes after all the local setup, so no Call is created for a
        // request that was already cancelled.
        attachTag(builder, request);
        this.applyUrlParams(builder, request);
        addHeaders(builder, request);
        setBody(builder, request);
        if (cancelled) {
            throw new ServerException(-801, "HttpRequest has canceled");
        }
        // The pool chooses the client for each request.
        OkHttpClient client = HttpClientPool.getClient(request);
        builder.tag(traceInfo);
        Request httpRequest = builder.build();
        synchronized (this) {
            // Creating and checking under the same lock as cancel closes the gap where cancel runs
            // between creation and execute. A Call cancelled here then fails inside execute.
            call = client instanceof OkHttpClient ? QAPMOkHttp3Instrumentation.newCall(client, httpRequest) : client.newCall(httpRequest);
            if (cancelled && call != null) {
                call.cancel();
            }
        }

        // Acquired only after the Call exists and released in the finally block, so every path out
        // of execute, exceptions included, frees it.
        acquireWakeLock(request);
        try {
            // A null Call or a null reply becomes a CancelException with code -826.
            okhttp3.Response httpResponse = call == null ? null : call.execute();
            if (httpResponse == null) {
                throw new CancelException(-826, "response is null");
            }
            // Records the URL of the reply's request, which can differ from the requested URL
            // after OkHttp follows redirects.
            traceInfo.setExtraInfo(httpResponse.request().url().toString());
            responseToFill.setResponseBody(httpResponse);
            responseToFill.setStatusCode(httpResponse.code());

            // Header names are stored lower-cased
            Map<String, String> headers = new HashMap(httpResponse.headers().size());
            // Repeated header names keep only their last value, because each put overwrites the
            // previous one.
            for (int i = 0, size = httpResponse.headers().size(); i < size; i++) {
                headers.put(httpResponse.headers().name(i).toLowerCase(Locale.getDefault()), httpResponse.headers().value(i));
            }
            String contentType = headers.get("content-type");
            responseToFill.setHeaders(headers);
            responseToFill.setContentType(contentType);
            ResponseBody httpBody = httpResponse.body();
            // JSON_STREAM bodies are left unread here. Every other type is read through parseBody
            // before the status check, so error replies still carry their body.
            if (request.getContentType() != ContentType.JSON_STREAM) {
                this.parseBody(request, responseToFill, httpBody);
            }

            // Any status other than 200 throws CancelException with the status as its code. A 302
            // is also noted on the trace first.
            if (httpResponse.code() != 200) {
                if (httpResponse.code() == 302) {
                    traceInfo.onRedirect(1);
                }

                throw new CancelException(httpResponse.code(), "http code not 200");
            }
            // For PB requests, a trpc-ret or trpc-func-ret header signals a protocol error even on
            // HTTP 200. trpc-ret wins when both are present, and a value that cannot be parsed
            // leaves the code at -820. Example: trpc-ret "10001" shows a toast and throws
            // ResponseException(10001, message).
            if (request.getContentType() == ContentType.PB) {
                String retStr = headers.get("trpc-ret");
                String funcRetStr = headers.get("trpc-func-ret");
                if (retStr != null || funcRetStr != null) {
                    String errMsg = headers.get(MSG);
                    if (errMsg == null) {
                        errMsg = MSG;
                    }
                    int ret = -820;
                    try {
                        ret = retStr != null ? Integer.parseInt(retStr) : Integer.parseInt(funcRetStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (ret == 10001) {
                        ToastUtils.showToast("登录失效，请重新登录");
                    }
                    throw new ResponseException(ret, errMsg);
                }
                // A non-empty Content-Type that is not a substring of ContentType.JSON's value
                // counts as a normal PB body, so the request succeeds here. An empty or JSON-like
                // type falls through to the JSON handling below.
                if (!TextUtils.isEmpty(contentType) && !StringsKt.contains(ContentType.JSON.getValue(), contentType, false)) {
                    return;
                }
                // A JSON body on a PB request is treated as an error reply
                if (httpBody != null) {
                    // Any reply that parses as JSON still throws. Its ret becomes both the
                    // reserved field and the ResponseDataException code, with the raw body
                    // attached, and ret 15006 also shows a toast. Only JSONException is caught, so
                    // that exception passes out unchanged. A body that is not JSON becomes
                    // ResponseException 2000, and a null body ends the method as success.
                    try {
                        String strBody = responseToFill.getBodyString();
                        JSONObject jsonObject = new JSONObject(strBody);
                        int ret = jsonObject.optInt("ret");
                        String msg = jsonObject.optString("msg");
                        responseToFill.setReserved(ret);
                        if (ret == 15006) {
                            ToastUtils.showToast("登录失效，请重新登录");
                        }
                        ResponseDataException dataException = new ResponseDataException(ret, msg);
                        dataException.setBody(strBody);
                        throw dataException;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        throw new ResponseException(2000, "server err");
                    }
                }
            }

        } finally {
            releaseWakeLock(request);
        }

    }

    /**
     * The default reads the whole body into memory as bytes, and subclasses can override it. A
     * null body leaves the response body unset.
     */
    protected void parseBody(RequestData<R> request, Response<T> httpResponse, ResponseBody body) throws Exception {
        Intrinsics.checkNotNullParameter(httpResponse, "httpResponse");
        if (body != null) {
            httpResponse.setBody(body.bytes());
        }
    }

    /**
     * A raw body takes priority, and form fields are used only when getBody is null. With neither,
     * the builder keeps OkHttp's default GET.
     */
    protected final void setBody(Request.Builder builder, RequestData<R> requestData) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(requestData, "request");
        if (requestData.getBody() != null) {
            // Content type comes from the headers' "Content-Type" entry. When it is empty, it
            // defaults to application/json.
            String contentType = requestData.getHeaders().get("Content-Type");
            builder.post(RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "application/json" : contentType), requestData.getBody()));
        } else {
            Map<String, String> formFields = requestData.getFormFields();
            if (formFields != null && !formFields.isEmpty()) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : formFields.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
                builder.post(formBuilder.build());
            }
        }
    }

    /**
     * Each header is added, not replaced, so a repeated name gains another value. A
     * ClassCastException from an entry is logged, and only that header is skipped.
     */
    protected void addHeaders(Request.Builder builder, RequestData<R> requestData) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(requestData, "request");
        Map<String, String> headers = requestData.getHeaders();
        if (headers != null && !headers.isEmpty()) {

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                try {
                    builder.addHeader(name, value);
                } catch (ClassCastException e) {
                    NetworkSettings.getConverter().log("NetworkModule_AbsOkHttpTask", requestData.getRequestId() + " :set http header exception", e);
                }
            }
        }
    }

    /**
     * Stores the progress listener under its class as the tag key, so code reading the request's
     * tags can look it up. A request without a listener gets no such tag.
     */
    protected final void attachTag(Request.Builder builder, RequestData<R> requestData) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(requestData, "request");
        if (requestData.getProgressListener() != null) {
            builder.tag(ProgressListener.class, requestData.getProgressListener());
        }
    }
}
