/*
 * Gives Hippy scripts, under the name BaseModule, access to native features: navigation, toasts,
 * loading and error views, screen metrics, the share sheet, URL decoding, captcha dialogs and Pb
 * network requests. Most methods forward directly to AppRouter, ToastUtils or the IAppService
 * taken from the global RAApplicationContext. Methods that take a Promise check it for null before
 * settling it. Dialogs that need an Activity are posted via execToMain and skipped when no
 * activity is on top. Captcha dialogs and requests share the static captchaTicketMap: tickets
 * saved when the captcha dialog closes are appended to the Cookie header of each later
 * postPbRequestWithPromise call.
 */
package com.tencent.iwan.hippy.module;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basicapi.device.AppResources;
import com.tencent.iwan.basicapi.device.codec.BytesEncoder;
import com.tencent.iwan.basicapi.display.StatusBarHelper;
import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.framework.livedata.gift.GiftLiveData;
import com.tencent.iwan.framework.AppRouter;
import com.tencent.iwan.framework.ui.dialog.CaptchaCheckDialog;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.lifecycle.AppLifecycle;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.RequestListener;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.network.exception.ResponseDataException;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.service.IAppService;
import com.tencent.iwan.share.ShareManager;
import com.tencent.iwan.share.callback.ShareResultListener;
import com.tencent.iwan.share.dialog.ShareDialogBuilder;
import com.tencent.iwan.share.item.ShareItem;
import com.tencent.iwan.share.item.ShareType;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.qqlive.module.videoreport.json.JsonCodec;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

import okhttp3.HttpUrl;
import okhttp3.Request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Hippy - Native基础模块
 */
@HippyNativeModule(name = HippyBaseModule.NAME)
public final class HippyBaseModule extends HippyNativeModuleBase {
    public static final String NAME = "BaseModule";

    /**
     * Kept alongside the copy handed to super so that getContext can return it.
     */
    private final HippyEngineContext engineContext;

    public final HippyEngineContext getContext() {
        return engineContext;
    }

    public HippyBaseModule(final HippyEngineContext context) {
        super(context);
        this.engineContext = context;
    }

    /**
     * A Kotlin Function0 singleton handed to the login controller. super(0) declares zero
     * parameters, and invoke returns Unit.INSTANCE, the value Kotlin callers expect from a
     * Unit-returning lambda.
     */
    static final class GiftHistoryAction extends Lambda implements Function0 {
        public static final GiftHistoryAction instance = new GiftHistoryAction();

        GiftHistoryAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            openGiftHistory();
            return Unit.INSTANCE;
        }

        public final void openGiftHistory() {
            AppRouter.INSTANCE.jumpReceivedGift();
        }
    }

    /**
     * 礼物 跳转到礼物历史Native页面
     */
    @HippyMethod(name = "jumpToReceivedGift")
    public final void jumpToGiftHistory() {
        // The reused singleton action is passed to runAfterLogin rather than opening the gift page
        // directly here.
        LoginControllerLocator.getController().runAfterLogin(GiftHistoryAction.instance);
    }

    /**
     * 礼物 跳转到网页
     *
     * @param url 目标页面url
     */
    @HippyMethod(name = "jumpToWeb")
    public final void jumpToWeb(final String url) {
        AppRouter.INSTANCE.openUrl(AppContext.getApplication(), url);
    }

    /**
     * 打开Toast 显示一段文本
     *
     * @param text Toast文本内容
     */
    @HippyMethod(name = "toast")
    public final void showToast(final String text) {
        ToastUtils.showToast(text);
    }

    /**
     * 显示错误页面
     */
    @HippyMethod(name = "showError")
    public final void showErrorReload() {
        RAApplicationContext.getGlobalContext().getService(IAppService.class).showGiftHippyError();
    }

    /**
     * 打开Loading
     *
     * @param show 是否显示
     */
    @HippyMethod(name = "handleLoading")
    public final void handleLoading(final boolean show) {
        RAApplicationContext.getGlobalContext().getService(IAppService.class).showGiftHippyLoading(show);
    }

    /**
     * 返回状态栏高度
     */
    @HippyMethod(name = "getStatusBarHeight")
    public final void getStatusBarHeight(final Promise promise) {
        // A null promise is tolerated; the call then does nothing.
        if (promise != null) {
            promise.resolve(StatusBarHelper.instance.getStatusBarHeight(AppResources.getAppResources()));
        }
    }

    @HippyMethod(name = "screenHeight")
    public final void getScreenHeight(final Promise promise) {
        if (promise != null) {
            promise.resolve(AppContext.INSTANCE.getScreenHeight());
        }
    }

    @HippyMethod(name = "getGiftHeaderHeight")
    public final void getGiftHeaderHeight(final Promise promise) {
        // The header height in dp is the status bar height converted from pixels, plus a fixed 46.
        // If pxToDp turns a 72 px status bar into 24, the script receives 70. The height is read
        // even when promise is null.
        final int statusBarHeight = StatusBarHelper.instance.getStatusBarHeight(
                AppResources.getAppResources());
        if (promise != null) {
            promise.resolve(DensityUtils.pxToDp(statusBarHeight) + 46);
        }
    }

    /**
     * 显示高速滚动控制按钮
     */
    @HippyMethod(name = "fastScrollIcon")
    public final void showFastScrollIcon(final boolean show) {
        RAApplicationContext.getGlobalContext().getService(IAppService.class).showFastScrollIcon(show);
    }

    @HippyMethod(name = "reloadHippyPage")
    public final void reloadHippyPage() {
        GiftLiveData.getReloadEvent().postValue(Boolean.TRUE);
    }

    /**
     * js页面滚动通知
     */
    @HippyMethod(name = "onScrollPage")
    public final void onScrollPage(final double totalY) {
        RAApplicationContext.getGlobalContext().getService(IAppService.class).onScrollPage(totalY);
    }

    /**
     * 获取服务端域名
     *
     * @param promise {@link Promise}
     */
    @HippyMethod(name = "serverUrl")
    public final void getServerUrl(final Promise promise) {
        if (promise != null) {
            promise.resolve(RAApplicationContext.getGlobalContext().getService(IAppService.class).getServerUrl());
        }
    }

    /**
     * 获取pb协议请求的公参
     */
    @HippyMethod(name = "getRequestPublicParams")
    public final void getRequestPublicParams(final Promise promise) {
        final HippyMap map = new HippyMap();
        // Each public parameter is copied as a string entry. The map is built even when promise is
        // null and is then discarded.
        for (Map.Entry<String, String> param : RAApplicationContext.getGlobalContext().getService(IAppService.class).getPBPublicParams().entrySet()) {
            map.pushString(param.getKey(), param.getValue());
        }
        if (promise != null) {
            promise.resolve(map);
        }
    }

    /**
     * 触发活动分享
     *
     * @param hippyMap hippy传递的分享数据
     * @param promise  结果回调
     */
    @HippyMethod(name = "shareDialog")
    public final void shareDialog(final HippyMap hippyMap, final Promise promise) {
        // Without an activity on top, nothing is shown and the promise is never settled. Otherwise
        // the dialog is built inside the posted Runnable.
        final Activity activity = AppLifecycle.getTopActivity();
        if (activity != null) {
            ThreadService.getInstance().execToMain(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     showShareDialog(hippyMap, activity, promise);
                                                                 }
                                                             }
            );
        }
    }

    /**
     * hippyMap must not be null. Its shareParams entries, if present, are copied into a plain
     * HashMap. Share content comes from the item registered under gift. The listener resolves with
     * shareResult 0 from onShareStart, -1 from onShareResult and 1 from onShareCancel, each time
     * together with the share subtype.
     */
    private static void showShareDialog(final HippyMap hippyMap, final Activity activity, final Promise promise) {
        final HippyMap map = hippyMap.getMap("shareParams");
        final HashMap<String, Object> params = new HashMap<>();
        // Stays null when there is no shareParams map or no entry set, which skips the copy loop.
        Iterator<Map.Entry<String, Object>> iterator = null;
        if (map != null) {
            final Set<Map.Entry<String, Object>> entrySet = map.entrySet();
            if (entrySet != null) {
                iterator = entrySet.iterator();
            }
        }
        while (iterator != null && iterator.hasNext()) {
            final Map.Entry<String, Object> entry = iterator.next();
            final String key = entry.getKey();
            final Object value = entry.getValue();
            params.put(key, value);
        }

        final ShareItem data = ShareManager.INSTANCE.getShareItem("gift");
        //设置分享数据
        final ShareDialogBuilder dialogBuilder = new ShareDialogBuilder(activity);
        dialogBuilder.setShareData(data);
        dialogBuilder.addDefaultTypes();

        dialogBuilder.setParams(params);
        dialogBuilder.setResultListener(new ShareResultListener() {
            @Override
            public void onShareStart(final ShareType shareType) {
                final HippyMap result = new HippyMap();
                result.pushInt("shareResult", 0);
                result.pushInt("shareType", shareType.getSubtype());
                if (promise != null) {
                    promise.resolve(result);
                }
            }

            @Override
            public void onShareResult(final ShareType shareType, final int errCode, final String errMsg) {
                final HippyMap result = new HippyMap();
                result.pushInt("shareResult", -1);
                result.pushInt("shareType", shareType.getSubtype());
                // For errCode 5 and errMsg timeout, the err field reads errCode:5, then a tab,
                // then timeout.
                result.pushString("err", "errCode:" + errCode + "\t" + errMsg);
                if (promise != null) {
                    promise.resolve(result);
                }
            }

            @Override
            public void onShareCancel(final ShareType shareType) {
                final HippyMap result = new HippyMap();
                result.pushInt("shareResult", 1);
                result.pushInt("shareType", shareType.getSubtype());
                if (promise != null) {
                    promise.resolve(result);
                }
            }
        });
        dialogBuilder.build().show();
    }

    /**
     * 解析Url
     */
    @HippyMethod(name = "urlDecode")
    public final void urlDecoder(final String encoded, final Promise promise) {
        try {
            // Decodes as UTF-8, so %20 and + both become a space. Any exception, such as one from
            // a malformed escape, rejects with its message, and String.valueOf turns a null
            // message into the text null.
            final String decoderUrl = URLDecoder.decode(encoded, kotlin.text.Charsets.UTF_8.name());
            if (promise != null) {
                promise.resolve(decoderUrl);
            }
        } catch (Exception e) {
            if (promise != null) {
                promise.reject(String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Turns the network outcome into a HippyMap for the script. Success resolves with the encoded
     * body and suc true. Failure rejects with errorCode, errorMessage and suc false, plus the
     * exception body as errorJson when the exception is a ResponseDataException.
     */
    public static final class PbRequestCallback implements RequestListener<Object, byte[]> {
        PbRequestCallback(final Promise requestPromise, final HippyMap requestParams) {
            this.requestPromise = requestPromise;
            this.requestParams = requestParams;
        }

        final Promise requestPromise;

        final HippyMap requestParams;

        @Override
        public void onError(final int errCode, final RequestData<Object> requestData,
                Response<byte[]> response, final Throwable throwable) {
            // throwable and response must be non-null here, since both are dereferenced without
            // checks.
            final HippyMap result = new HippyMap();
            result.pushInt("errorCode", errCode);
            result.pushString("errorMessage", String.valueOf(throwable.getMessage()));
            result.pushBoolean("suc", false);

            if (throwable instanceof ResponseDataException) {
                result.pushString("errorJson", ((ResponseDataException) (throwable)).getBody() );
            }

            if (requestPromise != null) {
                requestPromise.reject(result);
            }

            // Only the URL taken from the underlying OkHttp response and the script's request
            // params reach the log. A missing response body, request or URL leaves null in the
            // message.
            final okhttp3.Response responseBody = response.getResponseBody();
            final Request request = responseBody != null ? responseBody.request() : null;
            final HttpUrl requestUrl = request != null ? request.url() : null;
            // 请求头含Cookie等登录凭证，不写入日志
            IWanLog.warn("BaseModule", "hippy net error:" + (requestUrl != null ? requestUrl.toString() : null)
                            + "\n request params:" + requestParams);
        }

        @Override
        public void onSuccess(final RequestData<Object> requestData, final Response<byte[]> response) {
            final HippyMap result = new HippyMap();
            // The raw response bytes are turned into a string by BytesEncoder, the counterpart of
            // the decode applied to requestBody in postPbRequestWithPromise.
            result.pushString("body", BytesEncoder.encode(response.getBody()));
            result.pushBoolean("suc", true);
            if (requestPromise != null) {
                requestPromise.resolve(result);
            }
        }
    }

    /**
     * requestParams supplies url and requestBody. A missing body is sent as the decode of an empty
     * string. An empty or missing url shows a toast and returns without touching the promise, so
     * the script's promise stays pending. The service's public params become request params and
     * its header map becomes the headers.
     */
    @HippyMethod(name = "postPbRequestWithPromise")
    public final void postPbRequestWithPromise(final HippyMap requestParams, final Promise requestPromise) {
        final String url = requestParams != null ? requestParams.getString("url") :null;
        final String requestBody = requestParams != null ? requestParams.getString("requestBody") : null;
        final String body = requestBody != null ? requestBody : "";
        if ((url == null || url.length() == 0)) {
            ToastUtils.showToast("url is empty");
            return;
        }

        final IAppService artisanAppService =
                RAApplicationContext.getGlobalContext().getService(IAppService.class);

        final byte[] bodyBytes = BytesEncoder.decode(body);

        final HashMap<String, String> publicParams =
                artisanAppService.getPBPublicParams();
        final HashMap<String, String> headerMap =
                artisanAppService.getPBHeaderMap();

        // Locked because onCaptchaDismissed writes this map under the same lock. When tickets
        // exist they are appended after any existing Cookie header. A Cookie of a=1 with ticket
        // t=x becomes a=1;t=x;, and with no Cookie header it becomes t=x;.
        synchronized (captchaTicketMap) {
        if (!captchaTicketMap.isEmpty()) {
            String originCookie = headerMap.get("Cookie");
            if (originCookie != null && originCookie.length() != 0) {
                originCookie = originCookie + ";";
            }

            StringBuilder cookieSb = new StringBuilder(originCookie != null ? originCookie : "");
            for (Map.Entry<String, String> captchaStr : captchaTicketMap.entrySet()) {
                cookieSb.append(captchaStr.getKey());
                cookieSb.append("=");
                cookieSb.append(captchaStr.getValue());
                cookieSb.append(";");
            }

            String cookie = cookieSb.toString();
            headerMap.put("Cookie", cookie);
        }
        }

        final RequestBuilder<Object, byte[]> requestBuilder =
                ProtocolAdapters.getBytesAdapter();

        requestBuilder.setUrl(url);
        requestBuilder.addHeaders(headerMap);
        requestBuilder.addParams(publicParams);
        requestBuilder.setBody(bodyBytes);

        // The listener must be in place before send so that the outcome reaches the promise.
        requestBuilder.setListener(new PbRequestCallback(requestPromise, requestParams) );
        requestBuilder.send();
    }

    /**
     * <p>展示图形验证码dialog
     * @param data 传给验证码dialog的数据
     * @param promise hippy页面回传的promise对象
     */
    @HippyMethod(name = "captchaCheck")
    public final void captchaCheck(final String data, final Promise promise) {
        // As with shareDialog, having no top activity means no dialog and an unsettled promise.
        // The dialog itself is created inside the posted Runnable.
        final Activity topActivity = AppLifecycle.getTopActivity();
        if (topActivity != null) {
            ThreadService.getInstance().execToMain(new Runnable() {
                @Override
                public void run() {
                    showCaptchaDialog(topActivity, data, promise);
                }
            });
        }
    }

    /** 验证码存储的ticket，风控时放入到pb请求的cookie中 */
    private static HashMap<String, String> captchaTicketMap = new HashMap<>();
    /**
     * 展示验证码dialog并处理关闭事件
     * @param activity 展示dialog的Activity
     * @param data 传给验证码dialog的数据
     * @param promise hippy回传promise
     */
    private static void showCaptchaDialog(final Activity activity, final String data,
                                          final Promise promise) {
        // The result is read only after dismissal, so the dismiss listener is attached before
        // show.
        final CaptchaCheckDialog dialog = new CaptchaCheckDialog(activity, 0, 2, null);
        dialog.setDeliveryData(data);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onCaptchaDismissed(dialog, promise, dialogInterface);
            }

        });
        dialog.show();
    }

    /**
     * A null or empty result rejects with an empty string. Otherwise the raw result resolves the
     * promise and is parsed as a JSON object, and each key is stored as a captcha ticket with the
     * toString of its value. So a result of {"k":"v"} later adds k=v; to request cookies. Nothing
     * in this class removes tickets, so they stay for the life of the process, and a repeated key
     * overwrites the earlier value.
     */
    private static void onCaptchaDismissed(final CaptchaCheckDialog dialog, final Promise promise,
                                           final DialogInterface dialogInterface) {
        final CharSequence result = dialog.getResult();
        //关闭就返回
        if (result == null || result.length() == 0) {
            if (promise != null) {
                promise.reject("");
            }
        } else {
            if (promise != null) {
                promise.resolve(dialog.getResult());
            }
            final Map<String, Object> map = JsonCodec.jsonToMap(dialog.getResult());
            if (map != null) {
                synchronized (captchaTicketMap) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        captchaTicketMap.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
        }
        // The debug toast is shown on every dismissal, whether the result is empty or not.
        ToastUtils.instance.showDebug(dialog.getResult());
    }
    
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
