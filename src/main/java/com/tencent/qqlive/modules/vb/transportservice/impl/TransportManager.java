/*
 * Public entry point for sending requests. Every submit method funnels into doSubmit, which
 * validates the request and assigns a task id when none is set. It then wraps the request and
 * listener in a TransportTask with the shared TaskManager and an OkHttp client from
 * HttpClientManager, and dispatches it. The returned id can be passed to cancel, and reset
 * discards the shared client so the next request builds a fresh one.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.api.ResultInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.BytesListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.JsonListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.ResponseListener;
import com.tencent.qqlive.modules.vb.transportservice.api.listener.StringListener;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.BytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.JsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.request.MapRequest;

public class TransportManager {
    /**
     * Shared by every submit method and by cancel.
     */
    private final TaskManager taskDispatcher = new TaskManager();

    public static TransportManager getInstance() {
        return InstanceHolder.instance;
    }

    private okhttp3.OkHttpClient createHttpClient(BaseRequest request) {
        return HttpClientManager.getInstance().getClient(TransportInitializer.appContext, request.isFollowRedirect());
    }

    /**
     * Failures are reported synchronously on the caller's thread with code -30000 and a null
     * response, before any task exists.
     */
    private boolean validateRequest(BaseRequest request, ResponseListener listener) {
        if (request == null) {
            TransportLog.logError("NXNetwork_Transport_TransportManager", "sendRequest() request null");
            IllegalArgumentException ex = new IllegalArgumentException("request is null");
            final ResultInfo info = new ResultInfo(-30000, false, ex.getMessage(), ex);
            listener.onResponse(info, null);
            return false;
        }

        if (TextUtils.isEmpty(request.getUrl())) {
            TransportLog.logError("NXNetwork_Transport_TransportManager", "sendRequest() request null");
            IllegalArgumentException ex = new IllegalArgumentException("request domain is empty");
            final ResultInfo info = new ResultInfo(-30000, false, ex.getMessage(), ex);
            listener.onResponse(info, null);
            return false;
        }
        return true;
    }

    private long doSubmit(final BaseRequest request, ResponseListener listener) {
        if (!validateRequest(request, listener)) {
            // Returns -30000, the same code the listener has just received.
            return -30000L;
        }
        // A nonzero id set by the caller is kept; 0 means unassigned and gets the next id from
        // RequestHelper.
        if (request.getTaskId() == 0) {
            request.setTaskId(RequestHelper.nextId());
        }
        TransportTask task = new TransportTask(request, taskDispatcher, listener);
        // When isFollowRedirect is true this is the shared client; when false it is a newly built
        // one.
        task.setClient(createHttpClient(request));
        taskDispatcher.dispatchTask(task);
        return request.getTaskId();
    }

    /**
     * Cancel task
     *
     * @param taskId Task id
     */
    public void cancel(long taskId) {
        taskDispatcher.cancelTask(taskId);
    }

    public void reset() {
        HttpClientManager.getInstance().reset2();
    }

    /**
     * The five submit variants differ only in request and listener types and all behave as
     * doSubmit does.
     */
    public long submitRequest(BytesRequest request, BytesListener listener) {
        return doSubmit(request, listener);
    }

    public long submitCallRequest(MapRequest request, JsonListener listener) {
        return doSubmit(request, listener);
    }

    public long submitStreamRequest(MapRequest request, StringListener listener) {
        return doSubmit(request, listener);
    }

    public long submitUploadRequest(JsonRequest request, JsonListener listener) {
        return doSubmit(request, listener);
    }

    public long submitDownloadRequest(JsonRequest request, StringListener listener) {
        return doSubmit(request, listener);
    }

    private TransportManager() {

    }

    private static class InstanceHolder {
        private static final TransportManager instance = new TransportManager();
    }
}
