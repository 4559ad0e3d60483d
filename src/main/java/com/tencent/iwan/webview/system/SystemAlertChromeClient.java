/*
 * Chrome client for the platform WebView that posts page progress and title to a Handler and turns
 * JavaScript alerts into short toasts unless a JsDialogListener takes them. Progress goes out as
 * message 5 with the percentage in arg1, and titles go out as message 11 with the title in obj.
 * Both go through the Handler given to the constructor, so it must be non-null.
 */
package com.tencent.iwan.webview.system;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.webview.FileChooserHelper;
import com.tencent.iwan.webview.listener.JsDialogListener;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;

import java.lang.ref.WeakReference;

public class SystemAlertChromeClient extends SystemChromeClient {
    private Handler handler;
    private JsDialogListener jsAlertListener;

    public SystemAlertChromeClient(Activity activity, String sw,
                                   BaseJsApi swj, Handler h, FileChooserHelper fileChooserHandler) {
        super(activity, sw, swj, fileChooserHandler);
        handler = h;
        WeakReference<Activity> mActivity = new WeakReference<>(activity);
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, final JsResult result) {
        // If the listener returns true, the result is cancelled and the alert never reaches the
        // toast.
        if (null != jsAlertListener && jsAlertListener.onJsAlert(webview, url, message, result)) {
            result.cancel();
            return true;
        }
        // The toast is wrapped in a try so that a failure there still reaches result.confirm
        // below; an unsettled JsResult would leave the page script blocked.
        try {
            ToastUtils.showShort(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.confirm();
        return true;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        com.tencent.qqlive.module.videoreport.t.a.c.a.d().i(webView, progress);
        super.onProgressChanged(webView, progress);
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

}
