package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.util.List;

/**
 * 统一登录封装API
 */
public interface IVBWrapperLoginService {

    /**
     * 增加登录
     * @param refreshType 刷新策略
     * @param loginType  登录类型
     * @param isUseLoginServiceInner 是否使用登录框架内部页面
     * @param listener 增加登录状态回调监听
     * @return 增加登录唯一标识
     */
    long addLogin(int refreshType, int loginType, boolean isUseLoginServiceInner, @Nullable WrapperQrCodeListener listener);


    /**
     * 获取所有登录账号列表
     * @return 所有登录账号列表
     */
    List<IVBLoginBaseAccountInfo> getAllLoginAccountInfos();

    /**
     * 获取当前登录账号信息
     * @return 当前登录账户信息
     */
    IVBLoginBaseAccountInfo getLoginAccountInfo();

    /**
     * 获取当前登录类型
     * @return 当前登录类型
     */
    int getLoginType();

    /**
     * 处理微信回调Intent
     * @param activity 当前Activity
     * @param intent intent
     */
    void handleWXIntent(Activity activity, Intent intent);

    /**
     * 是否登录
     * @return true-表示已登录，false-表示未登录
     */
    boolean isLogin();

    /**
     * 登录
     * @param refreshType 刷新策略
     * @param loginType  登录类型
     * @param isUseLoginServiceInner 是否使用登录框架内部页面
     * @param listener 登录回调
     * @return 登录唯一标识
     */
    long login(int refreshType, int loginType, boolean isUseLoginServiceInner, @Nullable WrapperQrCodeListener listener);

    /**
     * 登出
     * @param authListener 登出回调
     * @return 唯一标识
     */
    long logout(@Nullable WrapperAuthListener authListener);

    /**
     * 刷新
     * @param refreshType 刷新策略
     * @param loginType 登录类型
     * @param listener 刷新回调
     * @return 刷新唯一标识
     */
    long refresh(int refreshType, int loginType, @Nullable WrapperStatusListener listener);

    /**
     * 刷新
     * @param refreshType 刷新策略
     * @param listener 刷新回调
     * @return 刷新唯一标识
     */
    long refresh(int refreshType, @Nullable WrapperStatusListener listener);

    /**
     * 注册监听
     * @param listener  监听对象
     */
    void registerListener(WrapperLoginCallback listener);

    /**
     * 取消注册监听
     * @param listener 监听对象
     */
    void unregisterListener(WrapperLoginCallback listener);

    /**
     * 根据登录类型来获取登录账号信息
     * @param loginType 登录类型
     * @return 登录账号信息
     */
    IVBLoginBaseAccountInfo getLoginAccountInfo(int loginType);


    /**
     * 根据登录类型来判断当前是否登录
     * @param loginType 登录类型
     * @return true-当前已登录，false-当前未登录
     */
    boolean isLogin(int loginType);


    /**
     * 登出
     * @param loginType  登录类型
     * @param logoutListener 登出回调
     * @return 登出唯一标识
     */
    long logout(int loginType, @Nullable WrapperAuthListener logoutListener);
}
