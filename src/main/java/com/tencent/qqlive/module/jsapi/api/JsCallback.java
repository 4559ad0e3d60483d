package com.tencent.qqlive.module.jsapi.api;

import com.tencent.qqlive.module.jsapi.util.JsApiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The page's callback of one bridge call. invoke sends the result to the WebView the call came
 * from, where the bridge script passes it to the page's callback function.
 */
public class JsCallback {

    public static class CallbackException extends Exception {
        public CallbackException(String message) {
            super(message);
        }
    }

    private final WeakReference<android.webkit.WebView> sysWebViewRef;
    private final WeakReference<com.tencent.smtt.sdk.WebView> mttWebViewRef;
    private final String callbackId;

    JsCallback(android.webkit.WebView webView, String callbackId) {
        this.sysWebViewRef = new WeakReference<>(webView);
        this.mttWebViewRef = new WeakReference<>(null);
        this.callbackId = callbackId;
    }

    JsCallback(com.tencent.smtt.sdk.WebView webView, String callbackId) {
        this.sysWebViewRef = new WeakReference<>(null);
        this.mttWebViewRef = new WeakReference<>(webView);
        this.callbackId = callbackId;
    }

    /**
     * Sends result (usually a JSON text) as the answer of this call.
     *
     * @throws CallbackException when the WebView is gone
     */
    public void invoke(String result) throws CallbackException {
        JSONObject message = new JSONObject();
        try {
            message.put("callbackId", callbackId);
            message.put("result", result);
        } catch (JSONException e) {
            throw new CallbackException(e.getMessage());
        }
        android.webkit.WebView sysWebView = sysWebViewRef.get();
        com.tencent.smtt.sdk.WebView mttWebView = mttWebViewRef.get();
        if (sysWebView != null) {
            JsApiUtils.sendMessageToJs(sysWebView, message.toString());
        } else if (mttWebView != null) {
            JsApiUtils.sendMessageToJs(mttWebView, message.toString());
        } else {
            throw new CallbackException("webview released, callback " + callbackId);
        }
    }
}
