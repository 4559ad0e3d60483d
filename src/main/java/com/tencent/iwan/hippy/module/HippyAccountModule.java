/*
 * Exposes login state and account queries to Hippy scripts under the module name AccountModule,
 * and answers each call through the Promise it is given. Read calls take the current account info
 * from the login controller and resolve at once, using null strings and false when there is no
 * account. Login and logout instead give the promise to a callback object that the controller
 * calls later, so those promises settle only when the callback fires.
 */
package com.tencent.iwan.hippy.module;

import com.tencent.iwan.account.callback.LoginAdapter;
import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.callback.LoginResultCallback;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * Hippy - Native 账号模块
 */
@HippyNativeModule(name = HippyAccountModule.NAME)
public final class HippyAccountModule extends HippyNativeModuleBase {
    public static final String NAME = "AccountModule";

    public HippyAccountModule(HippyEngineContext context) {
        super(context);
    }

    /**
     * Looked up once per module instance. Java runs this initializer right after super(context)
     * returns. The read methods use this cached controller, while startLogin, getLoginType and
     * logout ask the locator again on each call.
     */
    private final LoginController accountService = LoginControllerLocator.getController();

    private void startLogin(final Promise promise) {
        LoginControllerLocator.getController().login(new LoginCallback(promise));
    }

    /**
     * Resolves with the login error code alone. The account info passed to onLoginResult is not
     * forwarded to the script.
     */
    public static final class LoginCallback implements LoginResultCallback {
        LoginCallback(final Promise promise) {
            this.promise = promise;
        }

        final Promise promise;

        @Override
        public void onLoginResult(final int errCode, final IVBLoginBaseAccountInfo accountInfo) {
            promise.resolve(errCode);
        }
    }

    /**
     * 登录接口 以Promise方式回调
     *
     * @param promise {@link Promise}
     */
    @HippyMethod(name = "loginWithPromise")
    public final void login(final Promise promise) {
        startLogin(promise);
    }

    /**
     * Builds one map with nickName, headImageUrl, openId, isExpired, accessToken and loginType.
     * The account info is fetched again before each field. Whenever it is null, the string fields
     * become null and isExpired becomes false. loginType comes straight from the controller in
     * every case.
     */
    @HippyMethod(name = "getAccountInfo")
    public final void getAccountInfo(final Promise promise) {
        final HippyMap hippyMap = new HippyMap();
        IVBLoginBaseAccountInfo accountInfo = accountService.getLoginAccountInfo();
        hippyMap.pushString("nickName", accountInfo == null ? null
                : accountInfo.getNickName());
        accountInfo = accountService.getLoginAccountInfo();
        hippyMap.pushString("headImageUrl", accountInfo == null ? null
                : accountInfo.getHeadImageUrl());
        accountInfo = accountService.getLoginAccountInfo();
        hippyMap.pushString("openId", accountInfo == null ? null
                : accountInfo.getOpenId());
        accountInfo = accountService.getLoginAccountInfo();
        hippyMap.pushBoolean("isExpired", accountInfo == null ? false
                : accountInfo.isExpired());
        accountInfo = accountService.getLoginAccountInfo();
        hippyMap.pushString("accessToken", accountInfo == null ? null
                : accountInfo.getAccessToken());
        hippyMap.pushInt("loginType", accountService.getLoginType());
        promise.resolve(hippyMap);
    }

    /**
     * 获取用户头像url
     *
     * @param promise {@link Promise} loginAccountInfo?.headImageUrl
     */
    @HippyMethod(name = "getHeadImageUrl")
    public final void getHeadImageUrl(final Promise promise) {
        final IVBLoginBaseAccountInfo accountInfo = accountService.getLoginAccountInfo();
        promise.resolve(accountInfo == null ? null
                : accountInfo.getHeadImageUrl());
    }

    /**
     * 获取当前登录类型
     *
     * @param promise {@link Promise} loginType
     */
    @HippyMethod(name = "getLoginType")
    public final void getLoginType(final Promise promise) {
        promise.resolve(LoginControllerLocator.getController().getLoginType());
    }

    /**
     * 获取用户昵称
     *
     * @param promise {@link Promise} loginAccountInfo?.nickName
     */
    @HippyMethod(name = "getNickName")
    public final void getNickName(final Promise promise) {
        final IVBLoginBaseAccountInfo accountInfo = accountService.getLoginAccountInfo();
        promise.resolve(accountInfo == null ? null
                : accountInfo.getNickName());
    }

    /**
     * 获取用户id
     *
     * @param promise {@link Promise} loginAccountInfo?.openId
     */
    @HippyMethod(name = "getOpenId")
    public final void getOpenId(final Promise promise) {
        final IVBLoginBaseAccountInfo accountInfo = accountService.getLoginAccountInfo();
        promise.resolve(accountInfo == null ? null
                : accountInfo.getOpenId());
    }

    /**
     * Token是否过期
     *
     * @param promise {@link Promise} loginAccountInfo?.isExpired
     */
    @HippyMethod(name = "isExpired")
    public final void isExpired(final Promise promise) {
        // A logged-out state reports false rather than null, matching the isExpired entry built by
        // getAccountInfo.
        final IVBLoginBaseAccountInfo accountInfo = accountService.getLoginAccountInfo();
        promise.resolve(accountInfo == null ? false : accountInfo.isExpired());
    }

    /**
     * 退出登录
     *
     * @param promise {@link Promise}
     */
    @HippyMethod(name = "logoutWithPromise")
    public final void logout(final Promise promise) {
        // When nobody is logged in there is nothing to wait for, so the promise resolves at once
        // with the current login type instead of being rejected.
        if (!LoginControllerLocator.getController().isLogin()) {
            promise.resolve(LoginControllerLocator.getController().getLoginType());
        } else {
            // Logout is started first and the listener is registered afterwards. The promise stays
            // pending until that listener receives onLogoutFailure or onSessionExpired.
            LoginControllerLocator.getController().logout();
            LoginControllerLocator.getController().setPendingLoginListener(new LogoutCallback(promise));
        }
    }

    /**
     * Settles the logout promise from login-controller events. A logout failure rejects with its
     * first integer code, and a session-expired event resolves with its error code. Only these two
     * callbacks are overridden here; the other events keep LoginAdapter's behaviour and leave the
     * promise alone.
     */
    public static final class LogoutCallback extends LoginAdapter {
        LogoutCallback(final Promise promise) {
            this.promise = promise;
        }

        final Promise promise;

        @Override
        public void onLogoutFailure(final int i, final int i2, final String s) {
            promise.reject(i);
        }

        @Override
        public void onSessionExpired(final int errCode) {
            promise.resolve(errCode);
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
