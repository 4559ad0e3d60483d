/*
 * Entry point of the web module: init stores the host that the web layer calls back into and
 * applies TBS SDK settings. getHost throws a RuntimeException until init has run. Loading the
 * class also runs initSdk once, before anything else in the module is used.
 */
package com.tencent.iwan.webview;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class WebViewModule {

    public interface WebViewHost{
        HashMap<String, String> getHeaders();
        void setCurrentUrl(String url);
        boolean isLogin();
        String getGuid();
        String getOmgId();
        String getExtraParams();
        void setX5UseEnabled(boolean enabled);
        void setAndroidUseEnabled(boolean enabled);
    }

    public static volatile boolean initialized = false;

    private static WebViewHost host;

    static {
        initSdk();
    }

    private static void initSdk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, WebView data cannot be shared between processes, so a
            // process whose name differs from the package name gets its own data directory suffix.
            if (!TextUtils.equals(BasicApplication.getAppContext().getPackageName(), Application.getProcessName())) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(Application.getProcessName());
            }
        }
    }

    public static WebViewHost getHost(){
        if(host == null){
            throw new RuntimeException("you must call WebViewModule at first");
        }
        return host;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(WebViewHost host) {
        // The host is stored before the SDK settings are applied, so getHost works even if the
        // settings call fails.
        WebViewModule.host = host;
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }
}
