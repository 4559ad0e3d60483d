/*
 * Reports a logged-in account's open id until one report succeeds. reportOpenId first checks a
 * key-value flag keyed by the video user id. If the flag is not set, it posts a form carrying the
 * login type, open id, source and target app ids, access token and user id. OpenIdReportCallback
 * sets the flag only on success, so a failed report is sent again on the next call for that
 * account.
 */
package com.tencent.iwan.config;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

public final class OpenIdReporter {

    /**
     * The single shared instance; the private constructor prevents others.
     */
    public static final OpenIdReporter instance = new OpenIdReporter();

    private OpenIdReporter() {

    }

    /**
     * 保存并上报 qq/wx
     */
    public final void reportOpenId(IVBLoginBaseAccountInfo accountInfo) {
        //如果这个账号的openId保存过,那么就直接退出
        if (KeyValue.getBool("OPEN_ID_REPORT_KV" + accountInfo.getVideoUserId(), false)) {
            return;
        }
        BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        String loginType = LoginControllerLocator.getController().getLoginTypeName();
        String fromOpenId = accountInfo.getOpenId();
        String fromAppId, toAppId;
        // Login type 0 selects the QQ app ids; any other value selects the WeChat ones.
        if (accountInfo.getLoginType() == 0) {
            fromAppId = businessConfig.getQqAppId();
            toAppId = "YOUR_TARGET_QQ_APP_ID";
        } else {
            fromAppId = businessConfig.getWxAppId();
            toAppId = "YOUR_TARGET_WX_APP_ID";
        }
        RequestBuilder<Object, String> builder = ProtocolAdapters.getTextAdapter();
        builder.setUrl("https://trace.example/kv");
        builder.addFormField("attaid", "YOUR_ATTA_ID");
        builder.addFormField("token", "YOUR_ATTA_TOKEN");
        builder.addFormField("loginType", loginType);
        builder.addFormField("fromOpenid", fromOpenId);
        builder.addFormField("fromAppid", fromAppId);
        builder.addFormField("toAppid", toAppId);
        builder.addFormField("accessToken", accountInfo.getAccessToken());
        builder.addFormField("vuserid", accountInfo.getVideoUserId() + "");
        // A random number in the _dc field makes each request body differ from earlier ones.
        builder.addFormField("_dc", Math.random() + "");
        builder.setListener(new OpenIdReportCallback(accountInfo));
        builder.send();
    }

}
