/*
 * Bridge methods that H5 pages call through the JS API: each method marked @JsApiMethod reads its
 * JSON arguments, acts on the hosting Activity, the web views or an app service, and answers
 * through the JsCallback with the BaseJsApi reply helpers. The Activity is held weakly and reached
 * through getActivity(). Methods that need it check for null first, and most of them then reply
 * with an app error. Subclasses can override isInterceptCloseJsApi to stop pages from closing the
 * Activity.
 */
package com.tencent.iwan.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.service.IAppService;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.JsMessage;
import com.tencent.qqlive.utils.AppContext;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class H5CommonJsApi extends BaseJsApi {

    private static final String TAG = "H5CommonJsApi";

    /**
     * Weak so the bridge does not keep the Activity alive; getActivity() returns null after it is
     * collected.
     */
    protected WeakReference<Activity> activityRef;
    protected HashMap<String, JsCallback> mJsCallbackMap = new HashMap<>();

    public H5CommonJsApi(Activity activity) {
        setActivity(activity);
    }

    /**
     * Returns the callback stored under key and drops it from the map, so a second lookup for the
     * same key gets null; an unknown key also gives null.
     */
    protected JsCallback getAndRemoveCallBack(String key) {
        JsCallback jsCallback = mJsCallbackMap.get(key);
        mJsCallbackMap.remove(key);
        return jsCallback;
    }

    @Override
    @Nullable
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The new Activity is also handed to the base class, so the weak reference and the base
        // binding point at the same Activity.
        rebindAttachedContext(activity);
    }

    /**
     * Hook for subclasses: returning true makes closeH5 leave the Activity open and reply with an
     * app error.
     */
    protected boolean isInterceptCloseJsApi() {
        return false;
    }

    /**
     * 设置打点信息
     */
    @JsApiMethod
    public void setEventData(String params, JsCallback data) {
        // A null params is ignored and no reply is sent.
        if (params != null) {
            RAApplicationContext.getGlobalContext().getService(IAppService.class).sendWebEventData(params);
        }
    }

    /**
     * 关闭内嵌页面
     */
    @JsApiMethod
    public void close(JsCallback data) {
        // Both JS names share one path, so close and closeH5 behave identically.
        closeH5(data);
    }

    @JsApiMethod
    public void closeH5(JsCallback data) {
        if (getActivity() == null || isInterceptCloseJsApi()) {
            callbackAppError(data);
            return;
        }
        getActivity().finish();
        callbackSuccessToH5(data);
    }

    /**
     * 跳转url
     */
    @JsApiMethod
    public void openUrl(JSONObject params, JsCallback data) {
        if (getActivity() == null) {
            callbackAppError(data);
            return;
        }
        String url = null;
        if (params != null && params.has("url")) {
            url = params.optString("url");
        }
        // Only the exact string "1" closes the page after the URL is opened; optString turns a
        // numeric 1 into "1", so {"url":"…","close":1} also closes it.
        String close = "0";
        if (params != null) {
            close = params.optString("close", "0");
        }
        if (!TextUtils.isEmpty(url)) {
            RAApplicationContext.getGlobalContext().getService(IAppService.class).openUrl(getActivity(), url);
            //关闭内嵌页面
            if ("1".equals(close)) {
                // A failure to finish is swallowed, so the page is still told that the URL was
                // opened.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    //Ignore
                }
            }
            callbackSuccessToH5(data);
        } else {
            // A missing or empty url opens nothing and returns a parameter error.
            callbackParamError(data);
        }
    }

    /**
     * 写日志
     */
    @JsApiMethod
    public void writeLog(JSONObject object, JsCallback data) {
        // A null argument returns without any reply to the page.
        if (object == null) {
            return;
        }
        String content = object.optString("content");
        if (!TextUtils.isEmpty(content)) {
            IWanLog.info("H5WebView", content);
            callbackSuccessToH5(data);
        } else {
            callbackParamError(data);
        }
    }

    /**
     * 刷新页面
     */
    @JsApiMethod
    public void refreshPage(JsCallback data) {
        reload();
        // Success is reported straight after reload is requested, not after the page has loaded
        // again.
        callbackSuccessToH5(data);
    }

    /**
     * 向所有webview广播消息
     */
    @JsApiMethod
    public void publishMsgToAllWebView(JSONObject params, JsCallback data) {
        IWanLog.debug(TAG, "publishMsgToAllWebView " + params);
        if (params != null) {
            String type = params.optString("messageType");
            String messageName = params.optString("messageName");
            String messageParams = params.optString("messageParams");
            // Keys that are missing become empty strings via optString; the message goes to every
            // live H5BaseView registered with H5ViewBroadcaster.
            H5ViewBroadcaster.broadcast(new JsMessage(type, messageName, messageParams));
            callbackSuccessToH5(data);
        } else {
            callbackAppError(data);
        }
    }

    /**
     * 判断应用是否安装
     */
    @JsApiMethod
    public void isInstalled(JSONObject param, JsCallback jsCallback) {
        // Without a callback there is no one to answer, so the install check is skipped.
        if (jsCallback == null) {
            return;
        }
        String pkgName = null;
        if (param != null && param.has("pkgName")) {
            pkgName = param.optString("pkgName");
        }
        String resultData;
        if (!TextUtils.isEmpty(pkgName)) {
            // For an installed package the reply is {"errCode":0, "errMsg":"",
            // "result":{"installed":true}}.
            String jsonStr = "{\"installed\":" + AppContext.isAppInstalled(pkgName) + "}";
            resultData = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", jsonStr);
        } else {
            resultData = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
        }
        callbackToH5(jsCallback, resultData);
    }

    /**
     * 获取屏幕的size
     */
    @JsApiMethod
    public void getScreenSize(JsCallback jsCallback) {
        if (jsCallback == null) {
            return;
        }
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("screenWidth", DensityUtils.getScreenWidth());
            resultJson.put("screenHeight", DensityUtils.getScreenHeight());
            String resultData = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", resultJson.toString());
            // Invoked inside the try, so a failure while building the JSON or while invoking falls
            // back to the app-error reply.
            jsCallback.invoke(resultData);
        } catch (Exception e) {
            callbackToH5(jsCallback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * 获取WebView可见性
     */
    @JsApiMethod
    public void isViewVisible(JsCallback jsCallback) {
        String retData;
        if (getMttWebView() != null && getMttWebView().getX5WebViewExtension() != null) {
            retData = getMttWebView().getVisibility() == View.VISIBLE ? "1" : "0";
        } else {
            retData = "0";
        }

        // When a system web view exists, its visibility overrides the X5 result computed above.
        if (getSysWebView() != null) {
            retData = getSysWebView().getVisibility() == View.VISIBLE ? "1" : "0";
        }
        callbackToH5(jsCallback, retData);
    }

    /**
     * 隐藏webview
     */
    @JsApiMethod
    public void hideH5(JsCallback data) {
        // Only the X5 web view is hidden; success is reported even when there is none.
        if (getMttWebView() != null) {
            getMttWebView().setVisibility(View.GONE);
        }
        callbackSuccessToH5(data);
    }

    /**
     * 展示webview
     */
    @JsApiMethod
    public void showH5(JsCallback data) {
        if (getMttWebView() != null) {
            getMttWebView().setVisibility(View.VISIBLE);
        }
        callbackSuccessToH5(data);
    }

    /**
     * 复制到剪切板
     */
    @JsApiMethod
    public void copyToClipBoard(JSONObject jsonObject, JsCallback data) {
        // The key only has to exist, so an empty content string is still copied.
        if (jsonObject == null || !jsonObject.has("content")) {
            callbackParamError(data);
            return;
        }
        AppUtils.copyToClipboard(jsonObject.optString("content"));
        callbackSuccessToH5(data);
    }

    /**
     * 返回上一页
     */
    @JsApiMethod
    public void goBack(JsCallback data) {
        WebView mttWebView = getMttWebView();
        if (mttWebView != null && mttWebView.canGoBack()) {
            mttWebView.goBack();
            String historyUrl = mttWebView.getUrl();
            // If going back lands on about:blank, the Activity also handles back so the blank page
            // is not left showing.
            if ("about:blank".equals(historyUrl)) {
                if (getActivity() != null) { //返回页面错误时，undo错误页面
                    getActivity().onBackPressed();
                }
            }
        } else {
            if (getActivity() != null) {
                //native处理返回
                getActivity().onBackPressed();
            }
        }
        // Success is reported on every path, including when no back step was possible.
        callbackSuccessToH5(data);
    }

    /**
     * 弹窗提示
     */
    @JsApiMethod
    public void toast(JSONObject jsonObject) {
        // This overload has no callback, so invalid input is dropped silently.
        if (getActivity() == null || jsonObject == null || !jsonObject.has("content")) {
            return;
        }
        String msg = jsonObject.optString("content");
        ToastUtils.showShort(msg);
    }

    /**
     * 弹窗提示
     */
    @JsApiMethod
    public void toast(JSONObject jsonObject, JsCallback data) {
        if (getActivity() == null || jsonObject == null || !jsonObject.has("content")) {
            callbackParamError(data);
            return;
        }
        String msg = jsonObject.optString("content");
        ToastUtils.showShort(msg);
        callbackSuccessToH5(data);
    }

    /**
     * 测试回调
     */
    @JsApiMethod
    public void testCallback(JSONObject params, JsCallback data) {
        if (data == null || params == null) {
            return;
        }
        try {
            // content is inserted unquoted as the result, so it must already be JSON text; for
            // example, content {"a":1} yields "result":{"a":1}.
            data.invoke(String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", params.optString("content")));
        } catch (JsCallback.CallbackException exception) {
            exception.printStackTrace();
            callbackParamError(data);
            return;
        }
        // After the echo succeeds, the standard success reply is sent on the same callback as
        // well.
        callbackSuccessToH5(data);
    }
}
