/*
 * Hosts an H5BaseView inside a fragment. initData reads the "url" argument, passes it through
 * resolveUrl, and also reads a hide-title flag. initViews then builds the web view, registers this
 * fragment as its upload, download and lifecycle target, and loads the url; the fragment's pause,
 * resume and destroy calls are forwarded to the view. Page events arrive as Message objects:
 * overridden urls reload in the same view, titles fill the title bar, and schemes go first to
 * handleGiftSchema and then to a generic ACTION_VIEW intent. While the fragment is visible, back
 * presses on a CommonActivity host step back through web history. Long presses on some hit types
 * call the page's checkSaveImage function.
 */
package com.tencent.iwan.framework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.LinearLayout;

import com.tencent.iwan.basicapi.display.StatusBarHelper;
import com.tencent.iwan.basiccomponent.activity.CommonActivity;
import com.tencent.iwan.basiccomponent.fragment.BaseLayerFragment;
import com.tencent.iwan.framework.databinding.LayoutFragmentBaseH5Binding;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.service.IAppService;
import com.tencent.iwan.webview.FileChooserHelper;
import com.tencent.iwan.webview.H5BaseView;
import com.tencent.iwan.webview.WebViewUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.module.jsapi.util.JsApiUtils;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;
import com.tencent.qqlive.module.videoreport.collect.ReportAgent;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * H5 webView Fragment
 */
public class H5BaseFragment extends BaseLayerFragment<LayoutFragmentBaseH5Binding>
        implements H5BaseView.RetryClickListener, H5BaseView.H5LifeCycleListener, DownloadListener {

    /**
     * Created in initViews and null before then, or for good when the url was empty, which is why
     * the lifecycle callbacks null-check it.
     */
    protected H5BaseView webView;
    /**
     * The empty default makes initViews finish the activity when arguments are missing or carry no
     * "url".
     */
    private String url = "";
    private boolean hideTitle;
    /**
     * Created in initViews and given to the web view; onActivityResult forwards results for
     * request code 60001 to it.
     */
    private FileChooserHelper uploadHandler;

    @Override
    public void onOverrideUrl(Message msg) {
        // The overridden url is loaded in this same view rather than handed to another app; a
        // failed load is only printed.
        String webUrl = (String) msg.obj;
        IWanLog.debug("H5BaseFragment", "webUrl = " + webUrl);
        if (!StringUtils.isEmpty(webUrl)) {
            try {
                webView.loadUrl(webUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveError(Message msg) {
        IWanLog.info("H5BaseFragment", "onReceiveError");
    }

    @Override
    public void onReceiveTitle(Message msg) {
        // The page title goes into the fragment's own title row, which is gone from view when
        // WEB_HIDE_TITLE was set.
        binding.simpleTitle.setText(msg.obj.toString());
    }

    @Override
    public void onPageProgress(Message msg) {

    }

    @Override
    public void onPageStarted(Message msg) {
        IWanLog.info("H5BaseFragment", "onPageStarted");
    }

    @Override
    public void onPageFinished(Message msg, boolean canGoBack) {
        IWanLog.info("H5BaseFragment", "onPageFinished");
    }

    @Override
    public void onRetryLoad(Message msg) {
    }

    @Override
    public LayoutFragmentBaseH5Binding createViewBinding() {
        return LayoutFragmentBaseH5Binding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString("url");
            // The local variable shadows the field; resolveUrl sees the raw argument before it is
            // stored, so a subclass can rewrite it.
            url = resolveUrl(url);
            this.url = url;
            hideTitle = args.getBoolean("WEB_HIDE_TITLE", false);
        }
    }

    @Override
    public boolean useTitleBar() {
        return false;
    }

    @Override
    public boolean interceptRetryClick() {
        return false;
    }

    @Override
    protected void initViews() {
        // With no url nothing is built and the host activity closes, so webView stays null for the
        // later lifecycle calls.
        if (StringUtils.isEmpty(url)) {
            getActivity().finish();
            return;
        }
        // Top padding equal to the status bar height keeps the title row below the status bar.
        binding.titleRoot.setPadding(
                0,
                StatusBarHelper.instance.getStatusBarHeight(getResources()),
                0,
                0
        );
        // The back button closes the whole activity rather than stepping back in web history; the
        // click is reported after finish is requested.
        binding.simpleBack.setOnClickListener(v -> {
            getActivity().finish();
            ReportAgent.getInstance().reportClick(v);
        });

        if (hideTitle) {
            binding.titleRoot.setVisibility(View.GONE);
        }

        // The helper must exist before setUploadHandler below hands it to the view.
        uploadHandler = new FileChooserHelper(getActivity());
        webView = createWebView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        binding.getRoot().addView(webView, layoutParams);
        // Listeners are attached before loadUrl, so callbacks from the first page load already
        // reach this fragment.
        webView.setUploadHandler(uploadHandler);
        webView.setDownloadListener(this);
        webView.setH5LifeCycleListener(this);
        webView.loadUrl(url);
        Logger2.traceInfo("H5BaseFragment", "", "mUrl = " + url);
        // The long-press listener is only attached when the view exposes an inner web view.
        final View view = webView.getInnerWebview();
        if (view != null) {
            view.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public void onDownloadStart(final String url, String userAgent,
                                final String contentDisposition, final String mimetype,
                                final long contentLength) {
        //启动浏览器进行下载
        openInBrowser(url);
    }

    /**
     * 使用浏览器打开URL
     *
     * @param url
     */
    private void openInBrowser(String url) {
        // The explicit package is tried first; FLAG_ACTIVITY_NEW_TASK is needed because the intent
        // is started from the application context, not an activity.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.browser");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This stays false if the first start throws, which triggers the second attempt in the
        // finally block.
        boolean launched = false;
        try {
            AppContext.getApplication().startActivity(intent);
            launched = true;
        } catch (Exception e) {
            IWanLog.errorOf("H5BaseFragment", e);
        } finally {
            // fall back to any browser when the default one could not be started
            if (!launched) {
                try {
                    // Clearing the package lets the system resolve any app for ACTION_VIEW; if
                    // that also fails, the error is only logged.
                    intent.setPackage(null);
                    AppContext.getApplication().startActivity(intent);
                } catch (Throwable e) {
                    IWanLog.errorOf("H5BaseFragment", e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeWebView(true);
        }
    }

    @Override
    public void onStartSchema(Message msg) {
        IWanLog.info("H5BaseFragment", "onStartSchema " + msg.obj);
        // Gift schemas are consumed here first; any other scheme falls through to a generic view
        // intent.
        boolean ret = handleGiftSchema(msg);
        if (ret) {
            return;
        }
        try {
            // Parse errors and start failures, such as no app handling the scheme, are logged by
            // message only.
            Uri uri = Uri.parse((String) msg.obj);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            IWanLog.error("H5BaseFragment", e.getMessage());
        }
    }

    /**
     * 方法用于处理礼物的schema
     * @param msg Message
     * @return 是否处理
     */
    protected boolean handleGiftSchema(Message msg) {
        if (((String) msg.obj).contains("iwan://jumpGiftList")) {
            RAApplicationContext.getGlobalContext().getService(IAppService.class).jumpReceivedGiftWithLogin();
            return true;
        }
        return false;
    }

    /**
     * Subclass hook; the default is a plain H5BaseView built on the host activity.
     */
    protected H5BaseView createWebView() {
        return new H5BaseView(getActivity());
    }

    /**
     * Subclass hook; the default returns the argument unchanged.
     */
    protected String resolveUrl(String url) {
        return url;
    }

    /**
     * Returning false when back is disabled leaves the press to the activity; otherwise the web
     * view goes back and the press is consumed.
     */
    private CommonActivity.BackPressProxy backPressHandler = new CommonActivity.BackPressProxy() {
        @Override
        public boolean handleBackPress() {
            if (webView.isBackDisabled()) {
                return false;
            } else {
                webView.goBack();
                return true;
            }
        }
    };

    /**
     * Hosts that are not a CommonActivity are left untouched, so back handling stays the
     * activity's default.
     */
    protected void setBackPressHandler(Activity activity, CommonActivity.BackPressProxy handler) {
        if (activity instanceof CommonActivity) {
            ((CommonActivity) activity).setBackPressProxy(handler);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 60001 reaches the upload helper; every result, including that one, is
        // still passed to super.
        if (requestCode == 60001) {
            if (uploadHandler != null) {
                uploadHandler.onActivityResult(resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onVisibleLost() {
        super.onVisibleLost();
        // Removing the proxy when hidden stops a hidden fragment's web view from consuming back
        // presses.
        setBackPressHandler(getActivity(), null);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setBackPressHandler(getActivity(), backPressHandler);
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Every return path below calls onLongClickEventExit to pair with this enter call, so
            // any new return must call it too.
            QAPMActionInstrumentation.onLongClickEventEnter(v, this);
            View webContentView = webView.getInnerWebview();
            int type = WebViewUtils.getHitTestType(webContentView);
            // Only hit types 5 and 8 go on; any other type returns false and leaves the default
            // long-press behaviour.
            if (type == 5 || type == 8) {
                String url = WebViewUtils.getHitTestExtra(webContentView);
                if (TextUtils.isEmpty(url)) {
                    QAPMActionInstrumentation.onLongClickEventExit();
                    return false;
                }
                // The touch point is in pixels and is converted to dp below before the page
                // receives it.
                Point touchPoint = WebViewUtils.getTouchPoint2(webContentView);
                if (touchPoint == null) {
                    QAPMActionInstrumentation.onLongClickEventExit();
                    return false;
                }
                // escape the url so it stays inside the single-quoted JS string
                String safeUrl = url.replace("\\", "\\\\").replace("'", "\\'");
                // A try/catch inside the script means a page without checkSaveImage only logs. For
                // example, at a density of 3, a touch at (300, 600) px becomes roughly
                // checkSaveImage(100,200,'...').
                String js = "javascript: try{  checkSaveImage("
                        + DensityUtils.pxToDp(AppContext.getApplication(), touchPoint.x)
                        + "," + DensityUtils.pxToDp(AppContext.getApplication(), touchPoint.y)
                        + ",'" + safeUrl + "');}catch(e){   console.log(e.name + ' : ' + e.message); }";

                // Any inner view that is not a CustomMttWebView is treated as a CustomSysWebView.
                if (webContentView instanceof CustomMttWebView) {
                    JsApiUtils.executeJs((CustomMttWebView) webContentView, js);
                } else {
                    JsApiUtils.executeJs((CustomSysWebView) webContentView, js);
                }
                QAPMActionInstrumentation.onLongClickEventExit();
                return true;
            }
            QAPMActionInstrumentation.onLongClickEventExit();
            return false;
        }
    };
}
