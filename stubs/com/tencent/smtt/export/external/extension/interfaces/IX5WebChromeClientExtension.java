// Stand-in for the X5 core's chrome-client extension (X5 is not served): the callbacks an X5
// core makes beyond the platform chrome client; without a core none of them is called.
package com.tencent.smtt.export.external.extension.interfaces;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;

import java.util.HashMap;

public interface IX5WebChromeClientExtension {
    void onBackforwardFinished(int step);

    void onHitTestResultFinished(IX5WebViewExtension extension, IX5WebViewBase.HitTestResult result);

    void onAllMetaDataFinished(IX5WebViewExtension extension, HashMap<String, String> metaData);

    void onPrepareX5ReadPageDataFinished(IX5WebViewExtension extension, HashMap<String, String> data);

    boolean onAddFavorite(IX5WebViewExtension extension, String url, String title, JsResult result);

    boolean onPermissionRequest(String origin, long resources, MediaAccessPermissionsCallback callback);

    void onX5ReadModeAvailableChecked(HashMap<String, String> data);

    Object onMiscCallBack(String method, Bundle bundle);

    boolean onSavePassword(String host, String username, String password, boolean rememberPassword,
                           Message resumeMsg);

    boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username,
                           String password, String nameElement, String passwordElement,
                           boolean isReplace);

    void openFileChooser(ValueCallback<Uri[]> callback, String acceptType, String capture);

    void onPromptScaleSaved(IX5WebViewExtension extension);

    void onColorModeChanged(long mode);

    void onPromptNotScalable(IX5WebViewExtension extension);

    boolean onPageNotResponding(Runnable runnable);

    View getVideoLoadingProgressView();

    void h5videoExitFullScreen(String id);

    void h5videoRequestFullScreen(String id);

    void requestFullScreenFlash();

    void exitFullScreenFlash();

    void jsRequestFullScreen();

    void jsExitFullScreen();

    void addFlashView(View view, ViewGroup.LayoutParams params);

    void onPrintPage();

    Context getApplicationContex();

    Object getX5WebChromeClientInstance();

    void releaseWakeLock();

    void acquireWakeLock();
}
