/*
 * Mutable holder for one request's result, filled through setters while a RequestTask runs: status
 * code, content type, raw body bytes, the parsed value of type T, the okhttp Response and an extra
 * object. RequestTask.finish calls close() at the end of each run.
 */
package com.tencent.iwan.network.api;

import androidx.annotation.Nullable;

import java.util.Map;

public class Response<T> {

    private String contentType;
    private int statusCode;
    @Nullable
    private okhttp3.Response responseBody;
    private byte[] body;
    private T parsed;

    private Object extra;

    @Nullable
    public byte[] getBody() {
        return this.body;
    }

    @Nullable
    public T getParsed() {
        return this.parsed;
    }

    /**
     * Returns the literal text "body null" instead of null when there is no body, otherwise
     * decodes the bytes as UTF-8; after close() it always returns that text.
     */
    public String getBodyString() {
        if (this.body == null) {
            return "body null";
        }
        return new String(this.body, kotlin.text.Charsets.UTF_8);
    }

    @Nullable
    public String getContentType() {
        return this.contentType;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Nullable
    public okhttp3.Response getResponseBody() {
        return this.responseBody;
    }

    public Object getExtra() {
        return this.extra;
    }

    /**
     * Drops the byte body and closes the underlying response body. parsed, contentType and statusCode
     * are kept.
     */
    public void close() {
        this.body = null;
        okhttp3.Response responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setParsed(T parsed) {
        this.parsed = parsed;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHeaders(Map<String, String> map) {
    }

    public void setStatusCode(int i) {
        this.statusCode = i;
    }

    public void setReserved(int i) {
    }

    public void setResponseBody(okhttp3.Response responseBody) {
        this.responseBody = responseBody;
    }

    public Response<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }
}
