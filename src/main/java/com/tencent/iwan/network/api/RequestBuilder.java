/*
 * Collects the settings of one network request through chained setters, each returning the same
 * builder, and exposes them through getters that RequestSnapshot reads. The map getters hand out
 * the builder's own HashMap objects rather than copies, so changes made through them, or through
 * later add calls, show up wherever those maps are held. Content type defaults to PB, enabled to
 * true and streaming to false. nextId hands out request numbers shared by every builder in the
 * process.
 */
package com.tencent.iwan.network.api;

import androidx.annotation.NonNull;

import com.squareup.wire.ProtoAdapter;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestBuilder<R, T> {
    /**
     * Static, so IDs are unique across all builders; AtomicInteger keeps concurrent callers from
     * getting the same value.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();

    private int cacheMode;
    private HashMap<String, String> params = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, String> queryParams = new HashMap<>();
    private RequestListener<R, T> listener;
    private String url;
    private R tag;
    private HashMap<String, String> formFields = new HashMap<>();
    private KeyStore keyStore;
    private boolean enabled = true;
    private String path;
    private long timeout;
    private int retryCount;
    private ProgressListener progressListener;
    private Object attachment;
    private ProtoAdapter<T> adapter;
    private byte[] body;
    private ContentType contentType = ContentType.PB;
    private boolean streaming = false;

    /**
     * Returns 0, 1, 2, ... in call order; after Integer.MAX_VALUE the counter wraps to negative
     * values.
     */
    protected static int nextId() {
        return idCounter.getAndIncrement();
    }

    public abstract int send();

    public RequestBuilder<R, T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<R, T> setTag(R tag) {
        this.tag = tag;
        return this;
    }

    /**
     * A null key is ignored and a null value is stored as an empty string, so this method never
     * puts a null into formFields.
     */
    public RequestBuilder<R, T> addFormField(String key, String value) {
        if (key != null) {
            if (value == null) {
                value = "";
            }
            formFields.put(key, value);
        }
        return this;
    }

    public RequestBuilder<R, T> setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public RequestBuilder<R, T> setContentType(ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestBuilder<R, T> setAdapter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public RequestBuilder<R, T> setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * Merges the given entries, overwriting existing keys; passing null instead clears every param
     * added so far. Example: addParams({a=1}) then addParams({a=2,b=3}) leaves {a=2,b=3}, and
     * addParams(null) then empties it.
     */
    public RequestBuilder<R, T> addParams(HashMap<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        } else {
            this.params.clear();
        }
        return this;
    }

    /**
     * There is no setter to turn streaming off again; RequestData.getDispatcher uses this flag to
     * choose the main thread dispatcher.
     */
    public RequestBuilder<R, T> setStreaming() {
        this.streaming = true;
        return this;
    }

    /**
     * No setter resets cacheMode, so it stays 0 until this is called and then stays 2.
     */
    public RequestBuilder<R, T> setCacheOnly() {
        this.cacheMode = 2;
        return this;
    }

    public RequestBuilder<R, T> setListener(RequestListener<R, T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same rules as addParams: null clears all headers, otherwise it merges with overwrite.
     */
    public RequestBuilder<R, T> addHeaders(Map<String, String> fields) {
        if (fields != null) {
            headers.putAll(fields);
        } else {
            headers.clear();
        }
        return this;
    }

    /**
     * Same null handling as addFormField.
     */
    public RequestBuilder<R, T> addHeader(String key, String value) {
        if (key != null) {
            if (value == null) {
                value = "";
            }
            headers.put(key, value);
        }
        return this;
    }

    public byte[] getBody() {
        return this.body;
    }

    public RequestListener<R, T> getListener() {
        return listener;
    }

    /**
     * Returns the live map; nothing in the builder adds to it, so entries come only from callers
     * writing into this map.
     */
    public HashMap<String, String> getQueryParams() {
        return queryParams;
    }

    public R getTag() {
        return tag;
    }

    public HashMap<String, String> getFormFields() {
        return formFields;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public ProtoAdapter<T> getAdapter() {
        return adapter;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public String getPath() {
        return path;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Object getAttachment() {
        return attachment;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStreaming() {
        return streaming;
    }

    // 进度监听器接口
    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes);
    }

    /**
     * Ignores both callbacks; usable wherever a listener must be given but no result is handled.
     */
    public static class NoOpListener<R, T> implements RequestListener<R, T> {
        @Override
        public void onSuccess(@NonNull RequestData<R> request, @NonNull Response<T> response) {
            // no-op
        }

        @Override
        public void onError(int errorCode, @NonNull RequestData<R> request, @NonNull Response<T> response, @NonNull Throwable cause) {
            // no-op
        }
    }
}
