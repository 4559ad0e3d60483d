/*
 * Runs one Payload request over the Transport and delivers the reply to a ResponseCallback, acting
 * itself as the transport's BytesListener. At construction it snapshots the AddressManager version
 * and resolved address, so a later address change does not alter this task. execute registers the
 * task through TaskCallback.onTaskBegin, reports stats and sends. onResponse and cancel both end
 * with onTaskFinish. The state moves from Pending to Running or Canceled, and a Canceled task
 * drops its response.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.networkservice.api.ErrorInfo;
import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ReportInfo;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseData;
import com.tencent.qqlive.modules.vb.transportservice.api.ResultInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.response.BytesResponse;

import java.lang.ref.WeakReference;
import java.util.Map;

//网络请求任务
abstract class NetworkTask implements BytesListener {

    private static final String TAG = "NXNetwork_Network_Task";

    /**
     * Held weakly, so a caller that drops its callback gets no response. The task is then simply
     * unregistered in onResponse.
     */
    private WeakReference<ResponseCallback> listenerRef;

    TaskCallback taskCallback;
    AddressManager addressManager;

    /**
     * Volatile, so a Canceled value written by cancel on one thread is seen by execute and
     * onResponse running on another.
     */
    volatile TaskStatus state;
    int requestId;
    String taskName;
    Payload request;
    Transport sender;
    long startTime;
    StateMachine stateMachine;
    int addressVersion;
    /**
     * Snapshot taken in the constructor; execute and reportStats use it even if the address state
     * machine has moved on since.
     */
    ResolvedAddress resolvedAddress;
    Map<String, String> headers;

    NetworkTask(@NonNull StateMachine stateMachine,
                @NonNull Payload request,
                Map<String, String> headers,
                @NonNull TaskCallback taskCallback,
                @NonNull ResponseCallback listener,
                @NonNull Transport networkSender,
                @NonNull AddressManager nacManager) {

        this.listenerRef = new WeakReference<>(listener);
        this.addressVersion = nacManager.getVersion();
        this.state = TaskStatus.Pending;
        this.addressManager = nacManager;
        this.sender = networkSender;
        this.stateMachine = stateMachine;
        this.taskCallback = taskCallback;
        this.headers = headers;
        this.request = request;
        // requestId and taskName come from the payload's type and name; requestId is the key used
        // with TaskCallback, RequestInfoManager and the transport.
        this.requestId = this.request.getType();
        this.taskName = this.request.getName();
        this.startTime = System.currentTimeMillis();
        this.resolvedAddress = this.addressManager.getResolvedAddress();
    }

    /**
     * Takes effect once: a second call sees Canceled and does nothing. The transport is told to
     * cancel before the task is unregistered.
     */
    void cancel() {
        if (state != TaskStatus.Canceled) {
            int requestId = request.getType();
            LogHolder.logInfo(TAG, taskName + " cancel() task :" + requestId);
            state = TaskStatus.Canceled;
            sender.cancel(requestId);
            taskCallback.onTaskFinish(requestId, taskName);
        }
    }

    void execute() {
        // onTaskBegin runs even for a task already canceled, so the onTaskFinish in the early
        // return has a matching begin.
        taskCallback.onTaskBegin(requestId, taskName, this);

        if (isCanceled()) {
            LogHolder.logInfo(TAG, taskName + " execute() request id :" + requestId + " canceled");
            taskCallback.onTaskFinish(requestId, taskName);
            reportStats(requestId);
            return;
        }

        state = TaskStatus.Running;

        StateType stateType = stateMachine.getCurrentStateType();
        String address = resolvedAddress.getAddress();
        String domain = NetworkServiceHolder.getServerDomain();
        byte[] body = request.getData();
        LogHolder.logInfo(TAG, taskName + "-" + requestId + " execute(), state:" + stateType + ", domain: " + domain + ", address:" + address);

        // Stats are recorded before sending, so the cost covers the time from construction to
        // dispatch, not the round trip.
        reportStats(requestId);

        sendRequest(requestId, taskName, body, domain, address, headers);
    }

    /**
     * The server domain becomes the URL, the resolved address travels as the tag and the task name
     * as the path. A DOMAIN address therefore sends an empty tag.
     */
    private void sendRequest(int requestId,
                             String path,
                             byte[] body,
                             String domain,
                             String address,
                             Map<String, String> headers) {
        BytesRequest bytesRequest = new BytesRequest();
        bytesRequest.setTaskId(requestId);
        bytesRequest.setHeaders(headers);
        bytesRequest.setUrl(domain);
        bytesRequest.setTag(address);
        bytesRequest.setBody(body);
        bytesRequest.setHeaders(headers);
        bytesRequest.setPath(path);

        sender.send(bytesRequest, this);
    }

    @Override
    public void onResponse(ResultInfo result, BytesResponse response) {
        // If the callback has been collected or the task canceled, nothing is delivered, but the
        // task is still unregistered.
        ResponseCallback listener = listenerRef.get();
        if (listener == null) {
            LogHolder.logInfo(TAG, taskName + " onRequestFinish() network listener is null");
            taskCallback.onTaskFinish(requestId, taskName);
            return;
        }

        if (isCanceled()) {
            LogHolder.logInfo(TAG, taskName + " onRequestFinish() task is canceled");
            taskCallback.onTaskFinish(requestId, taskName);
            return;
        }

        // The hook runs only on a network error, before the callback. The base implementation
        // does nothing.
        if (result != null && result.isNetworkError()) {
            onNetworkError();
        }

        // Report info is looked up by requestId; buildResult attaches it only when the response is
        // non-null.
        ReportInfo request = RequestInfoManager.getInstance().getRequest(requestId);
        ResponseData netResult = buildResult(response, request);
        listener.onResponse(buildResponse(result), netResult);

        //回调之后无论成功失败都需要注销
        taskCallback.onTaskFinish(requestId, taskName);
    }

    /**
     * Override point for subclasses. It is called from onResponse only when the result
     * reports a network error.
     */
    void onNetworkError() {}

    private boolean isCanceled() {
        return state == TaskStatus.Canceled;
    }

    /**
     * Cost is measured from construction, not from execute. The status is 1 for a DOMAIN address,
     * 2 when a non-empty address equals the carrier name or network type text, and 3 otherwise.
     * For example, a V4 snapshot with an empty address gives 3, not 2. The detail is the machine's
     * state at report time, which may differ from the snapshot.
     */
    void reportStats(int requestId) {
        long cost = System.currentTimeMillis() - startTime;
        RequestInfoManager.getInstance().updateTimestamp(requestId, cost);

        int errStatus;
        AddressType addressType = resolvedAddress.getType();
        String address = resolvedAddress.getAddress();
        String simOperatorName = NetworkServiceHolder.getCarrierName();
        String networkType = NetworkServiceHolder.getNetworkType();
        if (addressType == AddressType.DOMAIN) {
            errStatus = 1;
        } else if (!TextUtils.isEmpty(address) && (address.equals(simOperatorName) || address.equals(networkType))) {
            errStatus = 2;
        } else {
            errStatus = 3;
        }
        RequestInfoManager.getInstance().updateErrorCode(requestId, errStatus);

        String state = stateMachine.getCurrentStateType().toString();
        RequestInfoManager.getInstance().updateDetail(requestId, state);
    }

    /**
     * A null result gives a default ErrorInfo rather than null, so the callback never receives a
     * null error object.
     */
    private ErrorInfo buildResponse(ResultInfo result) {
        return result != null
                ? new ErrorInfo(result.getCode(), result.getMessage(), result.getThrowable())
                : new ErrorInfo();
    }

    /**
     * A null response gives an empty ResponseData with no metrics, report info or body.
     */
    private ResponseData buildResult(BytesResponse response, ReportInfo reportInfo) {
        ResponseData data = new ResponseData();
        if (response != null) {
            data.setTransportCallback(response.getMetrics());
            data.setReportInfo(reportInfo);
            data.setData(response.getBody());
        }
        return data;
    }

}
