/*
 * Builds and configures one web view, using the Mtt core when WebViewModule reports it initialized
 * and the system core otherwise, then exposes wrapped lifecycle and navigation calls on it. The
 * constructor does all of the setup: it creates the CustomWebView and applies cache, zoom,
 * storage, file-access and user-agent settings. It also removes the search-box JavaScript bridge,
 * wires download and scroll forwarding, and syncs cookies through H5Utils. Listeners are read when
 * each event fires, so setDownloadListener and setScrollListener may be called after construction.
 * Most public methods catch and log exceptions from the view instead of throwing.
 */
package com.tencent.iwan.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.module.jsapi.settings.WebSettingsApi;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.jsapi.webview.ScrollByCallback;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.StackTraceUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;

public class H5InitHelper {

    private CustomWebView webView;
    private ScrollListener scrollListener;
    /**
     * One of three conditions checked on every over-scroll before the event is forwarded to
     * scrollListener.
     */
    private boolean scrollCallbackEnabled = true;
    /**
     * Read inside createWebView; when false on the Mtt core, the vertical track drawable is
     * cleared.
     */
    private boolean verticalScrollbarVisible = true;

    public H5InitHelper(Context context, boolean cacheEnabled, String userAgent, boolean jsScrollCallbackEnable, boolean verticalScrollbarVisible) {
        // Must be assigned before setupWebView runs, because createWebView reads it while building
        // the Mtt view.
        this.verticalScrollbarVisible = verticalScrollbarVisible;
        setupWebView(context, cacheEnabled, userAgent, jsScrollCallbackEnable);
    }

    /**
     * Copied from jsScrollCallbackEnable during creation; it is the constructor-time switch for
     * scroll forwarding.
     */
    private boolean scrollByEnabled = false;

    /**
     * Downloads from either core are forwarded here; while it is null, download requests are
     * dropped.
     */
    private DownloadListener downloadListener = null;

    /**
     * Appends the app marker once: "Mozilla/5.0 ..." becomes "Mozilla/5.0 ... IwanBrowser/" plus
     * the short version name, while a string already containing "IwanBrowser/" is returned
     * unchanged, so repeated calls do not stack markers.
     */
    private String updateWebViewUA(String ua) {
        if (!ua.contains("IwanBrowser/")) {
            ua += " IwanBrowser/" + AppUtils.getShortVersionName();
        }
        return ua;
    }

    private void setupWebView(Context context, boolean cacheEnabled, String userAgent, boolean jsScrollCallbackEnabled) {
        createWebView(context, cacheEnabled, userAgent, jsScrollCallbackEnabled);
    }

    /* create the web view (Mtt or Sys core) and apply its settings */
    private void createWebView(Context context, boolean cacheEnabled, String userAgent, boolean jsScrollCallbackEnabled) {
        scrollByEnabled = jsScrollCallbackEnabled;
        // Forwarding happens only when scrollByEnabled, scrollCallbackEnabled and a non-null
        // listener all hold; the arguments are passed through unchanged.
        ScrollByCallback scrollByCallback = new ScrollByCallback() {
            @Override
            public boolean onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                if (scrollByEnabled && scrollCallbackEnabled && scrollListener != null) {
                    scrollListener.onScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                }
                return true;
            }
        };

        // The integer given to CustomWebView selects the core, 1 for Mtt and 0 for the system
        // view, matching the getCoreType checks further down.
        if (WebViewModule.isInitialized()) {
            Logger2.traceInfo("H5InitHelper", "WebView Core Type", "Mtt");
            webView = new CustomWebView(context, 1);
            if (!verticalScrollbarVisible){
                com.tencent.smtt.sdk.WebView mttWebView = (CustomMttWebView)webView.getWebView();
                IX5WebViewExtension ext = mttWebView.getX5WebViewExtension();
                // The extension can be absent, in which case the scrollbar track is left as it is.
                if (ext!=null){
                    ext.setVerticalTrackDrawable(null);
                }
            }
        } else {
            Logger2.traceInfo("H5InitHelper", "WebView Core Type", "Sys");
            webView = new CustomWebView(context, 0);
        }

        webView.setScrollByCallBack(scrollByCallback);
        // Over-scroll effects are turned off for both cores.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettingsApi webSettings = webView.getSettings();

        // When the view returns no settings, the whole block is skipped and cache mode and user
        // agent keep the core's defaults.
        if (null != webSettings) {

            // Both cores receive the Mtt SDK cache constants through the shared WebSettingsApi
            // wrapper.
            if (cacheEnabled) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);/* default cache and download from network*/
            } else {
                //文件不会缓存
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

            /* narrow columns layout */
            if (webView.getCoreType() == 1) {
                // Each core has its own layout enum, so the Mtt or the android.webkit constant is
                // picked by core type.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            } else {
                webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }
            webSettings.setAllowFileAccess(true);/* support file:// */
            webSettings.setDatabaseEnabled(true);/* support database storage */
            webSettings.setBuiltInZoomControls(true);/* support page zoom */
            webSettings.setSupportZoom(true);
            webSettings.setTextZoom(100);/* set text default zoom rate,ratio 100%*/
            webSettings.setDisplayZoomControls(false);/* remove the zoom seek tools*/
            webSettings.setJavaScriptEnabled(true);/* enable js*/
            webSettings.setUseWideViewPort(true);/* use wide viewport*/
            webSettings.setAppCacheEnabled(true);/* enable app cache*/
            webSettings.setSupportMultipleWindows(false);/* single window*/
            webSettings.setDomStorageEnabled(true);/* support dom storage*/
            webSettings.setGeolocationEnabled(true);/* support geo location*/
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);/* set app cache as MAX_VALUE*/
            webSettings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());/* set app cache path*/
            webSettings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());/* set database cache path*/
            webSettings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());/* set geolocation cache path*/
            webSettings.setLoadWithOverviewMode(true);/* load pages in overview mode*/
            /* no access from file:// urls */
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // Pages loaded over HTTPS may not load HTTP subresources.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // A non-blank agent other than the literal "default" replaces the core's agent;
            // "default" keeps the core's own agent untouched; a null or blank value takes the
            // core's agent and appends the IwanBrowser marker.
            if (isNonBlank(userAgent)) {
                if (!userAgent.equals("default")) {
                    webSettings.setUserAgentString(userAgent);
                }
            } else {
                String ua = getUserAgent();
                ua = updateWebViewUA(ua);
                webSettings.setUserAgentString(ua);
            }
            // Plugin, form, password and render-priority settings are applied only to the system
            // core.
            if (webView.getCoreType() == 0) {
                webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
                webSettings.setSaveFormData(false);/* prohibit save form tips*/
                webSettings.setSavePassword(false);/* prohibit save password*/
                webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);/* set priority*/
            }

        }

        // Per-core wiring: each core gets bridge removal, scrollbar style, download forwarding and
        // cookie sync, and the system core also takes focus and a long-click handler.
        if (webView.getCoreType() == 1) {
            CustomMttWebView mttWebView = ((CustomMttWebView) webView.getWebView());
            removeSearchBoxBridgeMtt(mttWebView);//处理接口风险
            mttWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Adapts the Mtt download interface so callers register a single android.webkit
            // DownloadListener for both cores.
            mttWebView.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });//增加下载支持
            // Grants third-party cookies on this Mtt view and fills the system cookie store as
            // well.
            H5Utils.syncCookiesForMtt(mttWebView.getContext(), mttWebView);
        } else {
            CustomSysWebView sysWebView = ((CustomSysWebView) webView.getWebView());
            sysWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            sysWebView.requestFocus();/* all the set work, request focus on the end*/
            sysWebView.setFocusableInTouchMode(true);
            removeSearchBoxBridge(sysWebView);
            sysWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });
            // Runs the instrumentation hooks, then returns true so every long click on the system
            // view is consumed.
            sysWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    QAPMActionInstrumentation.onLongClickEventEnter(view, this);
                    QAPMActionInstrumentation.onLongClickEventExit();
                    return true;
                }
            });
            H5Utils.syncCookies(sysWebView.getContext(), sysWebView);
        }
    }

    /**
     * Blank means null or whitespace only, e.g. "  " counts as blank.
     */
    private static boolean isNonBlank(String text) {
        return (text != null) && (text.trim().length() > 0);
    }

    /**
     * Empty input is ignored. For URLs containing the portal domain fragment, the marker-appended
     * agent is reapplied before loading; other URLs keep whatever agent is already set.
     */
    private void loadUrlInternal(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String userAgent = null;
        if (url.contains(".portal.example")) {
            userAgent = updateWebViewUA(getUserAgent());
        }
        WebSettingsApi settings = webView.getSettings();
        // userAgent stays null for other URLs, so the settings are left alone.
        if (settings != null && !TextUtils.isEmpty(userAgent)) {
            settings.setUserAgentString(userAgent);
        }
        try {
            // The helper may evaluate a javascript: URL as script instead of navigating; any
            // exception is logged, not thrown.
            H5Utils.loadUrlOrScript(webView, url);
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    /**
     * Removes the "searchBoxJavaBridge_" interface on Honeycomb and above; null views and older
     * versions are skipped, and exceptions are logged.
     */
    public static void removeSearchBoxBridge(WebView webView) {
        if (AndroidUtils.hasHoneycomb() && null != webView) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            } catch (Exception e) {
                IWanLog.error("AndroidUtils", StackTraceUtils.getStackTraceString(e));
            }
        }
    }

    /**
     * Same removal for a view backed by the Mtt core.
     */
    public static void removeSearchBoxBridgeMtt(com.tencent.smtt.sdk.WebView webView) {
        if (AndroidUtils.hasHoneycomb() && null != webView) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            } catch (Exception e) {
                IWanLog.error("AndroidUtils", StackTraceUtils.getStackTraceString(e));
            }
        }
    }

    /**
     * 设置download回调
     *
     * @param downloadListener download listener
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Receives the raw over-scroll arguments from ScrollByCallback, but only while forwarding is
     * enabled.
     */
    public interface ScrollListener {
        void onScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                        int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    /**
     * 设置sys chrome client回调
     *
     * @param mttChromeClient sys chrome client
     */
    public void setWebChromeClient(WebChromeClient mttChromeClient) {
        webView.setWebChromeClient(mttChromeClient);
    }

    public void setWebChromeClientMtt(com.tencent.smtt.sdk.WebChromeClient mttChromeClient) {
        webView.setWebChromeClient(mttChromeClient);
    }

    /**
     * 设置sys web client
     *
     * @param sysWebViewClient sys web client
     */
    public void setWebViewClient(WebViewClient sysWebViewClient) {
        webView.setWebViewClient(sysWebViewClient);
    }

    /**
     * 设置mtt web client
     *
     * @param mttWebViewClient mtt web client
     */
    public void setWebViewClientMtt(com.tencent.smtt.sdk.WebViewClient mttWebViewClient) {
        webView.setWebViewClient(mttWebViewClient);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void stopLoading() {
        try {
            webView.stopLoading();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    /**
     * Returns false when the view throws, so callers treat a failure as having no history.
     */
    public boolean canGoBack() {
        try {
            return webView.canGoBack();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
        return false;
    }

    public void clearCache(boolean force) {
        try {
            webView.clearCache(force);
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }

    }

    public void clearHistory() {
        try {
            webView.clearHistory();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    public void clearView() {
        try {
            webView.clearView();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    public void onDestroyWebView() {
        try {
            webView.destroy();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    public void freeMemory() {
        try {
            webView.freeMemory();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    public CustomWebView getCustomWebView() {
        return webView;
    }

    /**
     * Returns an empty string when reading the agent throws, for example when there are no
     * settings; updateWebViewUA then yields only the marker with a leading space.
     */
    public String getUserAgent() {
        String ua = "";
        try {
            ua = webView.getSettings().getUserAgentString();
        } catch (Throwable e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
        return ua;
    }

    public void goBack() {
        try {
            webView.goBack();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    /**
     * Input failing isValidUrl, including null or empty, loads about:blank instead of being
     * ignored.
     */
    public void loadUrl(String url) {
        //判断url是否合法
        if (H5Utils.isValidUrl(url)) {
            loadUrlInternal(url);
        } else {
            //加载空白界面
            loadUrlInternal("about:blank");
        }
    }

    public void onPause() {
        try {
            webView.pause();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }

    }

    public void onResume() {
        try {
            webView.resume();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }

    }

    public void reload() {
        try {
            webView.reload();
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }

    }

    /**
     * Clears the child views of the underlying view when it is a ViewGroup; it does not remove the
     * web view from its own parent.
     */
    public void detachWebView() {
        try {
            View web = webView.getWebView();
            if (null != web && web instanceof ViewGroup) {
                ((ViewGroup) web).removeAllViews();
            }
        } catch (Exception e) {
            IWanLog.errorOf("H5InitHelper", e);
        }
    }

    /**
     * 设置允许file://协议
     *
     * @param flag 是否允许
     */
    public void setAllowFileAccessFromFileUrls(boolean flag) {
        // Sets both file-URL access flags together, overriding the false values applied during
        // creation.
        WebSettingsApi settings = webView.getSettings();
        if (settings != null) {
            settings.setAllowFileAccessFromFileURLs(flag);
            settings.setAllowUniversalAccessFromFileURLs(flag);
        }
    }
}
