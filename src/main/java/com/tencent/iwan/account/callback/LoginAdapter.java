/*
 * Base class for login event listeners. Every callback is an empty method, so a subclass overrides
 * only the events it needs. LoginSession drives these callbacks in two ways: on every listener
 * registered with the controller, or once on a single pending listener.
 */
package com.tencent.iwan.account.callback;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * Abstract although it declares no abstract method, so it must be subclassed, often anonymously,
 * before use. The loginType, errorCode and errorInfo arguments are passed through unchanged from
 * what the login service reports.
 */
public abstract class LoginAdapter {

    /**
     * 请求发生错误
     */
    public void onRequestFailure(int loginType, int errorCode, String errorInfo) {
    }

    /**
     * 登陆被取消
     */
    public void onLoginCancel(int loginType) {
    }

    /**
     * 登陆失败，如果登陆过程出现错误
     */
    public void onLoginFailure(int loginType, int errorCode, String errorInfo) {
    }

    /**
     * 登陆完成
     */
    public void onLoginComplete(int loginType, IVBLoginBaseAccountInfo loginAccountInfo) {
    }

    /**
     * 登陆成功
     */
    public void onLoginSuccess(int loginType, IVBLoginBaseAccountInfo loginAccountInfo) {
    }

    /**
     * 登陆态过期
     */
    public void onSessionExpired(int loginType) {
    }

    /**
     * 刷新成功
     */
    public void onRefreshSuccess(int loginType, IVBLoginBaseAccountInfo loginAccountInfo) {
    }

    /**
     * 登陆开始
     */
    public void onLoginStart(int loginType) {
    }

    /**
     * 登出开始
     */
    public void onLogoutStart(int loginType) {
    }

    /**
     * 登出失败
     */
    public void onLogoutFailure(int loginType, int errorCode, String errorInfo) {
    }

    /**
     * 登出完成
     */
    public void onLogoutSuccess(int loginType, IVBLoginBaseAccountInfo loginAccountInfo) {

    }

    /**
     * 账号发生更改
     */
    public void onAccountChanged() {

    }

    /**
     * 重置
     */
    public void onReset() {

    }
}
