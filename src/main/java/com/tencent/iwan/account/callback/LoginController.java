/*
 * Contract for the app's login facade: query login state, start login, logout or refresh, and
 * register listeners for login events. The implementation here keeps two kinds of observer:
 * permanent LoginAdapter listeners, and a one-shot pending listener plus a result callback that
 * are consumed by the next matching result.
 */
package com.tencent.iwan.account.callback;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * login stores the result callback before opening the page. runAfterLogin builds on login, so
 * calling it while logged out replaces any result callback set earlier.
 */
public interface LoginController {
    /**
     * 是否登陆
     */
    boolean isLogin();

    /**
     * 开始登陆
     *
     * @param resultCallback 登陆结果回调，会在执行登陆操作前，先保存改回调函数
     */
    void login(LoginResultCallback resultCallback);

    /**
     * 登出
     */
    void logout();

    /**
     * 刷新登陆信息
     */
    void refresh();

    /**
     * 确认登出，如果showDialog，会弹出对话框，由用户确认这一操作
     *
     * @param showDialog showDialog == false 表示不需要弹出对话框，让用户确认，如果为true，则表示需要
     */
    void confirmLogout(boolean showDialog);

    /**
     * 获取登陆类型名称
     *
     * @return 登陆类型名称，ps：qq微信登陆名称是固定的
     */
    String getLoginTypeName();

    /**
     * 添加登陆监听
     */
    void addLoginListener(LoginAdapter loginListener);

    /**
     * 获取登陆账号信息
     */
    @Nullable
    IVBLoginBaseAccountInfo getLoginAccountInfo();

    /**
     * 获取登陆类型
     */
    int getLoginType();

    /**
     * 打开登陆界面
     */
    void startLoginPage();

    /**
     * 移除登陆监听
     */
    void removeLoginListener(LoginAdapter loginListener);

    /**
     * 设置一次性登陆监听，收到下一次登陆结果后清除
     */
    void setPendingLoginListener(LoginAdapter loginListener);

    /**
     * 在确保登陆完成之后运行该方法，如果已经登陆，立即运行，如果没有登陆，一旦登陆成功，就会立即运行该方法
     */
    void runAfterLogin(kotlin.jvm.functions.Function0 action);
}
