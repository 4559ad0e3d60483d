/*
 * Follows the captcha page's loading on behalf of the dialog. It reports page starts, hides the
 * dialog's loading view when a page finishes, cancels loads that have certificate errors, and
 * keeps https navigation inside the same WebView.
 */
package com.tencent.iwan.framework.ui.dialog;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.iwan.log.IWanLog;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;
import com.tencent.qqlive.module.videoreport.inject.webview.client.WebViewReporter;

@QAPMInstrumented
public final class CaptchaWebViewClient extends QAPMWebViewClient {
    final CaptchaCheckDialog dialog;
    final WebView webView;

    CaptchaWebViewClient(WebView view, CaptchaCheckDialog captchaCheckDialog) {
        super(0);
        this.webView = view;
        this.dialog = captchaCheckDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Depends on the dialog's binding, which onCreate sets before it installs this client.
        CaptchaCheckDialog.access$getBinding(this.dialog).captchaLoading.hide();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        IWanLog.error("captcha", "ssl error");
        if (sslErrorHandler != null) {
            // Cancelling stops the load instead of continuing despite the certificate error.
            sslErrorHandler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        if (webResourceRequest != null) {
            // Non-https navigations are blocked by returning true. An https one is loaded
            // explicitly into the dialog's WebView, and true is returned so it loads once.
            if (!"https".equalsIgnoreCase(webResourceRequest.getUrl().getScheme())) {
                return true;
            }
            this.webView.loadUrl(webResourceRequest.getUrl().toString());
            return true;
        }
        // A null request falls through to the default handling.
        return super.shouldOverrideUrlLoading(view, webResourceRequest);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        // The page start is reported before the superclass handles it.
        WebViewReporter.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, bitmap);
    }
}
