/*
 * Supplies common report parameters to the videoreport SDK through single-letter overrides of its
 * provider interface. Values come from the BusinessConfig service and the login controller, both
 * fetched once in the constructor, plus the app channel and network utilities; many overrides
 * return an empty string or a fixed id. a and j write into a map the caller passes in: a always
 * adds omgid and channel, while j adds account ids only when someone is logged in.
 */
package com.tencent.iwan.analytics;

import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.utils.NetworkUtils;

import java.util.Map;

/**
 * data report info provider
 */
public final class ReportInfoProvider implements com.tencent.qqlive.module.videoreport.r.b.b {
    private final LoginController accountManager;
    private BusinessConfig businessConfig;

    public ReportInfoProvider() {
        // Both lookups run at construction, so the registry and login locator must be ready before
        // a provider is created.
        this.businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        this.accountManager = LoginControllerLocator.getController();
    }

    @Override
    public String h() {
        return "";
    }

    @Override
    public void a(Map<String, Object> reportParams) {
        String omgId = this.businessConfig.getOmgId();
        reportParams.put("omgid", omgId);
        reportParams.put("channel", AppContext.INSTANCE.getChannel());
    }

    @Override
    public void j(Map<String, Object> reportParams) {
        // When no user is logged in, j adds nothing to the map.
        if (this.accountManager.isLogin()) {
            IVBLoginBaseAccountInfo loginAccountInfo = this.accountManager.getLoginAccountInfo();
            // openid falls back to the empty string when the account info or its open id is null,
            // so the key is always present for a logged-in user.
            String str = "";
            if (loginAccountInfo != null) {
                String openId = loginAccountInfo.getOpenId();
                if (openId != null) {
                    str = openId;
                }
            }
            reportParams.put("openid", str);
            IVBLoginBaseAccountInfo loginAccountInfo2 = this.accountManager.getLoginAccountInfo();
            // Missing account info maps to 0, and 0 means no id, so vuserid is left out rather
            // than stored as 0.
            long videoUserId = loginAccountInfo2 == null ? 0L : loginAccountInfo2.getVideoUserId();
            if (videoUserId != 0) {
                reportParams.put("vuserid", Long.valueOf(videoUserId));
            }
        }
    }

    @Override
    public void r(String eventKey, Map<String, Object> reportParams) {
    }

    @Override
    public String q() {
        IVBLoginBaseAccountInfo loginAccountInfo = accountManager.getLoginAccountInfo();
        // This returns null only when there is no account info; an id of 0 gives the string "0",
        // whereas j omits vuserid for 0.
        return loginAccountInfo == null ? null : Long.valueOf(loginAccountInfo.getVideoUserId()).toString();
    }

    @Override
    public String p() {
        return "";
    }

    @Override
    public String n() {
        // n and l both return the same app id string, and m and k both return the channel.
        return "YOUR_APP_ID";
    }

    @Override
    public String m() {
        return AppContext.INSTANCE.getChannel();
    }

    @Override
    public String l() {
        return "YOUR_APP_ID";
    }

    @Override
    public String k() {
        return AppContext.INSTANCE.getChannel();
    }

    @Override
    public String f() {
        return "";
    }

    @Override
    public String e() {
        return "";
    }

    @Override
    public String d() {
        return "";
    }

    @Override
    public String o() {
        String omgBizId = businessConfig.getBusinessId();
        return omgBizId;
    }

    @Override
    public String c() {
        String currentGUID = businessConfig.getGuid();
        return currentGUID;
    }

    @Override
    public String i() {
        // Unlike the other overrides, this fetches the controller from the locator on every call
        // instead of using the field.
        String loginTypeName = LoginControllerLocator.getController().getLoginTypeName();
        return loginTypeName;
    }

    @Override
    public String s() {
        // Reads the carrier name field directly from the shared NetworkUtils instance.
        String networkOperator = NetworkUtils.getInstance().ispName;
        return networkOperator;
    }

    @Override
    public String b() {
        return "";
    }

    @Override
    public String t() {
        return "";
    }

    @Override
    public String u() {
        return "";
    }

    @Override
    public String v() {
        return "";
    }

    @Override
    public int g() {
        return 0;
    }
}
