/*
 * Holds the per-request values taken from a RequestBuilder and read while the request runs;
 * RequestSnapshot fills the protected fields in its constructor, and afterwards only contentType,
 * body and resolvedUrl have setters. getDispatcher picks a dispatcher from the streaming flag.
 * resolvedUrl starts as a copy of url and can be replaced through setResolvedUrl while url stays
 * as set.
 */
package com.tencent.iwan.network.api;

import com.tencent.iwan.network.api.dispatch.Dispatcher;
import com.tencent.iwan.network.api.dispatch.Dispatchers;

import java.util.HashMap;

public class RequestData<R> {

    protected Object attachment;
    protected byte[] body;
    protected String resolvedUrl;
    protected int requestId;
    protected boolean enabled;
    protected boolean streaming = false;
    protected String path;
    protected long timeout;
    protected RequestBuilder.ProgressListener progressListener;
    protected ContentType contentType;
    protected HashMap<String, String> headers;
    protected R tag;
    protected String url;
    protected HashMap<String, String> formFields;
    protected int retryCount;
    protected HashMap<String, String> params;
    protected HashMap<String, String> queryParams;

    public byte[] getBody() {
        return this.body;
    }

    public RequestData<R> setContentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * Returns Object rather than R, so callers must cast to use the tag as its declared type.
     */
    public Object getTag() {
        return this.tag;
    }

    public HashMap<String, String> getFormFields() {
        return this.formFields;
    }

    public ContentType getContentType() {
        return this.contentType;
    }

    /**
     * Streaming requests get the main thread dispatcher and all others get the direct dispatcher;
     * the flag is fixed when the snapshot is built, so the choice does not change for a given
     * request.
     */
    public Dispatcher getDispatcher() {
        if (this.streaming) {
            return Dispatchers.INSTANCE.getMainThreadDispatcher();
        }
        return Dispatchers.INSTANCE.getDirectDispatcher();
    }

    public HashMap<String, String> getHeaders() {
        return this.headers;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public RequestBuilder.ProgressListener getProgressListener() {
        return this.progressListener;
    }

    public String getResolvedUrl() {
        return this.resolvedUrl;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public String getPath() {
        return this.path;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
    
    /**
     * Called from RequestTask.finish after each run to drop the request bytes.
     */
    public void clearBody() {
        this.body = null;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setResolvedUrl(String resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }
}
