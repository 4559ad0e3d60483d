/*
 * Holds the client IP and operator code in static fields behind a singleton, fills them on a
 * background thread and builds the common request parameter map. initAsync queues loadNetworkInfo,
 * which resolves the IPv4 address, passes it into the IPv6 lookup, then resolves the operator
 * name, storing the name in NetworkUtils and its numeric code here. Until that finishes,
 * getClientIp returns an empty string and getMobileIsp returns 0, so buildParams sends mobile_isp
 * as 0.
 */
package com.tencent.iwan.network;

import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.analytics.QimeiManager;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.basicapi.device.NonNullStringMap;
import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.network2.NetworkConfig;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.utils.NetworkUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.HashMap;

public final class NetworkInfo2 {
    public static final NetworkInfo2 INSTANCE = new NetworkInfo2();

    private static String clientIp = "";
    private static int mobileIsp;

    private NetworkInfo2() {
    }

    private static final void loadNetworkInfo() {
        String ispUrl = ((String) NetworkConfig.ispRequestUrl.get());
        String v4Url = ((String) NetworkConfig.v4ClientIpRequestUrl.get());
        String v6Url = ((String) NetworkConfig.v6ClientIpRequestUrl.get());
        // The guid read from the key-value service, empty if unset, is sent as sguid with both IP
        // lookups.
        String guid = RAApplicationContext.getGlobalContext().getService(IVBKVService.class).getString("vb_id_guid", "");
        IpResolver ipResolver = new IpResolver(v6Url, v4Url, ispUrl, guid);
        String ip = ipResolver.resolveIpv4();
        INSTANCE.setClientIp(ip);
        // Must come after setClientIp, since the IPv6 request embeds the IPv4 result read back
        // from clientIp.
        String ipv6 = ipResolver.resolveIpv6(INSTANCE.getClientIp());
        INSTANCE.setGuid(ipv6);
        String ispResult = ipResolver.resolveIsp();
        NetworkUtils.getInstance().ispName = ispResult;
        int isp = ipResolver.toOperatorType(ispResult);
        INSTANCE.setMobileIsp(isp);
    }

    public final String getClientIp() {
        return clientIp;
    }

    public final int getMobileIsp() {
        return mobileIsp;
    }

    public final HashMap<String, String> buildParams() {
        NonNullStringMap fieldMap = new NonNullStringMap();
        // Without privacy consent nothing is added and an empty map is returned.
        if (PrivacyManager.instance.isPrivacyAgreed()) {
            LoginController controller = LoginControllerLocator.getController();
            // With no controller the boxed value is null and String.valueOf turns it into the text
            // null.
            fieldMap.put("loginType", String.valueOf(controller == null ? null : Integer.valueOf(controller.getLoginType())));
            IVBLoginBaseAccountInfo loginAccountInfo = controller == null ? null : controller.getLoginAccountInfo();
            fieldMap.put("token", loginAccountInfo != null ? loginAccountInfo.getAccessToken() : null);
            fieldMap.put("net", String.valueOf(NetworkUtils.getNetworkType()));
            fieldMap.put("mobile_isp", String.valueOf(mobileIsp));
            fieldMap.put("version", AppContext.versionName);
            fieldMap.put("platform_version", DeviceUtils.getOsVersion());
            fieldMap.put("qimei", QimeiManager.INSTANCE.getQimei16());
            fieldMap.put("qimei36", QimeiManager.INSTANCE.getQimei36());
            fieldMap.put("idfa", "DeviceUtils.");
            fieldMap.put("device_mode", DeviceUtils.getDeviceModel());
            fieldMap.put("manufacturer", DeviceUtils.getBrand());
        }
        return fieldMap;
    }

    public final void initAsync() {
        // Runs the blocking HTTP lookups on a compute thread and returns at once.
        ThreadService.Companion.getInstance().runOnComputeThread(NetworkInfo2::loadNetworkInfo);
    }

    public final void setClientIp(String ip) {
        clientIp = ip;
    }

    public final void setGuid(String ipv6) {
    }

    public final void setMobileIsp(int operator) {
        mobileIsp = operator;
    }
}
