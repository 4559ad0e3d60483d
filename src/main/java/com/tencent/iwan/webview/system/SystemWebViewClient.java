/*
 * Page-load client for the platform WebView, built on QAPMWebViewClient, that reports load events
 * to a Handler and filters navigated urls. Start, finish and error each post a message with the
 * url once the base class has run: 2 for start, 1 for finish, and 3 for an error, with the code in
 * arg1. With injectScript on, finished pages get an Embed.js script tag appended through
 * H5Utils.evalJavascript. In shouldOverrideUrlLoading, urls that are not http(s) go out as message
 * 10 and are blocked, while http(s) urls fall to the base handling.
 */
package com.tencent.iwan.webview.system;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.webview.H5Utils;
import com.tencent.iwan.webview.listener.WebViewClientListener;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;
import com.tencent.qqlive.utils.AppUtils;

@QAPMInstrumented
public class SystemWebViewClient extends QAPMWebViewClient {

    /**
     * Must be non-null, since every load callback posts through it.
     */
    private Handler handler = null;
    /**
     * Set from the constructor's bl; on an http(s) navigation it picks what 12 when true and 4
     * when false.
     */
    private boolean loadInPlace = true;
    private boolean injectScript = false;
    /**
     * Checked first on SSL errors and navigation; while it is null, the defaults apply.
     */
    private WebViewClientListener webListener;

    public SystemWebViewClient(Handler h, boolean needInjectScript, boolean bl) {
        super(0);
        injectScript = needInjectScript;
        handler = h;
        loadInPlace = bl;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // This runs after super.onPageFinished, so document.body exists to take the new script
        // element.
        if (injectScript) {
            String js = "javascript:";
            js += "var newscript = document.createElement(\"script\"); newscript.src = \"https://static.example/js/Embed.js\"; document.body.appendChild(newscript);";
            H5Utils.evalJavascript(view, js);
            IWanLog.info("QQliveWebViewClient", "This is out web, injected javascript file Embed.js");
        }

        android.os.Message msg = handler.obtainMessage(1);
        msg.obj = url;
        msg.sendToTarget();
        IWanLog.info("QQliveWebViewClient", "onPageFinished:" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        com.tencent.qqlive.module.videoreport.t.a.c.a.d().h(view);
        super.onPageStarted(view, url, favicon);
        android.os.Message msg = handler.obtainMessage(2);
        msg.obj = url;
        msg.sendToTarget();
        IWanLog.info("QQliveWebViewClient", "onPageStarted:" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errCode, description, failingUrl);

        android.os.Message msg = handler.obtainMessage(3);
        msg.arg1 = errCode;
        msg.obj = failingUrl;
        msg.sendToTarget();
        IWanLog.info("QQliveWebViewClient", "onReceivedError-errCode:" + errCode + "  description:" + description + "  failingUrl:" + failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // When the listener returns true, it owns sslErrorHandler and must call proceed or cancel;
        // otherwise the base class decides.
        if (webListener != null && webListener.onReceivedSslError(webView, sslErrorHandler, sslError)) {

        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @RequiresApi(api = 21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This overload adds nothing to the base, so the url rules live in the string overload
        // below.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        IWanLog.info("QQliveWebViewClient", "shouldOverrideUrlLoading:" + url);

        // Only an explicit false from the listener skips the checks below.
        if ((null != webListener && !webListener.shouldOverrideUrl(url))) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        android.os.Message msg = handler.obtainMessage();
        msg.obj = url;
        // Http(s) urls stay in the WebView through the default handling.
        if (AppUtils.isHttpUrl(url)) {
            if (loadInPlace) {
                msg.what = 12;
            } else {
                msg.what = 4;
            }
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            // For example, a url that AppUtils.isHttpUrl rejects goes out as what 10 with the url
            // in obj, and returning true stops the WebView from loading it.
            msg.what = 10;
            msg.sendToTarget();
            return true;
        }
    }
}
