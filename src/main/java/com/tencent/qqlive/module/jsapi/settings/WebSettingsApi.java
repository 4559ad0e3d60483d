/*
 * Declares one engine-neutral set of web view settings that both the system adapter and the X5
 * adapter implement, so shared code can configure either engine through a single type.
 */
package com.tencent.qqlive.module.jsapi.settings;

/**
 * The type parameters stand for each engine's own settings class and enums. This lets the layout,
 * plugin and render-priority setters take the matching engine's values, while the other setters
 * use plain ints, booleans and strings.
 */
public interface WebSettingsApi <WebSetting, ZoomDensity, LayoutAlgorithm, PluginState, RenderPriority>{
    void setRenderPriority(RenderPriority priority);
    void setLayoutAlgorithm(LayoutAlgorithm l);
    void setPluginState(PluginState state);
    /**
     * Both adapters here skip this call below API 21, so calling it does not guarantee that the
     * mode was applied.
     */
    void setMixedContentMode(int mode);
    String getUserAgentString();
    void setAllowFileAccess(boolean allow);
    void setAllowFileAccessFromFileURLs(boolean flag);
    void setAllowUniversalAccessFromFileURLs(boolean flag);
    void setAppCacheEnabled(boolean flag);
    void setAppCacheMaxSize(long appCacheMaxSize);
    void setAppCachePath(String appCachePath);
    void setBuiltInZoomControls(boolean enabled);
    void setCacheMode(int mode);
    void setDatabaseEnabled(boolean flag);
    void setDatabasePath(String databasePath);
    void setDisplayZoomControls(boolean enabled);
    void setDomStorageEnabled(boolean flag);
    void setGeolocationDatabasePath(String path);
    void setGeolocationEnabled(boolean flag);
    void setJavaScriptEnabled(boolean flag);
    void setLoadWithOverviewMode(boolean overview);
    void setSaveFormData(boolean save);
    void setSavePassword(boolean save);
    void setSupportMultipleWindows(boolean support);
    void setSupportZoom(boolean support);
    void setTextZoom(int textZoom);
    void setUseWideViewPort(boolean use);
    void setUserAgentString(String ua);
}
