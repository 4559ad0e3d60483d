/*
 * Chrome client for the SDK WebView that forwards page progress and title to a Handler and turns
 * JavaScript alerts into long toasts. An optional JsDialogListener is asked first about each
 * alert, and only if it declines does the client show the message itself. Progress goes out as
 * message 5 with the percentage in arg1, and titles go out as message 11 with the title in obj.
 * Both callbacks post through the Handler given to the constructor, so it must not be null.
 */
package com.tencent.iwan.webview.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.webview.FileChooserHelper;
import com.tencent.iwan.webview.listener.JsDialogListener;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public class SdkAlertChromeClient extends SdkChromeClient {

    private Handler handler;
    private JsDialogListener jsAlertListener;

    /**
     * h receives all progress and title messages; the other arguments go straight to
     * SdkChromeClient.
     */
    public SdkAlertChromeClient(Activity activity, String sw, BaseJsApi swj, Handler h,
                                FileChooserHelper fileChooserHandler) {
        super(activity, sw, swj, fileChooserHandler);
        handler = h;
        WeakReference<Activity> mActivity = new WeakReference<>(activity);
    }

    /**
     * May be null, which leaves every alert to the built-in toast.
     */
    public void setJsAlertListener(JsDialogListener listener) {
        this.jsAlertListener = listener;
    }

    public void handleCustomView(View mView) {
        if (mView instanceof CustomMttWebView) {
            CustomMttWebView c = (CustomMttWebView) mView;
        }
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message,
                             JsResult result) {
        // Both branches return true, so the WebView treats the alert as handled and shows no stock
        // dialog. Each branch settles the JsResult with cancel or confirm so the page script can
        // go on.
        if (null != jsAlertListener && jsAlertListener.onJsAlertSdk(webview, url, message, result)) {
            result.cancel();
            return true;
        }
        ToastUtils.showLong(message);
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        com.tencent.qqlive.module.videoreport.t.a.c.a.d().i(webView, progress);
        super.onProgressChanged(webView, progress);
        // The base class sees the progress first and then it is posted; for example, progress 40
        // becomes a message with what 5 and arg1 40.
        Message msg = handler.obtainMessage(5);
        msg.arg1 = progress;
        msg.sendToTarget();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Message msg = handler.obtainMessage(11);
        msg.obj = title;
        msg.sendToTarget();
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

    }

}
