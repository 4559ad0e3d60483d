/*
 * Gathers the common parameters sent with every request into a RequestHead: login tokens,
 * location, device, version, network, flags, portrait, bucket and user-status data, plus static
 * extras. buildRequestHead calls one private builder per section; each reads a holder or provider
 * and falls back to an empty section when its source is null. Login data and network type are
 * static and set from outside through setLoginInfo and updateNetworkType, so all instances see the
 * same values. Building the login tokens also updates the static loginUserId. generateRequestId
 * makes the unique id that ProtocolPacker writes beside the head.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.protocol.vb.pb.BucketInfo;
import com.tencent.qqlive.protocol.vb.pb.DeviceInfo;
import com.tencent.qqlive.protocol.vb.pb.FlagInfo;
import com.tencent.qqlive.protocol.vb.pb.LocationInfo;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.qqlive.protocol.vb.pb.NetworkInfo;
import com.tencent.qqlive.protocol.vb.pb.PortraitInfo;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.UISizeType;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.qqlive.protocol.vb.pb.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用公参采集信息，保存到requestHead对象中
 *
 */
public class RequestHeadBuilder {
    /**
     * 保存登录信息
     */
    private static Map<String, String> loginParams;
    /**
     * Put into every head as extra_request_head; it starts empty and no method here adds to it.
     */
    private static Map<String, String> extraParams = new HashMap<>();
    /**
     * Code set by updateNetworkType; it stays 0 until that method is first called.
     */
    private static int networkType;
    /**
     * Numeric user id parsed while building login tokens; it is 0 when the id is absent or not a
     * number.
     */
    private static long loginUserId;

    /**
     * 构建LocationInfo
     * @return LocationInfo
     */
    private LocationInfo buildLocationInfo(){
        // A missing location is sent as 0,0, and the double coordinates are narrowed to float.
        LocationInfo2 locationInfo = LocationHolder.getLocationInfo();
        double longitude = 0;
        double latitude = 0;
        if(null != locationInfo){
            longitude = locationInfo.getLongitude();
            latitude = locationInfo.getLatitude();
        }
        LocationInfo.Builder builder = new LocationInfo.Builder();
        builder.latitude((float)latitude);
        builder.longitude((float)longitude);
        return builder.build();
    }

    /**
     * 构建BucketInfo
     * @return BucketInfo
     */
    private BucketInfo buildBucketInfo(){
        VBBucketInfo bucketInfo = PersonalizeInfoHolder.getBucketInfo();
        // With no bucket info, an empty BucketInfo is still sent.
        BucketInfo.Builder builder = new BucketInfo.Builder();
        if(null != bucketInfo){
            builder.bucket_id(bucketInfo.mBucketId);
            builder.extra(bucketInfo.mExtra);
        }
        return builder.build();
    }

    /**
     * 构建DeviceInfo
     * @return DeviceInfo
     */
    private DeviceInfo buildDeviceInfo(){
        DeviceInfo.Builder builder = new DeviceInfo.Builder();
        // Each value falls back to 0 or an empty string through ReportConfigProvider when no
        // provider is set.
        builder.screen_width(ReportConfigProvider.getScreenWidth());
        builder.screen_height(ReportConfigProvider.getScreenHeight());
        builder.device_model(ReportConfigProvider.getDeviceModel());
        builder.os_version(ReportConfigProvider.getOsVersion());
        // region is filled with the app key from getRegion, and sec_code below with the app secret
        // from getRegionOrEmpty.
        builder.region(getRegion());
        builder.device_brand(ReportConfigProvider.getDeviceBrand());
        builder.sdk_info(ReportConfigProvider.getSdkInfo());
        builder.device_uid(ReportConfigProvider.getDeviceUid());
        builder.ui_size_type(UISizeType.fromValue(ReportConfigProvider.getUiSizeId()));
        builder.sec_code(getRegionOrEmpty());
        builder.template_width(ReportConfigProvider.getTemplateWidth());
        builder.template_height(ReportConfigProvider.getTemplateHeight());
        // The screen density int is mapped to density_size_type through the same
        // UISizeType.fromValue used for the UI size.
        builder.density_size_type(UISizeType.fromValue(ReportConfigProvider.getScreenDensity()));
        return builder.build();
    }

    /**
     * 构建NetworkInfo
     * @return NetworkInfo
     */
    private NetworkInfo buildNetworkInfo(){
        NetworkInfo.Builder builder = new NetworkInfo.Builder();
        String clientIp = NetworkFacade.getClientIp();
        int operatorType = NetworkFacade.getOperatorType();
        builder.client_ip(clientIp);
        builder.operator_type(operatorType);
        // Sends the static code last set by updateNetworkType, for example 3 for Wi-Fi.
        builder.network_type(networkType);
        return builder.build();
    }

    /**
     * 构建VersionInfo
     * @return VersionInfo
     */
    private VersionInfo buildVersionInfo(){
        VersionInfo.Builder builder = new VersionInfo.Builder();
        // Int values from VersionInfoProvider are sent as strings, so a missing provider gives
        // "0".
        builder.app_id(String.valueOf(VersionInfoProvider.getAppId()));
        builder.sdk_version(String.valueOf(VersionInfoProvider.getSdkVersion()));
        builder.os_version_code(VersionInfoProvider.getOsVersionCode());
        builder.app_version(VersionInfoProvider.getAppVersion());
        builder.channel_id(String.valueOf(VersionInfoProvider.getChannelId()));
        builder.app_version_name(VersionInfoProvider.getAppVersionName());
        builder.flag(AppConfigProxy.getFlag());
        return builder.build();
    }

    /**
     * 构建FlagInfo
     * @return FlagInfo
     */
    private FlagInfo buildFlagInfo(){
        VBFlagInfo info = PersonalizeInfoHolder.getFlagInfo();
        FlagInfo.Builder builder = new FlagInfo.Builder();
        if (null != info) {
            // The booleans are sent as 1 or 0; without flag info, both fields are left unset.
            builder.is_checking(info.mIsChecking ? 1 : 0);
            builder.is_debug_enabled(info.mIsDebugEnabled ? 1 : 0);
        }
        return builder.build();
    }

    /**
     * 构建LoginToken
     * @return LoginToken
     */
    private List<LoginToken> buildLoginTokens() {
        // Chooses at most one token by comparing the logged channel app id. A match with the
        // WeChat app id gives token_type 100, a match with the app id gives 10, and anything else
        // gives a video token of type 9 built from the video user id and session. The list is
        // empty when the map or channel id is missing or the needed id or token is empty.
        LoginToken.Builder builder = null;
        List<LoginToken> loginTokenList = new ArrayList<>();
        if (null == loginParams) {
            return loginTokenList;
        }
        String channelAppid = loginParams.get("vb_wrapperloginservice_loggedchannelappid");
        if (TextUtils.isEmpty(channelAppid)) {
            return loginTokenList;
        }
        // When the WeChat id matches but the user id or token is empty, control falls through to
        // the app id check and then to the video path.
        if(channelAppid.equals(AppConfigProxy.getWechatAppId())) {
            String channelUserId = loginParams.get("vb_wrapperloginservice_channeluserid");
            String channelAccessToken = loginParams.get("vb_wrapperloginservice_channelaccesstoken");
            // loginUserId is updated before the emptiness check, so even a build that adds no
            // token resets or changes it.
            updateLoginUserId(channelUserId);
            if (!TextUtils.isEmpty(channelUserId) &&
                    !TextUtils.isEmpty(channelAccessToken)) {
                builder = new LoginToken.Builder();
                builder.app_id(channelAppid);
                builder.user_id(channelUserId);
                // String.getBytes uses the platform default charset.
                builder.token(okio.ByteString.of(channelAccessToken.getBytes()));
                builder.token_type(100);
                loginTokenList.add(builder.build());
                return loginTokenList;
            }
        }

        if(channelAppid.equals(AppConfigProxy.getAppId())) {
            String channelUserId = loginParams.get("vb_wrapperloginservice_channeluserid");
            String channelAccessToken = loginParams.get("vb_wrapperloginservice_channelaccesstoken");
            updateLoginUserId(channelUserId);
            if (TextUtils.isEmpty(channelUserId) ||
                    TextUtils.isEmpty(channelAccessToken)) {
                return loginTokenList;
            }
            builder = new LoginToken.Builder();
            builder.app_id(channelAppid);
            builder.user_id(channelUserId);
            builder.token(okio.ByteString.of(channelAccessToken.getBytes()));
            builder.token_type(10);
            loginTokenList.add(builder.build());
            return loginTokenList;
        }
        String videoUserId = loginParams.get("vb_wrapperloginservice_videouserid");
        String videoSession = loginParams.get("vb_wrapperloginservice_videosession");
        // On the video path, loginUserId is taken from the video user id rather than the channel
        // user id.
        updateLoginUserId(videoUserId);
        if (TextUtils.isEmpty(videoSession) ||
                TextUtils.isEmpty(videoUserId)) {
            return loginTokenList;
        }
        builder = new LoginToken.Builder();
        builder.app_id(channelAppid);
        builder.token(okio.ByteString.of(videoSession.getBytes()));
        builder.token_type(9);
        builder.user_id(videoUserId);
        loginTokenList.add(builder.build());
        return loginTokenList;
    }

    /**
     * 构建PortraitInfo
     * @return PortraitInfo
     */
    private List<PortraitInfo> buildPortraitInfos(){
        // A null list gives an empty list; each VBPortraitInfo becomes one PortraitInfo with the
        // same key and value list.
        List<VBPortraitInfo> portraitInfos = PersonalizeInfoHolder.getPortraitInfoList();
        List<PortraitInfo> portraitList = new ArrayList<>();
        if (null == portraitInfos) {
            return portraitList;
        }
        for (VBPortraitInfo vbPortraitInfo : portraitInfos) {
            PortraitInfo.Builder builder = new PortraitInfo.Builder();
            builder.key(vbPortraitInfo.mKey);
            builder.value_info_list(vbPortraitInfo.mValueInfoList);
            portraitList.add(builder.build());
        }
        return portraitList;
    }

    /**
     * 构建UserStatusInfo
     * @return UserStatusInfo
     */
    private UserStatusInfo buildUserStatusInfo(){
        VBUserStatusInfo info = PersonalizeInfoHolder.getUserStatusInfo();
        UserStatusInfo.Builder builder = new UserStatusInfo.Builder();
        if (null != info) {
            // is_special_zone is sent as 1 or 0; without user-status info, an empty UserStatusInfo
            // is sent.
            builder.session_code(info.mSessionCode);
            builder.expired_time(info.mExpiredTime);
            builder.user_status_key(info.mUserStatusKey);
            builder.is_special_zone(info.mIsSpecialZone ? 1 : 0);
        }
        return builder.build();
    }

    /**
     * 构建RequestHead
     * @return RequestHead
     */
    RequestHead buildRequestHead(int requestId, String logTag) {
        // Every call reads the current values from all sources, so each head reflects state at the
        // moment it is built.
        RequestHead.Builder builder = new RequestHead.Builder();

        List<LoginToken> loginTokenList = this.buildLoginTokens();
        builder.login_token(loginTokenList);
        LocationInfo locationInfo = this.buildLocationInfo();
        builder.location_info(locationInfo);
        DeviceInfo deviceInfo = this.buildDeviceInfo();
        builder.device_info(deviceInfo);
        VersionInfo versionInfo = this.buildVersionInfo();
        builder.version_info(versionInfo);
        NetworkInfo networkInfo = this.buildNetworkInfo();
        builder.network_info(networkInfo);
        FlagInfo flagInfo = this.buildFlagInfo();
        builder.flag_info(flagInfo);
        List<PortraitInfo> portraitInfoList = this.buildPortraitInfos();
        builder.portrait_info(portraitInfoList);
        BucketInfo bucketInfo = this.buildBucketInfo();
        builder.bucket_info(bucketInfo);
        UserStatusInfo userStatusInfo = this.buildUserStatusInfo();
        builder.user_status_info(userStatusInfo);
        builder.extra_request_head(extraParams);
        RequestHead requestHead = builder.build();
        // 请求头含登录凭证，不输出其内容
        PbLogger.logDebug("NXNetwork_PB_HeaderConfig", logTag + "-" + requestId + " create common header");
        return requestHead;
    }

    /**
     * 获取登录的用户id
     * @return 登录的用户id
     */
    long getLoginUserId() {
        return loginUserId;
    }

    /**
     * 获取app版本
     * @return app版本
     */
    int getAppVersionCode() {
        // Returns VersionInfoProvider.getChannelId, which is the provider's retry count.
        return VersionInfoProvider.getChannelId();
    }

    /**
     * 获取服务器region
     * @return 服务器region
     */
    String getRegion(){
        // The app key is reported as the region; null becomes an empty string.
        String region = AppConfigProxy.getAppKey();
        if (TextUtils.isEmpty(region)) {
            region = "";
        }
        return region;
    }

    byte getChannelType() {
        // Returns the platform byte from AppConfigProxy.
        return (byte) AppConfigProxy.getPlatform();
    }

    /**
     * Always returns empty, so generateRequestId always builds a fresh timestamp prefix.
     */
    private String getDefaultPrefix() {
        return "";
    }

    private String getRegionOrEmpty() {
        String secCode = AppConfigProxy.getAppSecret();
        if(TextUtils.isEmpty(secCode)) {
            secCode = "";
        }
        return secCode;
    }

    /**
     * Example: key "abc" at T milliseconds gives "abc@T@".
     */
    private String makeSessionId(String appkey) {
        return appkey+"@"+System.currentTimeMillis()+"@";
    }

    /**
     * 生成唯一id
     * @return 唯一id
     */
    String generateRequestId(int requestId) {
        // Example: app key "abc", current time T and requestId 42 give "abc@T@42"; with no app
        // key, the prefix starts with "default".
        String prefix = getDefaultPrefix();
        if(TextUtils.isEmpty(prefix)) {
            String appkey = getRegion();
            if(TextUtils.isEmpty(appkey)) {
                appkey="default";
            }
            prefix = makeSessionId(appkey);
        }
        return prefix + requestId;
    }

    /**
     * 设置登录信息
     * @param loginInfo 登录信息
     */
    public static synchronized void setLoginInfo(Map<String, String> loginInfo) {
        // Keeps the caller's map reference without copying, so later changes the caller makes
        // appear in the next head built.
        loginParams = loginInfo;
    }

    /**
     * WIFI gives 3, 5G gives 6, 4G gives 5, 3G gives 2 and 2G gives 1; any other state, including
     * null, gives 4.
     */
    static void updateNetworkType(NetworkState state) {
        if (state == NetworkState.NETWORK_STATE_WIFI) {
            networkType = 3;
        } else if (state == NetworkState.NETWORK_STATE_5G) {
            networkType = 6;
        } else if (state == NetworkState.NETWORK_STATE_4G) {
            networkType = 5;
        } else if (state == NetworkState.NETWORK_STATE_3G) {
            networkType = 2;
        } else if (state == NetworkState.NETWORK_STATE_2G) {
            networkType = 1;
        } else {
            networkType = 4;
        }
    }

    /**
     * Empty ids, unparsable ids and values beyond the long range all reset the id to 0.
     */
    private void updateLoginUserId(String userIdStr) {
        if (TextUtils.isEmpty(userIdStr)) {
            loginUserId = 0;
            return;
        }
        try{
            loginUserId = Long.parseLong(userIdStr);

        }catch (Exception e) {
            loginUserId = 0;
        }
    }
}
