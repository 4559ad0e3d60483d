/*
 * Shared helpers for loading URLs or scripts into the two web view cores and for filling each
 * core's cookie store. Cookies are assembled as semicolon-separated name=value text: a platform
 * pair, the host's omgid and guid, then a fixed main_login entry when logged out or the host's
 * extra params when logged in. Each sync method writes every pair to all entries of domains, then
 * adds the host's per-domain header cookies. Both sync methods run under one lock, so the two
 * stores are never written at the same time.
 */
package com.tencent.iwan.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class H5Utils {

    /**
     * Every built cookie pair is written once per entry, so each pair is set three times.
     */
    private static final String[] domains = {
            ".portal.example",
            "portal.example",
            "media.portal.example"
    };

    /**
     * Shared by syncMttWebCookies and syncSysWebCookies, so their cookie writes run one at a time
     * across threads.
     */
    private static final Object cookieLock = new Object();

    public static boolean isValidUrl(String url) {
        boolean checkResult = true;
        if (TextUtils.isEmpty(url)) {
            checkResult = false;
        } else {
            // Lowercasing and trimming affect only the prefix checks; getLocalFilePath receives
            // the original url.
            String lowerUrl = url.toLowerCase().trim();
            if (lowerUrl.startsWith("file:///android_asset")) {
                checkResult = true;
            } else if (lowerUrl.startsWith("file://")) {
                String realPath = getLocalFilePath(url);
                IWanLog.info("H5Utils", "realPath  : " + realPath);
                checkResult = realPath.startsWith("");
            }
        }
        IWanLog.info("H5Utils", "checkUrlValid : checkResult: " + checkResult + " url: " + url);
        return checkResult;
    }

    /**
     * Returns the canonical path of an existing file, or an empty string when the Uri has no path,
     * the file is missing, or parsing or resolution throws.
     */
    public static String getLocalFilePath(String url) {
        String path = "";
        try {
            Uri uri = Uri.parse(url);
            String filePath = uri.getPath();
            if (!StringUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    path = file.getCanonicalPath();
                }
            }
        } catch (Exception e) {
            IWanLog.errorOf("H5Utils", e);
        }
        return path;
    }

    /**
     * Yields "video_omgid=A;guid=B;" with A and B taken from the host; each pair ends in a
     * semicolon so later concatenations split cleanly.
     */
    private static String buildUserCookies() {
        StringBuilder sb = new StringBuilder();
        sb.append("video_omgid=").append(WebViewModule.getHost().getOmgId()).append(";");
        sb.append("guid=").append(WebViewModule.getHost().getGuid()).append(";");
        return sb.toString();
    }

    /**
     * Logged-out cookie text, in order: "video_platform=3;", the omgid and guid pairs, then
     * "main_login=none;".
     */
    public static String buildDefaultCookies() {
        StringBuilder sb = new StringBuilder();
        sb.append(getPlatformCookie());
        sb.append(buildUserCookies());
        sb.append("main_login=").append("none").append(";");
        return sb.toString();
    }

    /**
     * Case-insensitive prefix test needing more than 11 characters: "JavaScript:alert(1)" matches,
     * while the bare 11-character "javascript:" does not.
     */
    private static boolean isJavascriptUrl(String url) {
        return (url.length() > 11) && (url.trim().substring(0, 11).toLowerCase().equals("javascript:"));
    }

    /**
     * Posts the evaluation to the view's message queue, so it can be called from any thread; a
     * null view or empty script does nothing, and the result is discarded.
     */
    public static void evalJavascript(final WebView webView, final String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * 在view的线程中执行脚本，忽略IllegalStateException。
     */
    public static void loadJavascript(final CustomWebView webView, final String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.evaluateJavascript(script, null, null);
                    } catch (IllegalStateException e) {
                        Logger2.errorWithCause("H5Utils", "loadJavaScript", null, e);
                    }
                }
            });
        }
    }

    /**
     * Same posting pattern for a view backed by the Mtt core.
     */
    public static void evalJavascriptMtt(final com.tencent.smtt.sdk.WebView webView, final String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Strings starting with javascript: are evaluated as script; everything else is navigated with
     * a Referer header. Null views and empty input are ignored.
     */
    public static void loadUrlOrScript(CustomWebView webView, String urlOrScript) {
        if (webView != null && !TextUtils.isEmpty(urlOrScript)) {
            if (isJavascriptUrl(urlOrScript)) {
                H5Utils.loadJavascript(webView, urlOrScript);
                return;
            }
            loadUrlWithReferer(webView, urlOrScript);
        }
    }

    private static void loadUrlWithReferer(CustomWebView mWebView, String url) {
        Map<String, String> map = new HashMap<>();
        // The Referer is the URL currently reported by the view.
        map.put("Referer", mWebView.getUrl());
        mWebView.loadUrl(url, map);
    }

    /**
     * Refreshes both stores from the application context; only the system view receives
     * third-party cookie permission here, and the Mtt store is filled without a view.
     */
    public static void syncCookies(Context context, WebView webView) {
        if (null == context) {
            return;
        }
        syncMttWebCookies(context.getApplicationContext(), null);
        syncSysWebCookies(context.getApplicationContext(), webView);
    }

    public static void syncCookiesForMtt(Context context, com.tencent.smtt.sdk.WebView webView) {
        if (null == context) {
            return;
        }
        syncMttWebCookies(context.getApplicationContext(), webView);
        syncSysWebCookies(context.getApplicationContext(), null);
    }

    /**
     * Creates the sync manager and enables cookies, allows third-party cookies for the given view
     * if any, and clears all cookies when the user is logged out. It then writes the built pairs
     * to every domain, adds the host header cookies, and syncs. Failures are caught and logged.
     */
    public static void syncMttWebCookies(Context context, com.tencent.smtt.sdk.WebView webView) {
        synchronized (cookieLock) {
            try {
                CookieSyncManager.createInstance(context.getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if (webView != null) {
                    try {
                        cookieManager.setAcceptThirdPartyCookies(webView, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String cookie;
                // Logged-in users get the host's extra params appended in place of
                // main_login=none.
                if (!WebViewModule.getHost().isLogin()) {
                    cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {

                        }
                    });
                    cookie = buildDefaultCookies();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(getPlatformCookie()).append(buildUserCookies()).append(WebViewModule.getHost().getExtraParams());
                    cookie = sb.toString();
                }
                IWanLog.info("H5Utils", "-->syncMttWebCookies cookie length:" + cookie.length());

                if (!TextUtils.isEmpty(cookie)) {
                    // Splitting "video_platform=3;guid=B;" gives two pairs; empty pieces and
                    // pieces without "=" are skipped.
                    String[] cookies = cookie.split(";");
                    for (String c : cookies) {
                        if (TextUtils.isEmpty(c.trim())) {
                            continue;
                        }
                        if (!c.contains("=")) {
                            continue;
                        }
                        for (String domain : domains) {
                            cookieManager.setCookie(domain, c);
                        }
                    }
                }

                // Each map key is used as a cookie domain and its value is split the same way,
                // e.g. key D with value "k=v;x" sets only k=v for D; entries with an empty key or
                // value are skipped.
                HashMap<String, String> cookiesMap = WebViewModule.getHost().getHeaders();
                if (cookiesMap != null) {
                    for (Map.Entry<String, String> entry : cookiesMap.entrySet()) {
                        if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                            continue;
                        }
                        String[] cookies = entry.getValue().split(";");
                        for (String c : cookies) {
                            if (TextUtils.isEmpty(c.trim())) {
                                continue;
                            }
                            if (!c.contains("=")) {
                                continue;
                            }
                            cookieManager.setCookie(entry.getKey(), c);
                        }
                    }
                }

                // Flushes through the sync manager created at the start of this method.
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                IWanLog.errorOf("H5Utils", e);
            }
        }
    }

    /**
     * Mirrors syncMttWebCookies for the android.webkit store, except that third-party permission
     * is requested only on Lollipop and above and Throwable is caught rather than Exception.
     */
    public static void syncSysWebCookies(Context context, WebView webView) {
        synchronized (cookieLock) {
            try {
                android.webkit.CookieSyncManager.createInstance(context.getApplicationContext());
                android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if (webView != null) {
                    if (AndroidUtils.hasLollipop()) {
                        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true); // 支持三方cookie
                    }
                }
                String cookie;
                if (!WebViewModule.getHost().isLogin()) {
                    cookieManager.removeAllCookies(new android.webkit.ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {

                        }
                    });
                    cookie = buildDefaultCookies();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(getPlatformCookie()).append(buildUserCookies()).append(WebViewModule.getHost().getExtraParams());
                    cookie = sb.toString();
                }
                IWanLog.info("H5Utils", "-->syncSysWebCookies cookie length:" + cookie.length());

                if (!TextUtils.isEmpty(cookie)) {
                    String[] cookies = cookie.split(";");
                    for (String c : cookies) {
                        if (TextUtils.isEmpty(c.trim())) {
                            continue;
                        }
                        if (!c.contains("=")) {
                            continue;
                        }
                        for (String domain : domains) {
                            cookieManager.setCookie(domain, c);
                        }
                    }
                }

                HashMap<String, String> cookiesMap = WebViewModule.getHost().getHeaders();
                if (cookiesMap != null) {
                    for (Map.Entry<String, String> entry : cookiesMap.entrySet()) {
                        if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                            continue;
                        }
                        String[] cookies = entry.getValue().split(";");
                        for (String c : cookies) {
                            if (TextUtils.isEmpty(c.trim())) {
                                continue;
                            }
                            if (!c.contains("=")) {
                                continue;
                            }
                            cookieManager.setCookie(entry.getKey(), c);
                        }
                    }
                }

                android.webkit.CookieSyncManager.getInstance().sync();
            } catch (Throwable e) {
                IWanLog.errorOf("H5Utils", e);
            }
        }
    }

    /**
     * Fixed pair "video_platform=3;", placed first in both cookie variants.
     */
    private static String getPlatformCookie() {
        StringBuilder sb = new StringBuilder();
        sb.append("video_platform=3").append(";");
        return sb.toString();
    }
}
