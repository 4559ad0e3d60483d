/*
 * Public entry point of the login service. Constructing it runs
 * LoginServiceBridge.initLoginService, and each method then forwards its arguments unchanged to
 * the LoginManager singleton and returns its result. Login, logout and refresh hand back the long
 * that the manager returns.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Intent;

public class VBLoginService implements IVBLoginService {
    /**
     * Initialization runs on every construction; VBLoginServiceFactory keeps it to one shared
     * instance.
     */
    public VBLoginService() {
        LoginServiceBridge.initLoginService();
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo(int loginType) {
        return LoginManager.getInstance().getLoginInfo(loginType);
    }

    @Override
    public void handleWXIntent(Activity activity, Intent intent) {
        // Passes the activity and intent to LoginManager.bindActivity.
        LoginManager.getInstance().bindActivity(activity, intent);
    }

    @Override
    public boolean isLogin(int loginType) {
        return LoginManager.getInstance().isLoggedIn(loginType);
    }

    @Override
    public long login(int loginType, int processScene, boolean needOpenUI, QrLoginCallback callback) {
        return LoginManager.getInstance().login(loginType, processScene, needOpenUI, callback);
    }

    @Override
    public long logout(int loginType, LogoutCallback callback) {
        return LoginManager.getInstance().logout(loginType, callback);
    }

    @Override
    public long refresh(int loginType, int processScene, RefreshCallback callback) {
        return LoginManager.getInstance().refresh(loginType, processScene, callback);
    }

    @Override
    public void registerListener(AccountStateListener listener) {
        LoginManager.getInstance().setLoginListener(listener);
    }

    @Override
    public void unregisterListener(AccountStateListener listener) {
        LoginManager.getInstance().removeLoginListener(listener);
    }
}
