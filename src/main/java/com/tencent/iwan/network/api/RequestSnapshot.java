/*
 * Copies a builder's scalar settings into RequestData when constructed, together with the listener
 * and ProtoAdapter. The maps (headers, params, queryParams, formFields) and the body array are
 * taken by reference, so later edits to the builder's maps still reach this snapshot.
 */
package com.tencent.iwan.network.api;

import com.squareup.wire.ProtoAdapter;

public class RequestSnapshot<R, T> extends RequestData<R> {

    protected ProtoAdapter<T> adapter;
    protected RequestListener<R, T> listener;

    public RequestSnapshot(RequestBuilder<R, T> builder, int requestId) {
        super();
        this.requestId = requestId;
        builder.getCacheMode();
        this.url = builder.getUrl();
        this.headers = builder.getHeaders();
        this.params = builder.getParams();
        this.tag = builder.getTag();
        this.queryParams = builder.getQueryParams();
        this.formFields = builder.getFormFields();
        builder.getKeyStore();
        this.enabled = builder.isEnabled();
        this.path = builder.getPath();
        this.timeout = builder.getTimeout();
        this.retryCount = builder.getRetryCount();
        this.listener = builder.getListener();
        this.progressListener = builder.getProgressListener();
        this.attachment = builder.getAttachment();
        // resolvedUrl begins as the caller's url; later steps may replace it through
        // setResolvedUrl.
        this.resolvedUrl = this.url;
        this.adapter = builder.getAdapter();
        this.contentType = builder.getContentType();
        this.streaming = builder.isStreaming();
        setBody(builder.getBody());
    }

    public RequestListener<R, T> getListener() {
        return this.listener;
    }

    /**
     * Returns this same object typed as RequestData, not a copy.
     */
    public RequestData<R> asData() {
        return this;
    }

    public ProtoAdapter<T> getAdapter() {
        return this.adapter;
    }
}
