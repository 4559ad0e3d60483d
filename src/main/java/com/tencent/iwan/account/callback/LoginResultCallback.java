/*
 * Single-method callback that receives the login type and account info after an account is bound.
 */
package com.tencent.iwan.account.callback;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

public interface LoginResultCallback {
    /**
     * 登录结果的回调
     */
    void onLoginResult(int loginType, IVBLoginBaseAccountInfo info);
}
