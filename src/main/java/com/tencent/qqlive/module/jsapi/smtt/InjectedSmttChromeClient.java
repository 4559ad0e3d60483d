/*
 * Links a WebView from the com.tencent.smtt SDK to a JsApiHandler over two channels. One is the
 * onJsPrompt hook. The other, on API 17 and later, is a Java object registered under the name
 * QQLiveJavaInterface. The handler exists only once context, jsApi and a non-empty bridge name are
 * all set, so the constructor, attachWebView and resetBridge each retry initJsHandler.
 * onProgressChanged injects the bridge script and the provider script once per page URL after
 * progress passes 25, using jsInjected and lastUrl as shared state.
 */
package com.tencent.qqlive.module.jsapi.smtt;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.qqlive.module.jsapi.JsApiLogger;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsApiHandler;
import com.tencent.qqlive.module.jsapi.api.JsScriptProvider;
import com.tencent.qqlive.module.jsapi.util.JsApiUtils;
import com.tencent.qqlive.module.videoreport.inject.webview.chrome.ChromeProgressTracker;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class InjectedSmttChromeClient extends WebChromeClient {
    private Context context;
    private WebView webView;
    private BaseJsApi jsApi;
    private String bridgeName;
    private JsApiHandler jsHandler;
    /**
     * Keeps the Java object from being registered more than once in this client's lifetime, even
     * if a different WebView is attached later.
     */
    private boolean jsInterfaceAdded = false;
    /**
     * Set after the scripts are injected and cleared on a URL change, at progress 25 or below, and
     * at 100, so the next qualifying progress event injects again.
     */
    private boolean jsInjected;
    private String lastUrl;

    public InjectedSmttChromeClient(Context context, String bridgeName, BaseJsApi jsApi) {
        this.context = context;
        this.bridgeName = bridgeName;
        this.jsApi = jsApi;
        initJsHandler();
    }

    /**
     * Methods called from page JavaScript through QQLiveJavaInterface. They reach the handler
     * through the outer client's jsHandler and webView fields.
     */
    class SmttJavaScriptBridge {
        @JavascriptInterface
        public String invoke(String message) {
            JsApiLogger.debug("InjectedChromeClient", "JavaScriptInterface invoke:"+message);
            if (null != jsHandler) {
                try {
                    String result = jsHandler.handleSmttJsMessage(webView, message);
                    // optInt gives 0 when "code" is absent, so such a reply is still returned. A
                    // code of 100, unparsable JSON or any exception falls through to the empty
                    // string.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code != 100) {
                        return jsonObject.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
    }

    public InjectedSmttChromeClient() {
    }

    /**
     * Registration waits until webView is set, so it may run first from attachWebView or from a
     * later onProgressChanged.
     */
    private void injectJsInterface(){
        if (JsApiUtils.isJellyBeanMr1OrLater()) {
            if (!jsInterfaceAdded && webView != null) {
                webView.addJavascriptInterface(new SmttJavaScriptBridge(), "QQLiveJavaInterface");
                jsInterfaceAdded = true;
            }
        }
    }

    /**
     * Replaces any existing handler each time all three inputs are valid. If any input is invalid,
     * the old handler, or null, stays in place.
     */
    private void initJsHandler() {
        if (null != context && null != jsApi && !TextUtils.isEmpty(bridgeName)) {
            jsHandler = new JsApiHandler(context, bridgeName, jsApi);
            JsScriptProvider.getScript(context);
        }
    }
    public void resetBridge(BaseJsApi jsAPi, String bridgeName) {
        this.jsApi = jsAPi;
        this.bridgeName = bridgeName;
        initJsHandler();
    }

    /**
     * Even a null or non-WebView argument still retries initJsHandler with whatever context is
     * already held.
     */
    public void attachWebView(View view) {
        if(view != null && view instanceof WebView) {
            webView = (WebView) view;
            context = webView.getContext();
            injectJsInterface();
        }

        initJsHandler();
    }

    /**
     * onJsPrompt is final, so subclasses customise prompt handling here. The default answers the
     * prompt with an empty string and reports it as handled.
     */
    public boolean handleJsPromptFallback(WebView view, String url, String message,
            String defaultValue, JsPromptResult result){
        result.confirm("");
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // A null handler, a code of 100 or a non-JSON exception all go to handleJsPromptFallback.
        // A JSONException instead confirms "" directly and skips the fallback.
        try {
            if (null != jsHandler) {
                String ret = jsHandler.handleSmttJsMessage(view, message);
                JSONObject jsonObject = new JSONObject(ret);
                int code = jsonObject.optInt("code");
                if (code != 100) {
                    result.confirm(ret);
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.confirm("");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handleJsPromptFallback(view, url, message, defaultValue, result);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ChromeProgressTracker.getInstance().onProgressChanged(view, newProgress);
        // Adopts the reporting view only when attachWebView never supplied one, so an attached
        // view is never replaced here.
        if(webView == null)
            webView = view;
        injectJsInterface();

        if(jsHandler != null) {
            jsHandler.attachSmttWebView(view);
            // Progress of 25 or less clears the flag. For example, page A injects at 30, skips at
            // 60 on the same URL, then clears at 100, so a reload of A reaching 40 injects again.
            if (newProgress > 25) {
                if (lastUrl == null || !lastUrl.equals(view.getUrl())) {
                    jsInjected = false;
                    lastUrl = view.getUrl();
                }

                if (!jsInjected) {
                    // Below KitKat the scripts go through loadUrl instead, which depends on the
                    // scripts being usable as URLs.
                    if (JsApiUtils.isKitKatOrLater()) {
                        view.evaluateJavascript(jsHandler.getBridgeScript(), null);
                        view.evaluateJavascript(JsScriptProvider.getScript(view.getContext()), null);
                    } else {
                        view.loadUrl(jsHandler.getBridgeScript());
                        view.loadUrl(JsScriptProvider.getScript(view.getContext()));
                    }
                    jsInjected = true;
                    Log.d("InjectedChromeClient"," inject js interface completely on progress " + newProgress);
                }

                if (newProgress == 100)
                    jsInjected = false;
            } else {
                jsInjected = false;
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
