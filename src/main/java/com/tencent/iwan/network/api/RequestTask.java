/*
 * Runs one request on whatever thread calls run(): prepareRequest, validate, performRequest and
 * handleResponse are called in that order, and the first exception stops the chain. ApiException
 * goes to onApiError; any other Exception, and any Error wrapped in an Exception, goes to
 * onFailure. The task registers itself in TaskRegistry under the request ID when constructed, and
 * finish removes it, clears the request body and closes the response whatever the outcome.
 */
package com.tencent.iwan.network.api;

import com.tencent.iwan.network.exception.AuthException;
import com.tencent.iwan.network.exception.ClientException;
import com.tencent.iwan.network.exception.JceEncodeException;
import com.tencent.iwan.network.exception.ServerException;
import com.tencent.iwan.network.exception.TimeoutException2;

import kotlin.jvm.internal.Intrinsics;

public abstract class RequestTask<R, T> implements Runnable {
    /**
     * Volatile so a cancel() call from another thread is seen by the thread running the task;
     * cancel only sets this flag.
     */
    protected volatile boolean cancelled;
    private final RequestSnapshot<R, T> request;

    public RequestTask(RequestSnapshot<R, T> mRequest) {
        Intrinsics.checkNotNullParameter(mRequest, "mRequest");
        this.request = mRequest;
        // Registered before run() starts, so TaskRegistry.getTask finds it by request ID until
        // finish removes it; a second task built on the same snapshot replaces this entry.
        TaskRegistry.putTask(mRequest.getRequestId(), this);
    }

    protected abstract void handleResponse(RequestSnapshot<R, T> req, Response<T> rsp) throws ServerException, ClientException;

    public abstract void onStart();

    public void cancel() {
        this.cancelled = true;
    }

    protected final void finish(RequestData<R> requestData, Response<T> rsp) {
        Intrinsics.checkNotNullParameter(requestData, "request");
        Intrinsics.checkNotNullParameter(rsp, "response");
        TaskRegistry.removeTask(requestData.getRequestId());
        requestData.clearBody();
        rsp.close();
    }

    protected abstract void performRequest(RequestData<R> request, Response<T> response) throws Exception;

    protected abstract void onApiError(ApiException apiException, RequestSnapshot<R, T> request, Response<T> response);

    protected abstract void onFailure(Exception exception, RequestSnapshot<R, T> request, Response<T> response);

    protected abstract void prepareRequest(RequestData<R> request) throws JceEncodeException, TimeoutException2, AuthException;

    @Override
    public void run() {
        Response<T> rsp = new Response<>();
        // -1 stays as the status code if a step fails before performRequest sets a real one.
        rsp.setStatusCode(-1);
        rsp.setReserved(-1);
        try {
            try {
                prepareRequest(request);
                validate(request);
                performRequest(request, rsp);
                handleResponse(request, rsp);
            } catch (ApiException e) {
                onApiError(e, request, rsp);
            } catch (Exception th) {
                onFailure(th, request, rsp);
            } catch (Error err) {
                onFailure(new Exception(err), request, rsp);
            }
        } finally {
            try {
                // Runs on success and failure alike; an exception thrown here is only printed, so
                // cleanup failures do not propagate out of run().
                finish(request, rsp);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    protected abstract void validate(RequestData<R> request) throws ServerException;

}
