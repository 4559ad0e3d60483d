/*
 * Wraps either an X5 (smtt) web view or a system WebView inside a FrameLayout and offers one API
 * that forwards each call to whichever engine was built. init settles the core type once, from the
 * XML attribute, then the constructor argument, then the static default. It builds the matching
 * inner view and installs a bridge-injecting chrome client when createJsApi returns an object.
 * Each later method branches on getCoreType and null-checks the matching view, returning null, 0
 * or false when no view handles the call. setJsApiInterface and the two setWebChromeClient
 * overloads share the jsApi and chrome-client fields, so a bridge stays bound to whichever
 * injected client is current.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.jsapi.R;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.smtt.InjectedSmttChromeClient;
import com.tencent.qqlive.module.jsapi.webkit.InjectedWebkitChromeClient;
import com.tencent.qqlive.module.jsapi.settings.SysWebSettingsAdapter;
import com.tencent.qqlive.module.jsapi.settings.WebSettingsApi;
import com.tencent.qqlive.module.jsapi.settings.X5WebSettingsAdapter;
import com.tencent.smtt.sdk.DownloadListener;

import java.util.Map;

// coreType: 1 = X5 (smtt) core, 0 = system core, -1 = default
public class CustomWebView extends FrameLayout {
    /**
     * When set, the chrome-client setters log an error each time a replacement overwrites an
     * injected bridge client, or when setJsApiInterface swaps a custom client for an injected one;
     * being static, it covers every instance.
     */
    public static boolean logChromeClientReplacement;

    /**
     * Fallback core used by init when neither the XML attribute nor the constructor argument gives
     * 0 or 1; it is static and read only during construction, so a change affects only views built
     * afterwards, and any value but 1, including the untouched Java default 0, selects the system
     * core.
     */
    public static int defaultCoreType;

    /**
     * init creates exactly one of the two inner views and the other stays null for the life of the
     * object, so each method touches only the field that matches coreType.
     */
    private WebView sysWebView;
    private com.tencent.smtt.sdk.WebView mttWebView;

    /**
     * Last chrome client handed to each core's view; kept so setJsApiInterface can rebind an
     * existing injected client instead of building a new one, and cleared by destroy.
     */
    private WebChromeClient sysChromeClient;
    private com.tencent.smtt.sdk.WebChromeClient mttChromeClient;
    /**
     * Bridge object from createJsApi or setJsApiInterface; the chrome-client setters rebind it to
     * any injected client they install.
     */
    private BaseJsApi jsApi;
    /**
     * Written only by init, so a view never switches cores after construction.
     */
    private int coreType = -1; //  生效的coreType

    /**
     * An argument other than 0 or 1 falls back to defaultCoreType.
     */
    public CustomWebView(Context context, int coreType) {
        super(context);
        init(context, null, coreType);
    }

    /**
     * Used by layout inflation; the core comes from the coretype XML attribute, else
     * defaultCoreType.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, -1);
    }

    /**
     * Example: attribute 1 with argument -1 gives 1; attribute 1 with argument 0 gives 0; no
     * attribute, argument -1 and defaultCoreType 1 gives 1.
     */
    private void init(Context context, AttributeSet attrs, int coreType) {
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomWebView);
            if (null != typedArray) {
                this.coreType = typedArray.getInt(R.styleable.CustomWebView_coretype, -1);
            }
            typedArray.recycle();
        }
        // Only 0 and 1 override the attribute; -1 or any other argument keeps whatever the XML
        // gave.
        if (coreType == 1 || coreType == 0) {
            this.coreType = coreType;
        }
        if (this.coreType == -1) {
            this.coreType = defaultCoreType;
        }
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body.
        jsApi = createJsApi();

        // Every value but 1 takes the system branch, including an unexpected defaultCoreType such
        // as 2.
        if (this.coreType == 1) {
                mttWebView = new CustomMttWebView(context);
                // Clears the frame so the inner web view is its only child, added at full width
                // and height.
                removeAllViews();
                addView(mttWebView, layoutParam);
                // With the default null bridge no chrome client is installed and the client field
                // stays null, so a later setJsApiInterface builds a fresh injected client.
                if (jsApi != null) {
                    mttChromeClient = new InjectedSmttChromeClient(context, "TenvideoJSBridge", jsApi);
                    mttWebView.setWebChromeClient(mttChromeClient);
                }
        } else {
                sysWebView = new CustomSysWebView(context);
                removeAllViews();
                addView(sysWebView, layoutParam);
                if (jsApi != null) {
                    sysChromeClient = new InjectedWebkitChromeClient(context, "TenvideoJSBridge", jsApi);
                    sysWebView.setWebChromeClient(sysChromeClient);
                }
        }
    }

    /**
     * The instanceof check holds for the subclass views built in init; the listener goes to the
     * inner web view, not to this frame.
     */
    public void setInnerTouchListener(OnTouchListener listener) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    if (mttWebView instanceof CustomMttWebView) {
                        ((CustomMttWebView) mttWebView).setTouchListener(listener);
                    }
                }
        } else {
                if (sysWebView != null) {
                    if (sysWebView instanceof CustomSysWebView) {
                        ((CustomSysWebView) sysWebView).setTouchListener(listener);
                    }
                }
        }
    }

    /**
     * Returns false rather than throwing when the matching view is absent.
     */
    public boolean canGoBack() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.canGoBack();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.canGoBack();
                }
        }
        return false;
    }

    public void clearCache(boolean flag) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.clearCache(flag);
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.clearCache(flag);
                }
        }
    }


    /**
     * Replaces the frame's own scroll computation and hands it wholly to the inner view, so super
     * is never run.
     */
    @Override
    public void computeScroll() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.computeScroll();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.computeScroll();
                }
        }
    }

    public void clearHistory() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.clearHistory();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.clearHistory();
                }
        }
    }

    @SuppressWarnings("deprecation")
    public void clearView() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.clearView();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.clearView();
                }
        }
    }

    /**
     * Only the chrome-client references are cleared before destroying; jsApi and the view fields
     * stay set.
     */
    public void destroy() {
        mttChromeClient = null;
        sysChromeClient = null;
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.destroy();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.destroy();
                }
        }
    }

    /**
     * The first argument is passed to the engine as script text; each core takes its own callback
     * type and ignores the other, so callers supply both.
     */
    @SuppressWarnings("deprecation")
    public void evaluateJavascript(String url, ValueCallback<String> callback, com.tencent.smtt.sdk.ValueCallback mttCallback) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.evaluateJavascript(url, mttCallback);
                }
        } else {
                // Below KitKat the system core runs nothing and the callback is never called.
                if (sysWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    sysWebView.evaluateJavascript(url, callback);
                }
        }
    }

    /**
     * Reports focus inside the inner web view, or null when no matching view exists.
     */
    @Override
    public View findFocus() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.findFocus();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.findFocus();
                }
        }
        return null;
    }

    /**
     * Returns the inner view's handler instead of the frame's.
     */
    @Override
    public Handler getHandler() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getHandler();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.getHandler();
                }
        }
        return null;
    }

    /**
     * Both cores yield the smtt result type; the system result is wrapped by the smtt
     * HitTestResult constructor so callers handle one type.
     */
    public com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getHitTestResult();
                }
        } else {
                if (sysWebView != null) {
                    return new com.tencent.smtt.sdk.WebView.HitTestResult(sysWebView.getHitTestResult());
                }
        }
        return null;
    }

    public BaseJsApi getJsApi() {
        return jsApi;
    }

    /**
     * Null on the system core; getSysHitTestResult covers that case.
     */
    public com.tencent.smtt.sdk.WebView.HitTestResult getMttHitTestResult() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getHitTestResult();
                }
        }
        return null;
    }

    /**
     * A 0 result also covers the case with no matching view.
     */
    public int getContentHeight() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getContentHeight();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.getContentHeight();
                }
        }
        return 0;
    }

    /**
     * Only the X5 core reports a width; the system core always gets 0.
     */
    public int getContentWidth() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getContentWidth();
                }
        }
        return 0;
    }

    public int getCoreType() {
        return coreType;
    }

    public String getOriginalUrl() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getOriginalUrl();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.getOriginalUrl();
                }
        }
        return null;
    }

    public int getProgress() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getProgress();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.getProgress();
                }
        }
        return 0;
    }

    /**
     * 0 when no matching view exists.
     */
    public float getScale() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getScale();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.getScale();
                }
        }
        return 0;
    }


    /**
     * No null check: relies on init having built the view matching coreType. Each call wraps the
     * engine settings in a new adapter so callers use WebSettingsApi on either core.
     */
    public WebSettingsApi getSettings() {
        if (getCoreType() == 1) {
                return new X5WebSettingsAdapter(mttWebView.getSettings());
        }
        return new SysWebSettingsAdapter(sysWebView.getSettings());

    }

    /**
     * Gives a result for every core but X5 (1), as every other coreType got a system view in init.
     */
    public WebView.HitTestResult getSysHitTestResult() {
        if (getCoreType() != 1) {
                if (sysWebView != null) {
                    return sysWebView.getHitTestResult();
                }
        }
        return null;
    }

    public String getTitle() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getTitle();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.getTitle();
                }
        }
        return null;
    }

    public String getUrl() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    return mttWebView.getUrl();
                }
        } else {
                if (sysWebView != null) {
                    return sysWebView.getUrl();
                }
        }
        return null;
    }

    /**
     * Reports only the frame's visibility; setVisibility keeps the inner view in step.
     */
    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    /**
     * Typed as View because the two engines share no web view base type; callers cast according to
     * getCoreType.
     */
    public View getWebView() {
        if (getCoreType() == 1) {
                return mttWebView;
        } else {
                return sysWebView;
        }
    }

    /**
     * Any exception from onResume is printed and swallowed; pause has no such guard.
     */
    public void resume() {
        try {
            if (getCoreType() == 1) {
                    if (mttWebView != null) {
                        mttWebView.onResume();
                    }
            } else {
                    // WebView.onResume and onPause exist only from API 11, so older system cores
                    // skip the call.
                    if (sysWebView != null && Build.VERSION.SDK_INT >= 11) {
                        sysWebView.onResume();
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void pause() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.onPause();
                }
        } else {
                if (sysWebView != null && Build.VERSION.SDK_INT >= 11) {
                    sysWebView.onPause();
                }
        }
    }

    @Deprecated
    public void freeMemory() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.freeMemory();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.freeMemory();
                }
        }
    }

    public void goBack() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.goBack();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.goBack();
                }
        }
    }

    /**
     * The header map goes to either engine unchanged.
     */
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.loadUrl(url, additionalHttpHeaders);
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.loadUrl(url, additionalHttpHeaders);
                }
        }
    }

    public void reload() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.reload();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.reload();
                }
        }
    }

    public void stopLoading() {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.stopLoading();
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.stopLoading();
                }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.scrollTo(x, y);
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.scrollTo(x, y);
                }
        }
    }

    /**
     * Takes the smtt listener type for both cores; on the system core it is wrapped in a webkit
     * listener that forwards all five arguments unchanged.
     */
    public void setDownLoadListener(final DownloadListener listener) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.setDownloadListener(listener);
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.setDownloadListener(new android.webkit.DownloadListener() {
                        @Override
                        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                            listener.onDownloadStart(s, s1, s2, s3, l);
                        }
                    });
                }
        }
    }

    /**
     * Swaps the bridge and makes sure the active core has an injected client carrying it. Example
     * on the X5 core: an existing InjectedSmttChromeClient is rebound through resetBridge and
     * reinstalled, while a null or custom client is replaced by a new injected one and the custom
     * client is dropped.
     */
    public void setJsApiInterface(BaseJsApi bridgeImpl) {
        this.jsApi = bridgeImpl;
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    if (logChromeClientReplacement
                            && mttChromeClient != null
                            && !(mttChromeClient instanceof InjectedSmttChromeClient)) {
                        Log.e("CustomWebView", "The WebChromClient will be replace by InjectedChromeClient" +
                                " when setJsApiInterface");
                    }
                    // Reusing the injected client keeps its attached view; the reinstall below
                    // calls resetBridge a second time with the same values.
                    if (mttChromeClient != null
                            && (mttChromeClient instanceof InjectedSmttChromeClient)) {
                        ((InjectedSmttChromeClient) mttChromeClient).resetBridge(this.jsApi, "TenvideoJSBridge");
                    } else {
                        // The field's declared smtt type makes the call below pick the smtt
                        // overload of setWebChromeClient, which installs the client, attaches the
                        // view and rebinds jsApi.
                        mttChromeClient = new InjectedSmttChromeClient(getContext(), "TenvideoJSBridge", jsApi);
                    }
                    // 设置WebChromClient
                    setWebChromeClient(mttChromeClient);
                }
        } else {
                if (sysWebView != null) {
                    // Warns only when a custom, non-injected client is about to be replaced.
                    if (logChromeClientReplacement && sysChromeClient != null
                            && !(sysChromeClient instanceof InjectedWebkitChromeClient)) {
                        Log.e("CustomWebView", "The WebChromClient will be replace by InjectedChromeClient" +
                                " when setJsApiInterface ");
                    }
                    if (sysChromeClient != null
                            && sysChromeClient instanceof InjectedWebkitChromeClient) {
                        ((InjectedWebkitChromeClient) sysChromeClient).resetBridge(jsApi, "TenvideoJSBridge");
                    } else {
                        sysChromeClient = new InjectedWebkitChromeClient(getContext(), "TenvideoJSBridge", jsApi);
                    }
                    // Resolves to the webkit overload because of the field's declared type; that
                    // overload installs the client, attaches sysWebView and rebinds jsApi.
                    setWebChromeClient(sysChromeClient);
                }
        }
    }

    /**
     * The callback is stored on the inner subclass view built in init, not on this frame.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    if (mttWebView instanceof CustomMttWebView) {
                        ((CustomMttWebView) mttWebView).setOnScrollChangedCallback(callback);
                    }
                }
        } else {
                if (sysWebView != null) {
                    if (sysWebView instanceof CustomSysWebView) {
                        ((CustomSysWebView) sysWebView).setOnScrollChangedCallback(callback);
                    }
                }
        }
    }

    /**
     * Applied to both the frame and the inner view.
     */
    @Override
    public void setScrollBarStyle(int style) {
        super.setScrollBarStyle(style);
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.setScrollBarStyle(style);
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.setScrollBarStyle(style);
                }
        }
    }

    public void setScrollByCallBack(ScrollByCallback callback) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    if (mttWebView instanceof CustomMttWebView) {
                        ((CustomMttWebView) mttWebView).setScrollByCallBack(callback);
                    }
                }
        } else {
                if (sysWebView != null) {
                    if (sysWebView instanceof CustomSysWebView) {
                        ((CustomSysWebView) sysWebView).setScrollByCallBack(callback);
                    }
                }
        }
    }

    /**
     * The inner view is updated first, then the frame, so both report the same value.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.setVisibility(visibility);
                }
        } else {
                if (sysWebView != null) {
                    sysWebView.setVisibility(visibility);
                }
        }
        super.setVisibility(visibility);
    }

    /**
     * Ignored on the X5 core, where only the smtt overload acts.
     */
    public void setWebChromeClient(WebChromeClient client) {
        if (getCoreType() == 1) {
                // do nothing
        } else {
                // Every coreType other than 1 got a system view in init.
                if (sysWebView == null) {
                    return;
                }
                // Logs when an injected client, and with it the bridge, is overwritten.
                if (logChromeClientReplacement && sysChromeClient != null
                        && (sysChromeClient instanceof InjectedWebkitChromeClient)) {
                    Log.e("CustomWebView", "InjectedChromeClient will be replaced and ");
                }
                // Stored even when not injected, so setJsApiInterface can later detect it and
                // replace it.
                sysChromeClient = client;
                sysWebView.setWebChromeClient(client);

                // An injected client gets the view attached and the current jsApi rebound, so
                // swapping one injected client for another keeps the bridge.
                if (sysChromeClient instanceof InjectedWebkitChromeClient) {
                    ((InjectedWebkitChromeClient) sysChromeClient).attachWebView(sysWebView);
                    if (jsApi != null) {
                        ((InjectedWebkitChromeClient) sysChromeClient).resetBridge(jsApi, "TenvideoJSBridge");
                    }
                }
        }
    }

    /**
     * Ignored on the system core.
     */
    public void setWebViewClient(com.tencent.smtt.sdk.WebViewClient mttViewClient) {
        if (getCoreType() == 1) {
                if (mttWebView != null) {
                    mttWebView.setWebViewClient(mttViewClient);
                }
        }
    }

    /**
     * Ignored on the X5 core.
     */
    public void setWebViewClient(WebViewClient sysViewClient) {
        if (getCoreType() != 1) {
                if (sysWebView != null) {
                    sysWebView.setWebViewClient(sysViewClient);
                }
        }
    }

    /**
     * Mirrors the webkit overload for the X5 core; it does nothing on the system core or without a
     * view.
     */
    public void setWebChromeClient(com.tencent.smtt.sdk.WebChromeClient mttWebChromeClient) {
        if (getCoreType() != 1) {
                return;
        }
        if (mttWebView == null) {
                return;
        }
        if (logChromeClientReplacement && mttChromeClient != null
                && (mttChromeClient instanceof InjectedSmttChromeClient)) {
                Log.e("CustomWebView", "MttInjectedChromeClient will be replaced and ");
        }
        // Kept so setJsApiInterface can reuse it when it is an injected client.
        mttChromeClient = mttWebChromeClient;
        mttWebView.setWebChromeClient(mttWebChromeClient);

        if (mttChromeClient instanceof InjectedSmttChromeClient) {
                ((InjectedSmttChromeClient) mttChromeClient).attachWebView(mttWebView);
                if (jsApi != null) {
                    ((InjectedSmttChromeClient) mttChromeClient).resetBridge(jsApi, "TenvideoJSBridge");
                }
        }
    }

    /**
     * 可由继承的类实现
     *
     * @return 创建JsApi对象
     */
    protected BaseJsApi createJsApi() {
        // Returning null leaves init without an injected chrome client; a subclass returning a
        // bridge gets one installed on whichever core was chosen.
        return null;
    }
}
