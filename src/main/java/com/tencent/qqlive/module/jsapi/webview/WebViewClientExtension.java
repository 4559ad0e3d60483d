/*
 * Bridges the X5 web view's extension callbacks to a CustomMttWebView that is held only weakly.
 * The constructor registers the inner WebViewCallbackClient on the view. This extension's own
 * scroll and touch overrides forward to that same client, so both entry paths share one lookup.
 * Each client method fetches the view from the weak reference on every call. Once the view has
 * been collected, void callbacks do nothing and boolean ones return false. The remaining
 * chrome-client extension callbacks are stubs that return fixed values and never reach the view.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;
import com.tencent.smtt.sdk.WebViewCallbackClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WebViewClientExtension extends ProxyWebViewClientExtension implements IX5WebChromeClientExtension {
    /**
     * A weak reference means holding this extension does not keep the web view reachable; every
     * use must handle get() returning null.
     */
    private WeakReference<CustomMttWebView> webViewRef;

    /**
     * The webView passed in must be non-null: getWebView() is dereferenced straight away on the
     * next lines.
     */
    public WebViewClientExtension(CustomMttWebView webView) {
        webViewRef = new WeakReference<>(webView);
        // callbackClient is already set here even though it is declared below, because field
        // initializers run before the constructor body.
        getWebView().setWebViewCallbackClient(callbackClient);
    }

    // Forwards the X5 view callbacks to the web view, if it is still alive
    private WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        @Override
        public void computeScroll(View view) {
            // The referent is read once into a local, so the null check and the call use the same
            // object even if the reference is cleared between them.
            CustomMttWebView webView = getWebView();
            if (webView == null) return;
            webView.callSuperComputeScroll(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
            CustomMttWebView webView = getWebView();
            // With no live view, false tells the caller the event was not handled.
            if (webView == null) return false;
            return webView.callSuperDispatchTouchEvent(motionEvent, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
            CustomMttWebView webView = getWebView();
            if (webView == null) return false;
            return webView.callSuperOnInterceptTouchEvent(motionEvent, view);
        }

        @Override
        public void onOverScrolled(int i, int i1, boolean clampedX, boolean clampedY, View view) {
            CustomMttWebView webView = getWebView();
            if (webView == null) return;
            webView.callSuperOnOverScrolled(i, i1, clampedX, clampedY, view);
        }

        @Override
        public void onScrollChanged(int i, int i1, int i2, int i3, View view) {
            CustomMttWebView webView = getWebView();
            if (webView == null) return;
            // Unlike the callSuper* forwards, scroll changes go to the view's notifyScrollChanged.
            webView.notifyScrollChanged(i, i1, i2, i3, view);
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent, View view) {
            CustomMttWebView webView = getWebView();
            if (webView == null) return false;
            // Touch events go to handleTouchEvent rather than a callSuper method, so the view
            // decides the return value.
            return webView.handleTouchEvent(motionEvent, view);
        }

        @Override
        public boolean overScrollBy(int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, boolean isTouchEvent, View view) {
            CustomMttWebView webView = getWebView();
            if (webView == null) return false;
            // Over-scroll is routed to handleOverScrollBy, and its boolean result is returned as
            // is.
            return webView.handleOverScrollBy(i, i1, i2, i3, i4, i5, i6, i7, isTouchEvent, view);
        }

        @Override
        public void invalidate() {

        }
    };

    private CustomMttWebView getWebView() {
        return webViewRef.get();
    }

    @Override
    public void computeScroll(View view) {
        // Delegating to callbackClient gives this path the same weak-reference null check as the
        // callbacks X5 sends to the client directly.
        callbackClient.computeScroll(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
        return callbackClient.dispatchTouchEvent(motionEvent, view);
    }

    @Override
    public void onHitTestResultForPluginFinished(IX5WebViewExtension iX5WebViewExtension, IX5WebViewBase.HitTestResult hitTestResult, Bundle bundle) {
        hitTestResult.getData();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
        return callbackClient.onInterceptTouchEvent(motionEvent, view);
    }

    @Override
    public void onOverScrolled(int i, int i1, boolean clampedX, boolean clampedY, View view) {
        callbackClient.onOverScrolled(i, i1, clampedX, clampedY, view);
    }

    @Override
    public void onScrollChanged(int i, int i1, int i2, int i3, View view) {
        callbackClient.onScrollChanged(i, i1, i2, i3, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent, View view) {
        return callbackClient.onTouchEvent(motionEvent, view);
    }

    @Override
    public boolean overScrollBy(int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, boolean isTouchEvent, View view) {
        return callbackClient.overScrollBy(i, i1, i2, i3, i4, i5, i6, i7, isTouchEvent, view);
    }

    /**
     * From here on every callback is a no-op or returns a fixed value (false, null, or true for
     * onPermissionRequest), and none touches the web view.
     */
    @Override
    public void onBackforwardFinished(int i) {

    }

    @Override
    public void onHitTestResultFinished(IX5WebViewExtension iX5WebViewExtension, IX5WebViewBase.HitTestResult hitTestResult) {

    }

    @Override
    public void onAllMetaDataFinished(IX5WebViewExtension iX5WebViewExtension, HashMap<String, String> hashMap) {

    }

    @Override
    public void onPrepareX5ReadPageDataFinished(IX5WebViewExtension iX5WebViewExtension, HashMap<String, String> hashMap) {

    }

    @Override
    public boolean onAddFavorite(IX5WebViewExtension iX5WebViewExtension, String s, String s1, JsResult jsResult) {
        return false;
    }

    @Override
    public boolean onPermissionRequest(String s, long l, MediaAccessPermissionsCallback mediaAccessPermissionsCallback) {
        return true;
    }

    @Override
    public void onX5ReadModeAvailableChecked(HashMap<String, String> hashMap) {

    }

    @Override
    public Object onMiscCallBack(String s, Bundle bundle) {
        return null;
    }

    @Override
    public boolean onSavePassword(String s, String s1, String s2, boolean b, Message message) {
        return false;
    }

    @Override
    public boolean onSavePassword(ValueCallback<String> valueCallback, String s, String s1, String s2, String s3, String s4, boolean b) {
        return false;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri[]> valueCallback, String s, String s1) {

    }

    @Override
    public void onPromptScaleSaved(IX5WebViewExtension iX5WebViewExtension) {

    }

    @Override
    public void onColorModeChanged(long l) {

    }

    @Override
    public void onPromptNotScalable(IX5WebViewExtension iX5WebViewExtension) {

    }

    @Override
    public boolean onPageNotResponding(Runnable runnable) {
        return false;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void h5videoExitFullScreen(String s) {

    }

    @Override
    public void h5videoRequestFullScreen(String s) {

    }

    @Override
    public void requestFullScreenFlash() {

    }

    @Override
    public void exitFullScreenFlash() {

    }

    @Override
    public void jsRequestFullScreen() {

    }

    @Override
    public void jsExitFullScreen() {

    }

    @Override
    public void addFlashView(View view, ViewGroup.LayoutParams layoutParams) {

    }

    @Override
    public void onPrintPage() {

    }

    @Override
    public Context getApplicationContex() {
        return null;
    }

    @Override
    public Object getX5WebChromeClientInstance() {
        return null;
    }

    @Override
    public void releaseWakeLock() {

    }

    @Override
    public void acquireWakeLock() {

    }
}
