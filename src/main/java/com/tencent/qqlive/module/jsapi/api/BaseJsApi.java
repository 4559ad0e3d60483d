package com.tencent.qqlive.module.jsapi.api;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.module.jsapi.JsApiLogger;
import com.tencent.qqlive.module.jsapi.util.JsApiUtils;

import java.lang.ref.WeakReference;

/**
 * Base of the objects a page calls through the bridge: its public {@link JsApiMethod} methods
 * are found by name by {@link JsApiHandler}. It knows the context it is attached to and the
 * WebView it serves, and answers the page through a {@link JsCallback}.
 */
public class BaseJsApi {
    private static final String TAG = "BaseJsApi";

    private static final String SUCCESS = "{\"errCode\":0, \"errMsg\":\"\", \"result\":{}}";
    private static final String PARAM_ERROR = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
    private static final String APP_ERROR = "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}";

    // Activity states sent to the page by notifyActivityState.
    private static final String EVENT_ACTIVITY_STATE = "onActivityStateChanged";

    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private WeakReference<android.webkit.WebView> sysWebViewRef = new WeakReference<>(null);
    private WeakReference<com.tencent.smtt.sdk.WebView> mttWebViewRef = new WeakReference<>(null);

    public void rebindAttachedContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    Context getAttachedContext() {
        return contextRef.get();
    }

    public Activity getActivity() {
        Context context = contextRef.get();
        return context instanceof Activity ? (Activity) context : null;
    }

    void attachWebView(android.webkit.WebView webView) {
        sysWebViewRef = new WeakReference<>(webView);
    }

    void attachWebView(com.tencent.smtt.sdk.WebView webView) {
        mttWebViewRef = new WeakReference<>(webView);
    }

    public android.webkit.WebView getSysWebView() {
        return sysWebViewRef.get();
    }

    public com.tencent.smtt.sdk.WebView getMttWebView() {
        return mttWebViewRef.get();
    }

    /**
     * Reloads the page this object serves.
     */
    public void reload() {
        JsApiUtils.reloadWebView(getSysWebView());
        JsApiUtils.reloadWebView(getMttWebView());
    }

    /**
     * Tells the page that its host activity changed state (the caller's code, e.g. 1 paused,
     * 2 resumed): the page's listeners of "onActivityStateChanged" get it as params.
     */
    public void notifyActivityState(int state) {
        String message = new JsMessage("event", EVENT_ACTIVITY_STATE, String.valueOf(state)).toString();
        JsApiUtils.sendMessageToJs(getSysWebView(), message);
        JsApiUtils.sendMessageToJs(getMttWebView(), message);
    }

    /**
     * The page is gone: the WebView and context are let go.
     */
    public void onDestroy() {
        sysWebViewRef = new WeakReference<>(null);
        mttWebViewRef = new WeakReference<>(null);
        contextRef = new WeakReference<>(null);
    }

    protected void callbackToH5(JsCallback callback, String result) {
        if (callback == null) {
            return;
        }
        try {
            callback.invoke(result);
        } catch (JsCallback.CallbackException e) {
            JsApiLogger.error(TAG, e);
        }
    }

    protected void callbackSuccessToH5(JsCallback callback) {
        callbackToH5(callback, SUCCESS);
    }

    protected void callbackParamError(JsCallback callback) {
        callbackToH5(callback, PARAM_ERROR);
    }

    protected void callbackAppError(JsCallback callback) {
        callbackToH5(callback, APP_ERROR);
    }
}
