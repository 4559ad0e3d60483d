/*
 * Connects the web module to the app. syncInit registers a WebViewModule host that answers login
 * state, guid, omg id and an extra-parameters string from app services, and that writes two
 * persisted boolean flags. Because WebViewModule.getHost throws until a host is set, syncInit has
 * to run before any web view asks for it. The extra parameters are a semicolon-separated key=value
 * string, and it is built only after privacy consent.
 */
package com.tencent.iwan.webview;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.kv.value.BooleanKvValue;
import com.tencent.iwan.network.request.RequestHelper;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.util.HashMap;

public final class H5Helper {

    public static final H5Helper instance = new H5Helper();
    /**
     * Persisted key-value flags that default to false; only the host's setX5UseEnabled and
     * setAndroidUseEnabled write them.
     */
    private static BooleanKvValue x5UseFlag = new BooleanKvValue("kv_h5_is_x5_use", false);
    private static BooleanKvValue androidUseFlag = new BooleanKvValue("kv_h5_is_android_use", false);

    private H5Helper() {
    }

    public final BooleanKvValue getX5UseFlag() {
        return x5UseFlag;
    }
    public final BooleanKvValue getAndroidUseFlag() {
        return androidUseFlag;
    }

    private final String getParams(String baseParams){
        //未授权不重组
        if (!PrivacyManager.instance.isPrivacyAgreed()){
            // Before consent the whole result is empty, so baseParams (the login cookie) is
            // dropped as well.
            return "";

        }
        IVBLoginBaseAccountInfo loginAccountInfo = LoginControllerLocator.getController().getLoginAccountInfo();
        StringBuilder paramsBuilder = new StringBuilder(baseParams);
        // With no account, StringBuilder appends null as the text "null", giving "uid=null;".
        paramsBuilder.append("uid=")
                     .append(loginAccountInfo == null ? null : loginAccountInfo.getVideoUserId())
                     .append(";");
        paramsBuilder.append("nickName=")
                     .append(loginAccountInfo == null ? null : loginAccountInfo.getNickName())
                     .append(";");
        paramsBuilder.append("headImageUrl=")
                     .append(loginAccountInfo == null ? null : loginAccountInfo.getHeadImageUrl())
                     .append(";");
        // For baseParams "c;", the result reads
        // "c;uid=…;nickName=…;headImageUrl=…;os=Android;osVersion=…;MAC=…;android_id=…;", with
        // os=harmony on HarmonyOS.
        if (DeviceUtils.isHarmonyOs()) {
            paramsBuilder.append("os=")
                         .append("harmony")
                         .append(";");
        } else {
            paramsBuilder.append("os=Android")
                         .append(";");
        }
        paramsBuilder.append("osVersion=")
                     .append(DeviceUtils.getOsVersion())
                     .append(";")
                     .append("MAC=")
                     .append(DeviceUtils.getPandoraExtra())
                     .append(";")
                     .append("android_id=")
                     .append(DeviceUtils.getPandoraId())
                     .append(";");
        return paramsBuilder.toString();
    }

    public static final void syncInit() {
        // Debug-only launch tracing; the begin here has to pair with the end after registration.
        if (AppContext.isDebug()) {
            Logger2.beginWithTag("launch_application", "H5Helper" + ".syncInit()", "syncInit()");
        }

        WebViewModule.init(new WebViewModule.WebViewHost() {
            @Override
            public HashMap<String, String> getHeaders() {
                // A new empty map on each call, so no extra headers are added.
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            public void setCurrentUrl(String url) {
                H5Helper.instance.setCurrentUrl(url);
            }

            @Override
            public boolean isLogin() {
                return LoginControllerLocator.getController().isLogin();
            }

            @Override
            public String getGuid() {
                return ServiceRegistry.getInstance(BusinessConfig.class).getGuid();
            }

            @Override
            public String getOmgId() {
                return ServiceRegistry.getInstance(BusinessConfig.class).getOmgId();
            }

            @Override
            public String getExtraParams() {
                // The login cookie plus ";" forms the prefix that getParams extends.
                String params = RequestHelper.buildLoginCookie() + ";";
                return H5Helper.instance.getParams(params);
            }

            @Override
            public void setX5UseEnabled(boolean enabled) {
                H5Helper.instance.getX5UseFlag().write(enabled);
            }

            @Override
            public void setAndroidUseEnabled(boolean enabled) {
                H5Helper.instance.getAndroidUseFlag().write(enabled);
            }
        });

        if (AppContext.isDebug()) {
            Logger2.end("launch_application", "H5Helper" + ".syncInit()", "syncInit()");
        }
    }

    public final void setCurrentUrl(String url) {
        // The current URL is not stored.
    }

}
