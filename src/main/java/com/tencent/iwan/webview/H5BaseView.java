/*
 * Custom layout that hosts a web view inside a container, with an error view and a progress
 * indicator, and turns page events into loading, content or error states. initView inflates the
 * layout, picks the progress widget, reads XML attributes and then builds an H5InitHelper. That
 * helper is wired to two pairs of chrome and view clients, all posting to one main-thread handler.
 * The handler is the hub: page start, progress, error, finish, retry and URL-override messages
 * update the shared loadFailed and errorCode state and are forwarded to an optional
 * H5LifeCycleListener. pauseWebView, resumeWebView and destroyWebView pass activity lifecycle on
 * to the web view and the JS API.
 */
package com.tencent.iwan.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.iwan.basicapi.ui.ViewUtils;
import com.tencent.iwan.basiccomponent.ui.loading.LoadingStateView;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.webview.listener.JsDialogListener;
import com.tencent.iwan.webview.sdk.SdkAlertChromeClient;
import com.tencent.iwan.webview.sdk.SdkWebViewClient;
import com.tencent.iwan.webview.system.SystemAlertChromeClient;
import com.tencent.iwan.webview.system.SystemWebViewClient;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;

public class H5BaseView extends RelativeLayout implements H5InitHelper.ScrollListener {

    /**
     * Last error code taken from arg1 of a receive-error message, reset to 0 whenever a page
     * starts.
     */
    private int errorCode;
    /**
     * When false, destroyWebView clears cache, history and databases; the useCache XML attribute
     * can set it before the web view is built.
     */
    private boolean useCache = false;
    /**
     * Carries failure across messages. It is set by an offline page start or a receive error and
     * read when progress arrives and when the page finishes. It is cleared by a new page start or
     * a retry that reloads.
     */
    private boolean loadFailed = false;
    private boolean progressEnabled = true;
    protected BaseJsApi jsApi;
    /**
     * 1 selects the inline progress bar and 2 the floating one; initView forces 2 through
     * setFloatLoadingStyle before initLoadingViews reads it.
     */
    protected int loadingStyle = 1;
    private String url = "";

    /**
     * Clients for the SDK (Mtt) engine; the System pair below serves the platform WebView, and
     * both pairs report through handler.
     */
    private SdkAlertChromeClient webChromeClient;
    private SdkWebViewClient webViewClient;
    private H5InitHelper webController;
    private SystemAlertChromeClient jsBridge;
    private SystemWebViewClient jsBridgeClient;
    /**
     * Used without null checks by showError, showContent and the loading-state methods, so
     * initLoadingViews must assign it before any page message arrives.
     */
    private ProgressListener progressView;
    private ViewGroup containerLayout;
    private LoadingStateView errorView;
    private H5LifeCycleListener lifeCycleListener;
    private MessageHandler messageHandler;
    private RetryClickListener retryListener;

    /**
     * Main-looper handler that every client posts page events to, so all state changes below run
     * on the UI thread; destroyWebView removes its pending messages.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Page started: notifies the listener, records the URL with the host, and either
                // shows the offline error at once or resets to a zero-progress loading state.
                case 2:
                    IWanLog.error("H5BaseView", "PAGE_STARTED");
                    if (lifeCycleListener != null) {
                        lifeCycleListener.onPageStarted(msg);
                    }
                    Object startUrl = msg.obj;
                    if (startUrl instanceof String) {
                        WebViewModule.getHost().setCurrentUrl((String) startUrl);
                    }
                    loadFailed = false;
                    if (!com.tencent.qqlive.utils.NetworkUtils.isNetworkAvailable()) {
                        // Marked failed so the later page-finished message keeps the error view
                        // instead of showing content.
                        loadFailed = true;
                        showError(getContext().getString(R.string.error_info_network_no));
                    } else {
                        resetLoadingState();
                    }
                    errorCode = 0;
                    break;
                case 1:
                    IWanLog.error("H5BaseView", "PAGE_FINISHED");
                    if (lifeCycleListener != null) {
                        lifeCycleListener.onPageFinished(msg, loadFailed);
                    }

                    // loadFailed decides the final state, so a receive error earlier in the same
                    // load shows the no-network text even when the network is up.
                    if (loadFailed) {
                        showError(getContext().getString(R.string.error_info_network_no));
                    } else {
                        showContent();
                    }
                    break;
                case 3:
                    IWanLog.error("H5BaseView", "PAGE_RECEIVE_ERROR");
                    if (lifeCycleListener != null) {
                        lifeCycleListener.onReceiveError(msg);
                    }
                    // A receive error stops the load and clears the view but shows no error yet;
                    // the finish message does that when it sees loadFailed.
                    errorCode = msg.arg1;
                    if (webController != null) {
                        webController.stopLoading();
                        webController.clearView();
                    }
                    loadFailed = true;
                    break;
                case 5:
                    IWanLog.error("H5BaseView", "PAGE_LOAD_PROGRESS");
                    if (lifeCycleListener != null) {
                        lifeCycleListener.onPageProgress(msg);
                    }
                    int progress = msg.arg1;
                    // Progress below 40 is ignored. For example, 25 leaves the bar at the 0 set by
                    // resetLoadingState, while 40 and above are shown. A failed load never updates
                    // progress.
                    if (!loadFailed && progress >= 40) {
                        updateLoadingProgress(progress);
                    }
                    break;
                case 6:
                    IWanLog.error("H5BaseView", "PAGE_RETRY_LOAD");
                    if (lifeCycleListener != null) {
                        lifeCycleListener.onRetryLoad(msg);
                    }
                    // Retry resets to a loading state first, then either shows the offline error
                    // without reloading or stops and reloads; loadFailed is cleared only when a
                    // reload starts.
                    resetLoadingState();
                    if (!com.tencent.qqlive.utils.NetworkUtils.isNetworkAvailable()) {
                        showError(getContext().getString(R.string.error_info_network_no));
                    } else {
                        if (webController != null) {
                            webController.stopLoading();
                            webController.reload();
                        }
                        loadFailed = false;
                    }
                    break;
                case 10:
                    IWanLog.error("H5BaseView", "MSG_START_SCHEMA");
                    if (lifeCycleListener != null) {
                        lifeCycleListener.onStartSchema(msg);
                    }
                    resetLoadingState();
                    break;
                case 12:
                    IWanLog.error("H5BaseView", "MSG_OVERRIDE_URL");
                    if (lifeCycleListener != null) {
                        // A listener takes over overridden URLs completely; only without one does
                        // the view load msg.obj itself, which must then be a String.
                        lifeCycleListener.onOverrideUrl(msg);
                    } else {
                        webController.loadUrl((String) msg.obj);
                    }
                    break;
                case 11:
                    IWanLog.error("H5BaseView", "MSG_RECEIVE_TITLE");
                    if (lifeCycleListener != null) {
                        lifeCycleListener.onReceiveTitle(msg);
                    }
                    break;
                default:
                    // Any other message code goes to the optional MessageHandler and is otherwise
                    // dropped.
                    if (messageHandler != null) {
                        messageHandler.handle(msg);
                    }
                    break;
            }
        }

    };

    /**
     * Every constructor funnels into initView, so the web view exists once construction ends.
     */
    public H5BaseView(Context context) {
        super(context);
        initView(context, null);
    }

    public H5BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public H5BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void clearDatabases() {
        Context context = getContext();
        context.deleteDatabase("");
        context.deleteDatabase("");
    }

    /**
     * Finds the error view and picks one of two progress widgets by loadingStyle, hiding the other
     * (8 is View.GONE). With a loadingStyle other than 1 or 2, no widget is chosen and
     * progressView stays null.
     */
    private void initLoadingViews() {
        errorView = (LoadingStateView) findViewById(R.id.error_view);
        errorView.findViewById(R.id.reloadRefresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (retryListener != null && retryListener.interceptRetryClick()) {
                    retryListener.interceptRetryClick();
                } else {
                    // Without an intercepting listener, a tap on the reload button posts the retry
                    // message 6 handled above.
                    handler.sendEmptyMessage(6);
                }
                com.tencent.qqlive.module.videoreport.n.b.a().z(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        if (loadingStyle == 2) {
            progressView = (ProgressListener) findViewById(R.id.float_Loading_h5);
            ViewUtils.setVisibilitySafely(findViewById(R.id.progress_loading_h5), 8);
        } else if (loadingStyle == 1) {
            progressView = (ProgressListener) findViewById(R.id.progress_loading_h5);
            ViewUtils.setVisibilitySafely(findViewById(R.id.float_Loading_h5), 8);
        }
    }

    /**
     * Order matters. The layout must be inflated before any view lookup, and loadingStyle must be
     * set before initLoadingViews reads it. Attributes must be read before initWebView so that
     * useCache and needOverScroll reach H5InitHelper.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        boolean needOverScroll = false;
        LayoutInflater.from(context).inflate(R.layout.h5_view, this);

        setFloatLoadingStyle();

        initLoadingViews();

        // Without attributes, overscroll stays off and useCache keeps its default of false.
        if (attrs != null) {
            TypedArray webView = context.obtainStyledAttributes(attrs, R.styleable.QQLiveWebView);
            needOverScroll = webView.getBoolean(R.styleable.QQLiveWebView_needOverScroll, false);
            useCache = webView.getBoolean(R.styleable.QQLiveWebView_useCache, useCache);
            webView.recycle();
        }

        initWebView(needOverScroll);

        // Registered here; destroyWebView is where it is unregistered.
        H5ViewBroadcaster.register(this);
        H5ViewLogger.getInstance().logCreate(this);
    }

    /**
     * Marks X5 usable only when the inner view is a CustomMttWebView with a non-null extension;
     * otherwise the X5 flag is left unchanged. The Android flag is set true in every case.
     */
    private void setupX5Extension(@NonNull H5InitHelper controller) {
        if (controller.getCustomWebView() != null && controller.getCustomWebView().getWebView() != null) {
            if (controller.getCustomWebView().getWebView() instanceof CustomMttWebView) {
                CustomMttWebView x5WebView = (CustomMttWebView) controller.getCustomWebView().getWebView();
                WebViewModule.getHost().setX5UseEnabled(x5WebView.getX5WebViewExtension() != null);
            }
        }
        WebViewModule.getHost().setAndroidUseEnabled(true);
    }

    protected Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    /**
     * Unlike getInnerWebview, this does not check webController, which is set during construction.
     */
    public CustomWebView getCustomWebView() {
        return webController.getCustomWebView();
    }

    public View getInnerWebview() {
        if (webController != null && webController.getCustomWebView() != null) {
            return webController.getCustomWebView().getWebView();
        }
        return null;
    }

    /**
     * Called from initWebView during construction, so an override runs before the subclass's own
     * field initializers.
     */
    protected BaseJsApi getJsApiImpl() {
        return new H5CommonJsApi(getActivity());
    }

    public void goBack() {
        if (webController == null) {
            return;
        }
        webController.goBack();

        H5ViewLogger.getInstance().logAction(this, "back");
    }

    /**
     * Overridable hook called from initView before initLoadingViews; an override that leaves
     * loadingStyle at 1 selects the inline progress bar.
     */
    protected void setFloatLoadingStyle() {
        loadingStyle = 2;
    }

    /**
     * Tears down in order: blank the page, stop loading, and wipe cache, history and databases
     * when useCache is false. Pending handler messages are then dropped so no page event runs on a
     * dead view. Finally the web view is removed from its container, detached, freed and
     * destroyed. The JS API is destroyed and the view unregistered even when webController is
     * null.
     */
    public void destroyWebView() {
        H5ViewLogger.getInstance().logAction(this, "destroy start");

        if (webController != null) {
            // Blanking is skipped only on API 22 (LOLLIPOP_MR1).
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                webController.loadUrl("about:blank");
            }

            webController.stopLoading();

            if (!useCache) {
                webController.clearCache(true);
                webController.clearHistory();
                clearDatabases();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            try {
                if (containerLayout != null) {
                    containerLayout.removeAllViews();
                }
            } catch (Exception e) {
                IWanLog.errorOf("H5BaseView", e);
            }

            webController.detachWebView();
            webController.freeMemory();
            webController.onDestroyWebView();
        }
        if (jsApi != null) {
            jsApi.onDestroy();
        }
        H5ViewBroadcaster.unregister(this);
        H5ViewLogger.getInstance().logAction(this, "destroy end");
    }

    /**
     * Builds the controller from the current useCache, url and needOverScroll, adds its web view
     * to the container at full size, and resets to loading before creating the JS API. Both client
     * pairs share jsApi and handler, so whichever engine is active reports to the same place.
     */
    protected void initWebView(boolean needOverScroll) {
        containerLayout = ((ViewGroup) findViewById(R.id.webview_layout));

        webController = new H5InitHelper(getContext(), useCache, url, needOverScroll, false);
        webController.setScrollListener(this);
        containerLayout.addView(webController.getCustomWebView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        resetLoadingState();

        jsApi = getJsApiImpl();
        webChromeClient =
                new SdkAlertChromeClient(getActivity(), "", jsApi, handler, null);
        webChromeClient.handleCustomView(webController.getCustomWebView().getWebView());
        webViewClient = new SdkWebViewClient(handler, false, true);
        webController.setWebViewClientMtt(webViewClient);
        webController.setWebChromeClientMtt(webChromeClient);

        // This bridge name matches the object that callJs invokes in page script.
        jsBridge = new SystemAlertChromeClient(getActivity(), "TenvideoJSBridge", jsApi, handler, null);
        jsBridgeClient = new SystemWebViewClient(handler, false, true);
        webController.setWebViewClient(jsBridgeClient);
        webController.setWebChromeClient(jsBridge);

        setupX5Extension(webController);
    }

    /**
     * Reports true when there is no controller, so an uninitialized view counts as having no
     * history.
     */
    public boolean isBackDisabled() {
        if (webController == null) {
            return true;
        }
        return !webController.canGoBack();
    }

    public void loadUrl(String url) {
        if (webController == null) {
            return;
        }
        webController.loadUrl(url);
        H5ViewLogger.getInstance().logAction(this, "loadURL:" + url);
    }

    /**
     * Empty ScrollListener callback that subclasses may override.
     */
    @Override
    public void onScrollBy(int dx, int dy, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                           int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
    }

    /**
     * Pauses the web view only on Honeycomb or later, and tells the JS API activity state 1
     * whenever jsApi is set; resumeWebView sends 2.
     */
    public void pauseWebView() {
        if (webController != null && com.tencent.qqlive.utils.AndroidUtils.hasHoneycomb()) {
            webController.onPause();
        }

        if (jsApi != null) {
            jsApi.notifyActivityState(1);
        }
        H5ViewLogger.getInstance().logAction(this, "pause");
    }

    /**
     * Runs a JS message in the page by loading a javascript: URL. For example, a message whose
     * toString is {"a":1} becomes javascript:TenvideoJSBridge._handleMessageFromQQLive({"a":1}).
     * The text is inserted as is, so toString must yield a valid script expression.
     */
    public void callJs(com.tencent.qqlive.module.jsapi.api.JsMessage jsCall) {
        if (jsCall == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String jsonStr = jsCall.toString();
        sb.append("javascript:TenvideoJSBridge._handleMessageFromQQLive(").append(jsonStr).append(")");

        String call = sb.toString();
        webController.loadUrl(call);
    }

    public void setAllowFileAccessFromFileURLs(boolean flag) {
        if (webController != null) {
            webController.setAllowFileAccessFromFileUrls(flag);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        webController.setDownloadListener(listener);
    }

    public void setH5LifeCycleListener(H5LifeCycleListener listener) {
        lifeCycleListener = listener;
    }

    /**
     * Replaces the SDK chrome client on the controller only; the webChromeClient field keeps the
     * original, so setUploadHandler and setWebChromeClientCallback still configure that one.
     */
    public void setMttWebChromeClient(SdkAlertChromeClient client) {
        if (webController == null) {
            return;
        }
        webController.setWebChromeClientMtt(client);
    }

    /**
     * Unlike the SDK overload, this also replaces jsBridge, so later setUploadHandler calls reach
     * the new client.
     */
    public void setMttWebChromeClient(SystemAlertChromeClient client) {
        if (webController == null) {
            return;
        }
        jsBridge = client;
        webController.setWebChromeClient(client);
    }

    public void setMttWebViewClient(SystemWebViewClient client) {
        if (webController == null) {
            return;
        }
        jsBridgeClient = client;
        webController.setWebViewClient(client);
    }

    public void setMttWebViewClient(SdkWebViewClient client) {
        if (webController == null) {
            return;
        }
        webController.setWebViewClientMtt(client);
    }

    public void setRetryClickListener(RetryClickListener listener) {
        retryListener = listener;
    }

    public void setUploadHandler(FileChooserHelper handler) {
        if (webChromeClient != null) {
            webChromeClient.setFileChooserHandler(handler);
        }
        if (jsBridge != null) {
            jsBridge.setFileChooserHandler(handler);
        }
    }

    /**
     * Only the SDK chrome client receives the JS dialog listener.
     */
    public void setWebChromeClientCallback(JsDialogListener listener) {
        if (webChromeClient != null) {
            webChromeClient.setJsAlertListener(listener);
        }
    }

    /**
     * The JS API hears state 2 only when onResume is true; jsApi is dereferenced directly, relying
     * on initWebView having set it.
     */
    public void resumeWebView(boolean onResume) {
        if (webController != null && com.tencent.qqlive.utils.AndroidUtils.hasHoneycomb()) {
            webController.onResume();
        }

        if (onResume) {
            jsApi.notifyActivityState(2);
        }


        H5ViewLogger.getInstance().logAction(this, "resume");
    }

    /**
     * Hides the content as INVISIBLE rather than GONE, so the container keeps its layout space
     * while the error view shows.
     */
    public void showError(String error) {
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
        }
        ViewUtils.setVisibilitySafely(containerLayout, INVISIBLE);
        progressView.hide();
    }

    public void showContent() {
        progressView.hide();
        ViewUtils.setVisibilitySafely(errorView, INVISIBLE);
        ViewUtils.setVisibilitySafely(containerLayout, VISIBLE);
    }

    /**
     * Same effect as updateLoadingProgress(0): error hidden, content visible, and the progress
     * widget reset to 0 when progress is enabled.
     */
    public void resetLoadingState() {
        if (errorView != null) {
            errorView.setVisibility(INVISIBLE);
        }

        if (containerLayout != null) {
            containerLayout.setVisibility(VISIBLE);
        }

        if (progressEnabled) {
            progressView.onProgressChanged(0);
        }
    }

    public void updateLoadingProgress(int progress) {
        if (errorView != null) {
            errorView.setVisibility(INVISIBLE);
        }
        if (containerLayout != null) {
            containerLayout.setVisibility(VISIBLE);
        }
        if (progressEnabled) {
            progressView.onProgressChanged(progress);
        }
    }

    /**
     * Each method is called from handler on the main thread before the view's own handling;
     * supplying a listener makes onOverrideUrl replace the default URL load.
     */
    public interface H5LifeCycleListener {
        void onStartSchema(Message msg);

        void onReceiveTitle(Message msg);

        void onReceiveError(Message msg);

        /**
         * isLoadError is the value of loadFailed when the finish message arrives.
         */
        void onPageFinished(Message msg, boolean isLoadError);

        void onPageStarted(Message msg);

        void onPageProgress(Message msg);

        void onRetryLoad(Message msg);

        void onOverrideUrl(Message msg);
    }

    /**
     * Receives only message codes that handler does not recognise.
     */
    public interface MessageHandler {
        void handle(Message msg);
    }

    /**
     * Returning true suppresses the default retry message from the reload button.
     */
    public interface RetryClickListener {
        boolean interceptRetryClick();
    }
}
