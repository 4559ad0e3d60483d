/*
 * Carries one request through its whole life: run() registers the task with its listener, checks
 * that the Message has routing info, encodes it through the codec and interceptors, and hands the
 * bytes to NetworkService with itself as the callback. onResponse decodes the reply and calls the
 * caller's ResponseCallback through notifyResult, which also unregisters the task, then sends the
 * request's report to ServiceRegistry. A volatile state, rechecked between stages, lets cancel()
 * from another thread stop either path before its later stages.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.networkservice.api.ErrorInfo;
import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ReportInfo;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseData;
import com.tencent.qqlive.modules.vb.pb.api.ReportListener;
import com.tencent.qqlive.modules.vb.transportservice.api.TaskMetrics;

import java.lang.ref.WeakReference;
import java.util.Map;

class PbTask<R extends Message, T extends Message> implements Runnable, com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback {
    private PbCodec<R, T> codec;
    /**
     * A weak reference: if the callback has been collected, notifyResult skips it but still
     * unregisters the task.
     */
    private WeakReference<com.tencent.qqlive.modules.vb.pb.api.ResponseCallback<R, T>> callbackRef;
    private Map<String, Object> extraParams;
    private NetworkService networkService;
    private R request;
    private PbTaskListener taskListener;
    /**
     * Pending until run() starts sending, Running after that, Canceled once cancel() is called;
     * volatile so other threads see a cancel without taking the lock.
     */
    private volatile TaskState state;
    /**
     * Set at construction, so the cost in notifyResult includes time spent queued before run().
     */
    private long startTime;
    private String logTag;
    /**
     * Zero until PbThreadManager.submit calls setRequestId; it is also the Payload type and the
     * PbReportManager key.
     */
    private int requestId;

    PbTask(R request, Map<String, Object> extraParams, PbCodec<R, T> codec, NetworkService networkService, com.tencent.qqlive.modules.vb.pb.api.ResponseCallback<R, T> responseCallback, PbTaskListener taskListener) {
        this.logTag = ServiceInterfaceHelper.getLogTag(request);
        this.startTime = System.currentTimeMillis();
        this.callbackRef = new WeakReference<>(responseCallback);
        this.taskListener = taskListener;
        this.state = TaskState.Pending;
        this.codec = codec;
        this.networkService = networkService;
        this.extraParams = extraParams;
        this.request = request;
    }

    private boolean isCanceled() {
        return this.state == TaskState.Canceled;
    }

    private boolean isSuccess(int code) {
        return code == 0;
    }

    /**
     * Code 0 calls onSuccess, any other code calls onFailure with the given throwable.
     * onTaskRemoved then drops the task and its PbReportManager entry, so the report must be
     * fetched before this call, as every call site does.
     */
    private void notifyResult(int requestId, int errCode, T response, Throwable throwable) {
        long cost = System.currentTimeMillis() - this.startTime;
        PbReportManager.getInstance().setReportStatus(requestId, cost);
        if (isSuccess(errCode)) {
            com.tencent.qqlive.modules.vb.pb.api.ResponseCallback<R, T> responseCallback = this.callbackRef.get();
            if (responseCallback != null) {
                responseCallback.onSuccess(requestId, this.request, response);
            }
        } else {
            com.tencent.qqlive.modules.vb.pb.api.ResponseCallback<R, T> responseCallback2 = this.callbackRef.get();
            if (responseCallback2 != null) {
                responseCallback2.onFailure(requestId, errCode, this.request, response, throwable);
            }
        }
        this.taskListener.onTaskRemoved(requestId);
    }

    private void reportFailure(ReportListener reportListener, int errCode) {
        reportListener.setResultCode(errCode);
        reportToStatistics(reportListener, null);
    }

    /**
     * A null report is only logged; a null responseData still reports, with null network
     * ReportInfo and TaskMetrics.
     */
    private void reportToStatistics(ReportListener reportListener, ResponseData responseData) {
        if (reportListener == null) {
            PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "pb report info is null, request id : " + this.requestId);
        } else {
            ReportInfo reportInfo = null;
            TaskMetrics metrics = null;
            if (responseData != null) {
                reportInfo = responseData.getReportInfo();
                metrics = responseData.getTransportCallback();
            } else {
                PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "network report info is null, request id : " + this.requestId);
            }
            ServiceRegistry.reportStats(reportListener, reportInfo, metrics);
        }
    }

    /**
     * Stops at once if the task was canceled, so a canceled request never reaches the caller's
     * callback from here.
     */
    @Override
    public void onResponse(ErrorInfo errorInfo, ResponseData responseData) {
        String errMsg;
        int errCode;
        if (isCanceled()) {
            PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "response task is canceled," + this.requestId);
            return;
        }
        // A null errorInfo counts as success with code 0 and an empty message.
        if (errorInfo != null) {
            errCode = errorInfo.getCode();
            errMsg = errorInfo.getMessage();
        } else {
            errMsg = "";
            errCode = 0;
        }
        // Transport failure: decoding is skipped, and the error code and throwable go straight to
        // the caller.
        if (!isSuccess(errCode)) {
            Throwable throwable = null;
            if (errorInfo != null) {
                throwable = errorInfo.getThrowable();
            }
            PbLogger.logError("NXNetwork_PB_PBTask", this.logTag + "response err code: " + errCode + " ,err message: " + errMsg);
            ReportListener reportListener = PbReportManager.getInstance().getReport(this.requestId);
            notifyResult(this.requestId, errCode, null, throwable);
            reportToStatistics(reportListener, responseData);
            return;
        }
        // The state is checked again before and after decoding, so a cancel that arrives while
        // decoding suppresses the callback.
        if (isCanceled()) {
            PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "response task is canceled," + this.requestId);
            return;
        }
        InterceptorChain interceptors = InterceptorChain.getInstance();
        byte[] data = responseData.getData();
        ResponseResult<T> responseResult = this.codec.decodeResponse(data, interceptors);
        T result = null;
        if (responseResult != null) {
            result = responseResult.getData();
        }
        if (isCanceled()) {
            PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "response task is canceled," + this.requestId);
            return;
        }
        // A null ResponseResult leaves code 0 and result null, so the caller gets onSuccess with a
        // null response; otherwise the codec's code picks onSuccess or onFailure.
        int code = 0;
        Throwable error = null;
        if (responseResult != null) {
            code = responseResult.getCode();
            error = responseResult.getError();
        }
        ReportListener reportListener = PbReportManager.getInstance().getReport(this.requestId);
        notifyResult(this.requestId, code, result, error);
        reportToStatistics(reportListener, responseData);
    }

    /**
     * State is changed under the same lock run() uses for the Pending to Running step, so a cancel
     * can never be overwritten by Running.
     */
    void cancel() {
        PbLogger.logDebug("NXNetwork_PB_PBTask", this.logTag + "cancel request");
        synchronized (this) {
            this.state = TaskState.Canceled;
        }
        this.networkService.cancel(this.requestId);
    }

    void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * onTaskAdded runs first, so the PbReportManager entry exists for the error path and for the
     * location setters below.
     */
    @Override
    public void run() {
        this.taskListener.onTaskAdded(this, this.requestId);
        if (isCanceled()) {
            PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "request task is canceled");
        } else if (!isSuccess(ServiceInterfaceHelper.checkServiceInterface(this.request))) {
            // Missing routing info, where checkServiceInterface returns -864, fails the request
            // with that code and a RuntimeException before any encoding.
            ReportListener report = PbReportManager.getInstance().getReport(this.requestId);
            RuntimeException throwable = new RuntimeException("PB 路由错误");
            notifyResult(this.requestId, -864, null, throwable);
            reportFailure(report, -864);
        } else {
            // Check and transition under one lock; without it, a cancel landing between the check
            // and the assignment would be replaced by Running.
            synchronized (this) {
                if (isCanceled()) {
                    PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "request task is canceled");
                    return;
                }
                this.state = TaskState.Running;
            }
            Map<String, String> busiExtAttr = null;
            Map<String, Object> map = this.extraParams;
            if (map != null) {
                // The BUSI_EXTRA_DATA value, if present, must be a Map, or the cast throws
                // ClassCastException.
                busiExtAttr = (Map<String, String>) map.get("BUSI_EXTRA_DATA");
            }
            InterceptorChain interceptors = InterceptorChain.getInstance();
            byte[] payload = this.codec.encodeRequest(this.requestId, this.request, busiExtAttr, interceptors);
            if (isCanceled()) {
                PbLogger.logInfo("NXNetwork_PB_PBTask", this.logTag + "request task is canceled");
                return;
            }
            // Location is read again at send time.
            LocationInfo2 info = LocationHolder.getLocationInfo();
            PbReportManager.getInstance().setReportLongitude(this.requestId, (info == null ? 0 : info.getLongitude()));
            PbReportManager.getInstance().setReportLatitude(this.requestId, (info == null ? 0 : info.getLatitude()));
            // The Payload type carries the request id and its name the log tag.
            Payload dataInfo = new Payload();
            dataInfo.setData(payload);
            dataInfo.setType(this.requestId);
            dataInfo.setName(this.logTag);
            // Passing this makes onResponse the handler for the network reply.
            this.networkService.sendRequest(dataInfo, this, this.extraParams);
        }
    }
}
