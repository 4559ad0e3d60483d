// Stand-in for the Hippy engine (not served): the app's network for the script's fetch; the
// engine calls destroyIfNeed when it is destroyed.
package com.tencent.mtt.hippy.adapter.http;

public interface HippyHttpAdapter {
    void sendRequest(HippyHttpRequest request, HttpTaskCallback callback);

    void destroyIfNeed();

    interface HttpTaskCallback {
        void onTaskSuccess(HippyHttpRequest request, HippyHttpResponse response);

        void onTaskFailed(HippyHttpRequest request, Throwable error);
    }
}
