/*
 * Checks a request and its task, answering with a boolean.
 */
package com.tencent.iwan.network.api;

public abstract class RequestFilter {
    public abstract boolean filter(RequestData<Object> request, RequestTask<Object, Object> task);
}
