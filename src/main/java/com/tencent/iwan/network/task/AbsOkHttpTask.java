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
import com.tencent.iwan.network.api.ProgressListener;
import com.tencent.iwan.network.okhttp.HttpClientPool;
import com.tencent.iwan.network.exception.CancelException;
import com.tencent.iwan.network.exception.ResponseDataException;
import com.tencent.iwan.network.exception.ResponseException;
import com.tencent.iwan.network.exception.ServerException;
import com.tencent.iwan.network.exception.TimeoutException2;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMOkHttp3Instrumentation;

import f.r;
import f.x.c.a;
import f.x.d.l;
import f.x.d.t;

import g.b0;
import g.c0;
import g.f0;
import g.g0;
import g.h0;
import g.i0;
import g.j;
import g.w;
import g.z;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one request synchronously on the network executor. It builds the request, holds a wake lock
 * while the call runs, and turns HTTP and trpc error signals into exceptions.
 */
@QAPMInstrumented
public abstract class AbsOkHttpTask<R, T> extends TracedRequestTask<R, T> {

    private PowerManager.WakeLock wakeLock;

    private j call;

    public AbsOkHttpTask(RequestSnapshot<R, T> requestSnapshot) {
        super(requestSnapshot);
    }

    /**
     * Only one lock is held per task: if one already exists, this returns. A failure to acquire is
     * logged, and the request still goes ahead.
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
            // Not reference counted, so a single release frees it however many times it was
            // acquired.
            wakeLock.setReferenceCounted(false);
        }
        try {
            if (wakeLock != null) {
                // The 60 s timeout (60 * 1000 ms) frees the lock even if the release is never
                // reached.
                wakeLock.acquire(60 * 1000);
            }
        } catch (Exception e) {
            NetworkSettings.getConverter().error("NetworkModule_AbsOkHttpTask", requestData.getRequestId() + " :acquireLock exception", e);
        }
    }


    /**
     * Clears the field even when the lock is no longer held, so the next acquire creates a new
     * one. Failures are logged, not thrown.
     */
    private void releaseWakeLock(RequestData<R> requestData) {
        try {
            if (wakeLock != null && !(wakeLock == null || wakeLock.isHeld() == false)) {
                wakeLock.release();
            }
            wakeLock = null;
        } catch (Exception e) {
            NetworkSettings.getConverter().error("NetworkModule_AbsOkHttpTask", requestData.getRequestId() + " :releaseLock exception", e);
        }
    }

    /**
     * An unparsable resolved URL fails with code -820 before the call is created.
     */
    private void applyUrlParams(f0.a builder, RequestData<R> requestData) throws TimeoutException2 {
        String resolvedUrl = requestData.getResolvedUrl();
        z httpUrl = z.r(resolvedUrl);
        if (httpUrl == null) {
            throw new TimeoutException2(-820, "url err");
        }
        z.a urlBuilder = httpUrl.p();
        Map<String, String> params = requestData.getParams();
        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.a(entry.getKey(), entry.getValue());
            }
        }
        builder.m(urlBuilder.b());
    }

    @Override
    public void cancel() {
        super.cancel();
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected void onApiError(ApiException exception, final RequestSnapshot<R, T> request, final Response<T> response) {
        final t<Throwable> errorRef = new t<>();
        errorRef.b = exception;

        // Once cancelled, any error that is not already a ServerException is reported as -801.
        if (cancelled && !(errorRef.b instanceof ServerException)) {
            errorRef.b = new ServerException(-801, "HttpRequest has canceled");
        }

        // Tracing is updated before the listener check, so it happens even when no listener is
        // set.
        traceInfo.onIdle(((ApiException) errorRef.b).getErrorCode());
        traceInfo.onError((ApiException) errorRef.b);
        traceInfo.requestTaskEnd(System.currentTimeMillis());

        if (request.getListener() == null) {
            return;
        }
        // The listener runs on the request's own dispatcher, not on the network thread.
        request.getDispatcher().postBlock(new a<r>() {
            @Override
            public r invoke() {
                request.getListener().onError(((ApiException) errorRef.b).getErrorCode(), request, response, errorRef.b);
                return r.a;
            }
        });
    }

    @Override
    protected void onFailure(final Exception exception, final RequestSnapshot<R, T> request, final Response<T> response) {
        final t<Throwable> errorRef = new t<>();
        errorRef.b = exception;

        if (cancelled && !(errorRef.b instanceof ServerException)) {
            errorRef.b = new ServerException(-801, "HttpRequest has canceled");
        }

        // Every failure is reported to the trace and the listener as -6000, whatever its cause.
        traceInfo.onIdle(-6000);
        traceInfo.onException((Exception) errorRef.b);
        traceInfo.requestTaskEnd(System.currentTimeMillis());

        if (NetworkSettings.isDebugEnabled()) {
            // Logs the original exception, not the -801 replacement.
            IWanLog.logThrowable(exception);
        }

        if (request.getListener() == null) {
            return;
        }
        request.getDispatcher().postBlock(new a<r>() {
            @Override
            public r invoke() {
                request.getListener().onError(-6000, request, response, errorRef.b);
                return r.a;
            }
        });
    }

    @Override
    public void onStart() {
        // Queues this task on the shared network executor instead of running it on the caller's
        // thread.
        NetworkSettings.getExecutor().execute(this);
    }

    @Override
    protected void handleResponse(final RequestData<R> request, Response<T> responseToFill) throws Exception {
        final String MSG = "trpc-error-msg";
        l.e(request, "request");
        l.e(responseToFill, "responseToFill");
        f0.a builder = new f0.a();
        builder.k(traceInfo);
        attachTag(builder, request);
        this.applyUrlParams(builder, request);
        addHeaders(builder, request);
        setBody(builder, request);
        // Checked after building and before the call exists, so a cancel during building never
        // starts a network call.
        if (cancelled) {
            throw new ServerException(-801, "HttpRequest has canceled");
        }
        c0 client = HttpClientPool.getClient(request);
        builder.k(traceInfo);
        f0 httpRequest = builder.b();
        call = client instanceof c0 ? QAPMOkHttp3Instrumentation.newCall(client, httpRequest) : client.a(httpRequest);

        // Acquired only after the request is built, so build failures never hold the lock. The
        // finally block releases it on every exit.
        acquireWakeLock(request);
        try {
            h0 httpResponse = call == null ? null : call.execute();
            if (httpResponse == null) {
                throw new CancelException(-826, "response is null");
            }
            traceInfo.setExtraInfo(httpResponse.X().j().toString());
            responseToFill.setResponseBody(httpResponse);
            responseToFill.setStatusCode(httpResponse.g());

            // Header names are stored lower-cased
            Map<String, String> headers = new HashMap(httpResponse.G().i());
            // Lower-casing lets the lookups below match any casing the server sends. If a name
            // repeats, the last value wins.
            for (int i = 0, size = httpResponse.G().i(); i < size; i++) {
                headers.put(httpResponse.G().e(i).toLowerCase(Locale.getDefault()), httpResponse.G().j(i));
            }
            String contentType = headers.get("content-type");
            responseToFill.setHeaders(headers);
            responseToFill.setMessage(contentType);
            i0 httpBody = httpResponse.a();
            // Runs before the status check, so error replies still carry their body. JSON_STREAM
            // bodies are left unread here.
            if (request.getContentType() != ContentType.JSON_STREAM) {
                this.parseBody(request, responseToFill, httpBody);
            }

            if (httpResponse.g() != 200) {
                if (httpResponse.g() == 302) {
                    traceInfo.onRedirect(1);
                }

                // The HTTP status becomes the error code. A 302 is recorded as a redirect first.
                throw new CancelException(httpResponse.g(), "http code not 200");
            }
            if (request.getContentType() == ContentType.PB) {
                String retStr = headers.get("trpc-ret");
                String funcRetStr = headers.get("trpc-func-ret");
                // Either trpc header marks a failed reply. trpc-ret wins over trpc-func-ret, and a
                // non-numeric value falls back to -820.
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
                    // Code 10001 asks the user to log in again before the error is thrown.
                    if (ret == 10001) {
                        ToastUtils.showToast("登录失效，请重新登录");
                    }
                    throw new ResponseException(ret, errMsg);
                }
                if (!TextUtils.isEmpty(contentType) && !f.c0.f_2.w(ContentType.JSON.getValue(), contentType, false, 2, null)) {
                    return;
                }
                // A JSON body on a PB request is treated as an error reply
                if (httpBody != null) {
                    // This block always throws. The reply's ret is stored on the response first,
                    // and a body that is not valid JSON becomes code 2000.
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
     * A null body leaves the response body unset. Subclasses may override this to decode the body
     * themselves.
     */
    protected void parseBody(RequestData<R> request, Response<T> httpResponse, i0 body) throws Exception {
        l.e(httpResponse, "httpResponse");
        if (body != null) {
            httpResponse.setBody(body.g());
        }
    }

    protected final void setBody(f0.a builder, RequestData<R> requestData) {
        l.e(builder, "builder");
        l.e(requestData, "request");
        if (requestData.getBody() != null) {
            // Content type comes from the form fields' "Content-Type" entry. When it is empty, it
            // defaults to application/json.
            String formFiled = (String) requestData.getFormFields().get("Content-Type");
            builder.h(g0.d(b0.d(TextUtils.isEmpty(formFiled) ? "application/json" : formFiled), requestData.getBody()));
        } else {
            Map<String, String> headerMap = requestData.getHeaders();
            if (headerMap != null && !headerMap.isEmpty()) {
                w.a formBuilder = new w.a();
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    formBuilder.a(entry.getKey(), entry.getValue());
                }
                builder.h(formBuilder.b());
            }
        }
    }

    protected void addHeaders(f0.a builder, RequestData<R> requestData) {
        l.e(builder, "builder");
        l.e(requestData, "request");
        Map<String, String> formFields = requestData.getFormFields();
        if (formFields != null && !formFields.isEmpty()) {

            for (Map.Entry<String, String> entry : formFields.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                // A failing entry is logged and skipped, so the rest are still added.
                try {
                    builder.e(name, value);
                } catch (ClassCastException e) {
                    NetworkSettings.getConverter().error("NetworkModule_AbsOkHttpTask", requestData.getRequestId() + " :set http header exception", e);
                }
            }
        }
    }

    protected final void attachTag(f0.a builder, RequestData<R> requestData) {
        l.e(builder, "builder");
        l.e(requestData, "request");
        // The progress listener is attached, keyed by ProgressListener.class, only when one is
        // set.
        if (requestData.getProgressListener() != null) {
            builder.j(ProgressListener.class, requestData.getProgressListener());
        }
    }
}
