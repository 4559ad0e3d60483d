/*
 * Receives account outcomes for a login type: login, logout, refresh and bind, each with a success
 * flag and the account, plus login-state changes and a timeout with no arguments.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

public interface WrapperLoginCallback {
    void onAccountLogin(int loginType, boolean isSuccess, IVBLoginBaseAccountInfo account);

    void onAccountLogout(int loginType, boolean isSuccess, IVBLoginBaseAccountInfo account);

    void onAccountRefresh(int loginType, boolean isSuccess, IVBLoginBaseAccountInfo account);

    void onAccountBind(int loginType, boolean isSuccess, IVBLoginBaseAccountInfo account);

    void onLoginStateChanged(int loginType, boolean isLogin);

    void onTimeout();
}
