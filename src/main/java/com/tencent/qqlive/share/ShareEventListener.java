/*
 * Receives share outcomes, each tagged with a request id and the shared content.
 */
package com.tencent.qqlive.share;

public interface ShareEventListener {
    void onSuccess(int requestId, ShareContent content);

    void onCancel(int requestId, ShareContent content);

    void onError(int requestId, int error, ShareContent content, String message);
}
