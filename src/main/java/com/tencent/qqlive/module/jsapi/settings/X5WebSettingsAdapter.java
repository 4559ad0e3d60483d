/*
 * Wraps the X5 engine's WebSettings from com.tencent.smtt.sdk behind WebSettingsApi, matching the
 * system adapter call for call, so the same configuration code can drive an X5 web view. Every
 * setter forwards its argument to the wrapped settings. The mixed-content, file-URL and text-zoom
 * setters are gated on the device's Android API level and are skipped below it. Equality, hash
 * code and string form all come from the wrapped object, which is the only state held.
 */
package com.tencent.qqlive.module.jsapi.settings;

import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;

public class X5WebSettingsAdapter implements
        WebSettingsApi<WebSettings, WebSettings.ZoomDensity, WebSettings.LayoutAlgorithm, WebSettings.PluginState, WebSettings.RenderPriority> {
    /**
     * The X5 settings object that receives every call. It is set once by the constructor, and a
     * null value makes each forwarding method throw NullPointerException.
     */
    private WebSettings webSettings;

    public X5WebSettingsAdapter(WebSettings webSettings){
        this.webSettings = webSettings;
    }

    @Override
    public void setMixedContentMode(int mode) {
        // The guard tests the Android OS level from Build.VERSION, not the X5 core version. On a
        // device below API 21 the mode is therefore skipped even though these settings belong to
        // the X5 engine.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(mode);
        }
    }

    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm l) {
        webSettings.setLayoutAlgorithm(l);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof X5WebSettingsAdapter)) {
            return false;
        }
        // Equality and hashCode both come from the wrapped settings. Two wrappers around the same
        // object are equal and hash alike, which keeps them consistent as keys in sets and maps.
        return webSettings.equals(((X5WebSettingsAdapter) o).webSettings);
    }

    @Override
    public void setPluginState(WebSettings.PluginState state) {
        webSettings.setPluginState(state);
    }

    @Override
    public void setRenderPriority(WebSettings.RenderPriority priority) {
        webSettings.setRenderPriority(priority);
    }

    @Override
    public String getUserAgentString() {
        return webSettings.getUserAgentString();
    }

    @Override
    public int hashCode() {
        return webSettings.hashCode();
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        webSettings.setAllowFileAccess(allow);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        // Like the universal-access setter below, this is skipped on devices below API 16, so the
        // flag has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(flag);
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(flag);
        }
    }

    @Override
    public void setAppCacheEnabled(boolean flag) {
        webSettings.setAppCacheEnabled(flag);
    }

    @Override
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        webSettings.setAppCacheMaxSize(appCacheMaxSize);
    }

    @Override
    public void setAppCachePath(String appCachePath) {
        webSettings.setAppCachePath(appCachePath);
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        webSettings.setBuiltInZoomControls(enabled);
    }

    @Override
    public void setCacheMode(int mode) {
        webSettings.setCacheMode(mode);
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        webSettings.setDatabaseEnabled(flag);
    }

    @Override
    public void setDatabasePath(String databasePath) {
        webSettings.setDatabasePath(databasePath);
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        webSettings.setDisplayZoomControls(enabled);
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        webSettings.setDomStorageEnabled(flag);
    }

    @Override
    public void setGeolocationDatabasePath(String path) {
        webSettings.setGeolocationDatabasePath(path);
    }

    @Override
    public void setGeolocationEnabled(boolean flag) {
        webSettings.setGeolocationEnabled(flag);
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        webSettings.setJavaScriptEnabled(flag);
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        webSettings.setLoadWithOverviewMode(overview);
    }

    @Override
    public void setSaveFormData(boolean save) {
        webSettings.setSaveFormData(save);
    }

    @Override
    public void setSavePassword(boolean save) {
        webSettings.setSavePassword(save);
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        webSettings.setSupportMultipleWindows(support);
    }

    @Override
    public void setSupportZoom(boolean support) {
        webSettings.setSupportZoom(support);
    }

    @Override
    public void setTextZoom(int textZoom) {
        // On devices below API 14 the text zoom value is dropped without error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setTextZoom(textZoom);
        }
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        webSettings.setUseWideViewPort(use);
    }

    @Override
    public void setUserAgentString(String ua) {
        webSettings.setUserAgentString(ua);
    }

    @Override
    public String toString() {
        return webSettings.toString();
    }
}
