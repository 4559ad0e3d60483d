/*
 * Static helpers that run JavaScript in either an android.webkit WebView or a com.tencent.smtt
 * WebView, with one overload per view type. callJs, callJsWithParam and sendMessageToJs build a
 * "javascript:" string and pass it to executeJs. executeJs calls loadUrl below KitKat and
 * otherwise posts evaluateJavascript to the view's thread. The other helpers read an asset as
 * UTF-8 text, read or reload a view's URL with a null check, and test the SDK level.
 */
package com.tencent.qqlive.module.jsapi.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.JsApiLogger;

import java.io.IOException;
import java.io.InputStream;

public class JsApiUtils {
    public static boolean debugMode = false;

    /**
     * Wraps the call in a JavaScript try/catch so a missing or throwing function is ignored. For
     * example, "foo" becomes javascript:try{foo();}catch(e){}.
     */
    public static void callJs(WebView webView, String callFucName) {
        JsApiLogger.info("JSApiUtils", "callJSFunction " + callFucName);
        executeJs(webView, "javascript:try{" + callFucName + "();}catch(e){}");
    }

    /**
     * The function receives the percent-encoded text as a single-quoted string literal. For
     * example, param "a b" arrives as 'a%20b', and the page must decode it itself.
     */
    public static void callJsWithParam(WebView webview, String callJsFuncName, String param) {
        JsApiLogger.info( "JSApiUtils", "callJSFunction " + callJsFuncName + " param: " + param);
        executeJs(webview, "javascript:try{" + callJsFuncName + "('" + Uri.encode(param) + "');}catch(e){}");
    }

    public static void callJs(com.tencent.smtt.sdk.WebView view, String callFucName) {
        JsApiLogger.info( "JSApiUtils", "callJSFunction " + callFucName);
        executeJs(view, "javascript:try{" + callFucName + "();}catch(e){}");
    }

    public static void callJsWithParam(com.tencent.smtt.sdk.WebView view, String callJsFuncName, String param) {
        JsApiLogger.info( "JSApiUtils", "callJSFunction " + callJsFuncName + " param: " + param);
        executeJs(view, "javascript:try{" + callJsFuncName + "('" + Uri.encode(param) + "');}catch(e){}");
    }

    /**
     * Sizes the buffer from available() and decodes it with one read as UTF-8. Any exception is
     * printed and leaves the result as "". The stream is closed in finally whether or not reading
     * succeeded.
     */
    public static String readAssetFile(Context pContext, String pFileName) {
        String result="";
        InputStream inputStream = null;
        try {
            inputStream = pContext.getResources().getAssets().open(pFileName);
            int length = inputStream.available();

            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            result = new String(buffer,"UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static String getWebViewUrl(WebView webView) {
        return webView != null ? webView.getUrl() : null;
    }

    public static String getWebViewUrl(com.tencent.smtt.sdk.WebView webView) {
        return webView != null ? webView.getUrl() : null;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * A null view or an empty script is ignored. On KitKat and later the call is posted to the
     * view's queue rather than run on the caller's thread. The version guard inside run keeps
     * evaluateJavascript behind a KitKat check. The caller's "javascript:" prefix is passed
     * through, where it parses as a JavaScript statement label.
     */
    public static void executeJs(final WebView view, final String js) {
        if(view == null || TextUtils.isEmpty(js))
            return;
        if(!isKitKatOrLater()) {
            view.loadUrl(js);
        } else {
            view.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    if(!isKitKatOrLater())
                        return;
                    view.evaluateJavascript(js, null);
                }
            });
        }
    }

    /**
     * Same dispatch as the android.webkit overload, but for the smtt WebView type.
     */
    public static void executeJs(final com.tencent.smtt.sdk.WebView view, final String js) {
        if(view == null || TextUtils.isEmpty(js))
            return;
        if(!isKitKatOrLater()) {
            view.loadUrl(js);
        } else {
            view.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    if(!isKitKatOrLater())
                        return;
                    view.evaluateJavascript(js, null);
                }
            });
        }
    }

    public static void sendMessageToJs(WebView webView, String msg) {
        if(webView == null)
            return;
        // msg is inserted without quoting, so it must already be a JavaScript expression. For
        // example, {"a":1} yields TenvideoJSBridge._handleMessageFromQQLive({"a":1}).
        String currentUrlJsonName = "javascript:TenvideoJSBridge._handleMessageFromQQLive(" + msg + ")";
        JsApiLogger.debug("JSApiUtils", currentUrlJsonName);
        try {
            // Exceptions from executeJs are logged and not rethrown, so callers never see a
            // failure.
            executeJs(webView, currentUrlJsonName);
        } catch (Exception e) {
            JsApiLogger.error("JSApiUtils", e);
        }
    }
    public static void sendMessageToJs(com.tencent.smtt.sdk.WebView webView, String msg) {
        if(webView == null)
            return;
        String currentUrlJsonName = "javascript:TenvideoJSBridge._handleMessageFromQQLive(" + msg + ")";
        JsApiLogger.debug("JSApiUtils", currentUrlJsonName);
        try {
            executeJs(webView, currentUrlJsonName);
        } catch (Exception e) {
            JsApiLogger.error("JSApiUtils", e);
        }
    }

    public static void reloadWebView(WebView webView) {
        if(webView != null)
            webView.reload();
    }

    public static void reloadWebView(com.tencent.smtt.sdk.WebView webView) {
        if(webView != null)
            webView.reload();
    }

    // 检测当前安卓版本是否支持JavaScriptInterface机制
    public static boolean isJellyBeanMr1OrLater() {
        // From API 17, only methods annotated with @JavascriptInterface are exposed to page
        // script, and both chrome clients gate registration on this check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
