/*
 * Read-only view of a logged-in account: video user id and session key, third-party open id and
 * tokens, their expiry times and profile fields. Extending Parcelable lets an instance travel
 * inside a Bundle or across a binder call.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcelable;

public interface IVBLoginBaseAccountInfo extends Parcelable{

    /**
     * 视频uid
     */
    long getVideoUserId();
    /**
     * 登录类型
     */
    int getLoginType();
    /**
     * 会话相关信息，业务登录态信息
     */
    String getVideoSessionKey();

    String getOpenId();

    /**
     * 第三方登录相关
     */
    String getAppId();

    /**
     * access token
     */
    String getAccessToken();

    /**获取三方登录的accessToken过期时间*/
    long getAccessTokenExpireTime();

    String getRefreshToken();

    /*
     * 获取视频服务过期时间
     */
    long getVideoExpireTime();
    /*
     *  判断accessToken是否过期
     */
    boolean isExpired();

    boolean isLogin();

    /*
     *  判断VideoSessionKey是否过期
     */
    boolean isOverdue();

    String getHeadImageUrl();

    String getNickName();

    long getVideoCreateTime();

}
