/*
 * Shows a captcha page in a WebView inside a dialog and exchanges data with it through a
 * JavaScript bridge. The caller sets deliveryData before showing. The page reads it through
 * getDeliveryData, may request a size through readyCallback, and ends with finishCallback, which
 * stores the result and dismisses the dialog. CaptchaWebViewClient hides the loading view when a
 * page finishes and limits navigation. A page alert dismisses the dialog and may show its message
 * in a reminder dialog.
 */
package com.tencent.iwan.framework.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.iwan.framework.R;
import com.tencent.iwan.framework.databinding.CaptchaDialogBinding;
import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.module.videoreport.inject.webview.client.WebViewReporter;
import com.tencent.qqlive.utils.AppUtils;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptchaCheckDialog extends SafeDialog {
    private final Activity activity;
    /**
     * Text the page returns through finishCallback; it stays empty until then.
     */
    private String result;
    /**
     * Handed to the page when it asks; null unless set before that.
     */
    private String deliveryData;
    private CaptchaDialogBinding binding;

    public CaptchaCheckDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.result = "";
    }

    // Falls back to the common dialog theme when the theme argument is masked out.
    public CaptchaCheckDialog(Activity activity, int theme, int mask, DefaultConstructorMarker marker) {
        this(activity, (mask & 2) != 0 ? R.style.CommonDialog : theme);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getDeliveryData() {
        return this.deliveryData;
    }

    public final void setResult(String str) {
        this.result = str;
    }

    public final void setDeliveryData(String str) {
        this.deliveryData = str;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CaptchaDialogBinding inflated = CaptchaDialogBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        setContentView(inflated.getRoot());
        WebView webView = this.binding.captchaWeb;
        // A transparent background lets only the page content show over the dialog theme.
        webView.setBackgroundColor(0);
        webView.setBackgroundResource(R.color.transparent);
        setCanceledOnTouchOutside(false);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // No cache, so every load fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The loading view stays up until CaptchaWebViewClient.onPageFinished hides it.
        this.binding.captchaLoading.show();
        // Page scripts reach the bridge under the name JsBridge.
        webView.addJavascriptInterface(new CaptchaJsBridge(this), "JsBridge");
        webView.setWebViewClient(new CaptchaWebViewClient(webView, this));
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                try {
                    IWanLog.debug("CaptchaCheckDialog", "onJsAlert:" + message);
                    CaptchaCheckDialog captchaCheckDialog = CaptchaCheckDialog.this;
                    captchaCheckDialog.dismiss();
                    if (Objects.equals(message, "用户手动取消")) {
                        return true;
                    }
                    RemindDialog.Builder builder = new RemindDialog.Builder(captchaCheckDialog.getActivity());
                    builder.setPlainMessage(message);
                    builder.setPositiveButton("确定", (dialogInterface, which) -> {
                        JsResult jsResult2 = jsResult;
                        if (jsResult2 != null) {
                            jsResult2.confirm();
                        }
                        dialogInterface.dismiss();
                    });
                    builder.build().show();
                    return true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return true;
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                WebViewReporter.getInstance().onProgressChanged(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // Loaded only after the bridge and both clients are installed, so the first page can use
        // them.
        webView.loadUrl("https://app.example/newapp/captcha/index.html");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the WebView when the dialog window goes away; it cannot load pages after this.
        this.binding.captchaWeb.destroy();
    }

    /**
     * The page calls these JavascriptInterface methods on a WebView background thread, not on the
     * UI thread.
     */
    public static final class CaptchaJsBridge {
        private final CaptchaCheckDialog dialog;

        public CaptchaJsBridge(CaptchaCheckDialog captchaCheckDialog) {
            this.dialog = captchaCheckDialog;
        }

        @JavascriptInterface
        public final String getDeliveryData() {
            return this.dialog.getDeliveryData();
        }

        @JavascriptInterface
        public final void finishCallback(String result) {
            dialog.setResult(result);
            dialog.dismiss();
        }

        @JavascriptInterface
        public final void readyCallback(String data) throws JSONException {
            int width = 0;
            int height = 0;
            if (!(data == null || data.length() == 0)) {
                JSONObject jSONObject = new JSONObject(data);
                JSONObject optJSONObject = jSONObject.optJSONObject("sdkView");
                if (optJSONObject != null) {
                    width = optJSONObject.optInt("width");
                }
                if (optJSONObject != null) {
                    height = optJSONObject.optInt("height");
                }
                if (width != 0 && height != 0) {
                    CaptchaCheckDialog.access$postWebViewSize(this.dialog, width, height);
                }
            }
        }
    }

    /**
     * Posts to the WebView's queue because the bridge call arrives off the UI thread.
     */
    private final void postWebViewSize(int width, int height) {
        this.binding.captchaWeb.post(() -> setWebViewLayoutParams(this, width, height));
    }

    /**
     * Converts the page's width and height with AppUtils.dpToPx before applying them. Any
     * exception is printed and the old size is kept.
     */
    private static final void setWebViewLayoutParams(CaptchaCheckDialog captchaCheckDialog, int width, int height) {
        try {
            captchaCheckDialog.binding.captchaWeb.setLayoutParams(
                    new FrameLayout.LayoutParams(AppUtils.dpToPx(width), AppUtils.dpToPx(height)));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Static pass-throughs that let the bridge and CaptchaWebViewClient reach the dialog's private
     * members.
     */
    public static final void access$postWebViewSize(CaptchaCheckDialog captchaCheckDialog, int width, int height) {
        captchaCheckDialog.postWebViewSize(width, height);
    }

    public static final CaptchaDialogBinding access$getBinding(CaptchaCheckDialog captchaCheckDialog) {
        return captchaCheckDialog.binding;
    }
}
