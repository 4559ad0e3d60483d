package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * The outcome of one call as TransportTask2 returns it: code 0 for HTTP 200, otherwise the HTTP
 * code or an ErrorMapper code; body holds the response bytes, or null on failure.
 */
class TaskResult {
    final long requestId;
    final int code;
    final byte[] body;
    final String message;
    final Throwable throwable;
    long duration;

    TaskResult(long requestId, int code, byte[] body, String message, Throwable throwable) {
        this.requestId = requestId;
        this.code = code;
        this.body = body;
        this.message = message;
        this.throwable = throwable;
    }
}
