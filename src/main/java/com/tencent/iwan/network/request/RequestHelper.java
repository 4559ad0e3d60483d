/*
 * Static helpers that build the metadata sent with each request. They produce a RequestHead
 * protobuf holding login tokens, device, version and network info, a login cookie string, and the
 * HTTP header map that carries both. buildHeaders calls buildHeadJson, which builds and encodes a
 * fresh RequestHead, and then buildLoginCookie, which reads the login state again on its own.
 * Device details go into the head only once privacy consent has been given.
 */
package com.tencent.iwan.network.request;

import com.squareup.wire.Message;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.analytics.QimeiManager;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.basicapi.device.codec.BytesEncoder;
import com.tencent.iwan.config.channel.ChannelConfig;
import com.tencent.iwan.network.NetworkInfo2;
import com.tencent.iwan.network.api.ContentType;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.protocol.pb.DeviceInfo;
import com.tencent.qqlive.protocol.pb.LoginToken;
import com.tencent.qqlive.protocol.pb.NetworkInfo;
import com.tencent.qqlive.protocol.pb.RequestHead;
import com.tencent.qqlive.protocol.pb.VersionInfo;
import com.tencent.qqlive.utils.NetworkUtils;

import okio.ByteString;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestHelper {
    /**
     * Returns "" when not logged in. Otherwise it joins key=value pairs with ";", with no trailing
     * separator. For login type 0, every key after main_login gets the "vqq_" prefix. Example:
     * type 0, app id 1 and open id "o" give "main_login=qq;vqq_appid=1;vqq_openid=o;..."; any
     * other type gives "main_login=wx;appid=1;...".
     */
    public static String buildLoginCookie() {
        String loginCookie = "";
        boolean isLogin = LoginControllerLocator.getController().isLogin();
        if (isLogin) {
            // accountInfo is used without a null check, so the controller must return one whenever
            // isLogin is true.
            IVBLoginBaseAccountInfo accountInfo = LoginControllerLocator.getController().getLoginAccountInfo();
            // 登录类型 0 为 QQ 登录
            boolean isQQLogin = accountInfo.getLoginType() == 0;
            String vqq = isQQLogin ? "vqq_" : "";
            StringBuilder builder = new StringBuilder();
            builder.append("main_login=").append(isQQLogin ? "qq" : "wx").append(";");
            builder.append(vqq).append("appid=").append(accountInfo.getAppId()).append(";");
            builder.append(vqq).append("openid=").append(accountInfo.getOpenId()).append(";");
            builder.append(vqq).append("access_token=").append(accountInfo.getAccessToken()).append(";");
            builder.append(vqq).append("vuserid=").append(accountInfo.getVideoUserId()).append(";");
            builder.append(vqq).append("vusession=").append(accountInfo.getVideoSessionKey());
            loginCookie = builder.toString();
        }
        return loginCookie;
    }

    private static DeviceInfo buildDeviceInfo() {
        // Without consent an empty DeviceInfo is returned, so no screen size, model or device
        // identifiers are read.
        boolean isPrivacyAgreed = PrivacyManager.instance.isPrivacyAgreed();
        if (isPrivacyAgreed) {
            DeviceInfo.Builder deviceBuilder = new DeviceInfo.Builder()
                .screen_width(DeviceUtils.getScreenWidth())
                .screen_height(DeviceUtils.getScreenHeight())
                .device_model(DeviceUtils.getDeviceModel())
                .qimei(QimeiManager.INSTANCE.getQimei16())
                .omg_id(DeviceUtils.getOmgId());
            return deviceBuilder.build();
        }
        DeviceInfo.Builder deviceBuilder = new DeviceInfo.Builder();
        return deviceBuilder.build();
    }

    private static NetworkInfo buildNetworkInfo() {
        NetworkInfo.Builder networkBuilder = new NetworkInfo.Builder()
            .network_mode(NetworkUtils.getNetworkMode())
            .mobile_isp(NetworkInfo2.INSTANCE.getMobileIsp());
        return networkBuilder.build();
    }

    public static byte[] encodeMessage(Message message) {
        return message.encode();
    }

    /**
     * Every part is rebuilt from the current state on each call and nothing is cached, so a change
     * in login or network shows up in the next head.
     */
    public static RequestHead buildRequestHead(int requestID) {
        RequestHead.Builder requestHeadBuilder = new RequestHead.Builder()
            .request_id(requestID)
            .login_token(buildLoginTokens())
            .device_info(buildDeviceInfo())
            .version_info(buildVersionInfo())
            .network_info(buildNetworkInfo());
        return requestHeadBuilder.build();
    }

    private static ArrayList<LoginToken> buildLoginTokens() {
        ArrayList<LoginToken> loginTokens = new ArrayList<>();
        boolean isLogin = LoginControllerLocator.getController().isLogin();
        if (isLogin) {
            IVBLoginBaseAccountInfo accountInfo = LoginControllerLocator.getController().getLoginAccountInfo();
            // A null account info is tolerated here and leaves the list empty.
            if (accountInfo != null) {
                // 登录类型为 1 时 token 类型取 100，否则取 10
                int loginType = accountInfo.getLoginType();
                int accessToken = loginType == 1 ? 100 : 10;

                // The main token carries the access token as UTF-8 bytes under the open id. The
                // second token, of type 9, carries the video session key under the video user id
                // and is not flagged as the main login.
                LoginToken mainLoginToken = new LoginToken.Builder()
                    .app_id(accountInfo.getAppId())
                    .token(ByteString.encodeUtf8(accountInfo.getAccessToken()))
                    .type(accessToken)
                    .account(accountInfo.getOpenId())
                    .is_main_login(true)
                    .build();
                loginTokens.add(mainLoginToken);

                LoginToken subLoginToken = new LoginToken.Builder()
                    .token(ByteString.encodeUtf8(accountInfo.getVideoSessionKey()))
                    .type(9)
                    .account(String.valueOf(accountInfo.getVideoUserId()))
                    .build();
                loginTokens.add(subLoginToken);
            }
        }
        return loginTokens;
    }

    private static VersionInfo buildVersionInfo() {
        VersionInfo.Builder versionBuilder = new VersionInfo.Builder()
            .version_name(DeviceUtils.getVersionName())
            .version_code(String.valueOf(DeviceUtils.getVersionCode()))
            .platform_version(DeviceUtils.getAppVersion())
            .channel_id("" + ChannelConfig.getInstance().getVersionCode());
        return versionBuilder.build();
    }

    public static HashMap<String, String> buildHeaders(int requestID) {
        HashMap<String, String> headers = new HashMap<>();
        // The head travels as JSON in the trpc-trans-info header, not in the request body.
        headers.put("trpc-trans-info", buildHeadJson(requestID));
        headers.put("Content-Type", ContentType.PB.getValue());
        headers.put("Cookie", buildLoginCookie());
        return headers;
    }

    /**
     * Builds a fresh head, encodes it to protobuf bytes, turns those bytes into text with
     * BytesEncoder and wraps the text as {"qqlive_head": "..."}.
     */
    public static String buildHeadJson(int requestID) {
        String headJson = "";
        Message message = buildRequestHead(requestID);
        JSONObject json = new JSONObject();
        try {
            byte[] headPbBytes = message.encode();
            String headBytesString = BytesEncoder.encode(headPbBytes);
            json.put("qqlive_head", headBytesString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        headJson = json.toString();
        return headJson;
    }


}
