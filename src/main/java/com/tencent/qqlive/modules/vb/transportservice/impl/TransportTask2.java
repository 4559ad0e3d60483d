/*
 * Runs one OkHttp call synchronously and turns the outcome into a TaskResult. execute5 holds a
 * wake lock around the call, reads the whole body into bytes, and maps HTTP 200 to code 0 and
 * exceptions to codes through ErrorMapper. It then logs success or failure, tagged with domain and
 * id. On a failure whose code ErrorMapper does not class as a network error, the host of the
 * call's URL is passed to the DnsResolver's removeCache.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.PowerManager;
import android.text.TextUtils;

import okhttp3.ResponseBody;

class TransportTask2 {

    private String domain;
    private long requestId;
    private okhttp3.Call call;
    private DnsResolver callback;

    TransportTask2(String domain, long id, okhttp3.Call request, DnsResolver cb) {
        this.callback = cb;
        this.domain = domain;
        this.requestId = id;
        this.call = request;
    }

    private void closeQuietly(okhttp3.Response response) {
        if (response != null) {
            try {
                response.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private String readResponseMessage() {
        okhttp3.HttpUrl body = getResponseBody();
        if (body == null) {
            return "";
        }
        String logInfo = body.host();
        if (TextUtils.isEmpty(logInfo)) {
            return "";
        }
        return logInfo;
    }

    private String buildTaskTag() {
        return domain + "-" + requestId;
    }

    private okhttp3.HttpUrl getResponseBody() {
        if (call == null) {
            return null;
        }
        okhttp3.Request request = call.request();
        if (request == null) {
            return null;
        }
        return request.url();
    }

    private void logInfo(String message) {
        TransportLog.logInfo("NXNetwork_Transport_Task", buildTaskTag() + " " + message);
    }

    private void logError(String message, Exception ex) {
        TransportLog.logErrorWithThrowable("NXNetwork_Transport_Task", buildTaskTag() + " " + message, ex);
    }

    private void notifyFailure(int code) {
        if (ErrorMapper.isNetworkErrorCode(code)){
            return;
        }
        if (callback == null) {
            return;
        }
        // Passes the host of the call's request URL, or empty text when there is none.
        callback.removeCache(readResponseMessage());
    }

    TaskResult execute5() {
        byte[] result = null;
        int code = 0;
        String message = "";
        Exception inst = null;
        PowerManager.WakeLock wakeLock = WakeLockHelper.acquireWakeLock();
        // Network state is sampled before the call, so error mapping and the failure log describe
        // conditions when the request started.
        NetworkState state = NetworkTypeAssist.getNetworkType3(TransportInitializer.appContext);
        okhttp3.Response response = null;
        try {
            response = call.execute();
            // Only 200 counts as success; any other status, such as 304 or 404, is returned as the
            // code itself, and the body is still read.
            code = (response.code() == 200 ? 0 : response.code());
            ResponseBody body = response.body();
            if (body != null) {
                result = body.bytes();
            }
        } catch (Exception ex) {
            inst = ex;
            code = ErrorMapper.getErrorCode(state, ex);
            message = ErrorMapper.getErrorMessage(state, ex);
        } finally {
            // Closing in finally releases the response whether or not reading succeeded; the body
            // bytes were already copied into result.
            closeQuietly(response);
        }
        WakeLockHelper.releaseWakeLock(wakeLock);
        String logInfo = "";
        okhttp3.HttpUrl body = getResponseBody();
        if (body != null) {
            logInfo = body.toString();
        }

        if (code == 0) {
            logInfo("execute() request succ: " + logInfo);
        } else {
            logError("execute() request fail: " + logInfo + ", code:" + code + ",networkState:" + state + ", desc:" + message, inst);
            notifyFailure(code);
        }
        return new TaskResult(requestId, code, result, message, inst);
    }
}
