package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Login entry point, keyed by login type. Callbacks for login, logout and refresh are optional and
 * may be null. handleWXIntent forwards the WeChat callback intent.
 */
public interface IVBLoginService {

    /**
     * 获取登录账号相关信息
     * @param loginType 登录类型
     */
    IVBLoginBaseAccountInfo getLoginAccountInfo(int loginType);

    /**
     * 是否登录
     * @param loginType 登录类型
     */
    boolean isLogin(int loginType);

    /**
     * 注册账号状态监听
     * @param listener 监听器
     */
    void registerListener(@NonNull AccountStateListener listener);

    /**
     * 注销账号状态监听
     * @param listener 监听器
     */
    void unregisterListener(@NonNull AccountStateListener listener);

    /**
     * 发起登录请求
     * @param loginType 登录类型
     * @param requestWay 请求方式
     */
    long login(int loginType, int requestWay, boolean isShowPreview, @Nullable QrLoginCallback callback);

    /**
     * 注销
     * @param loginType 登录类型
     * @param callback 回调
     */
    long logout(int loginType, @Nullable LogoutCallback callback);

    /**
     * 触发刷新逻辑
     * @param loginType 登录类型
     * @param callback 回调
     */
    long refresh(int loginType, int requestWay, @Nullable RefreshCallback callback);

    /**
     * 处理微信登录回调的处理转发
     * @param intent 微信回调
     */
    void handleWXIntent(@NonNull Activity activity, @NonNull Intent intent);
}
