/*
 * Implements the wrapper login API as thin delegation to WrapperLoginManager, fetching its
 * instance on every call instead of caching it. Constructing the service runs
 * WrapperLoginInitializer.init first, so initialization comes before any manager call made through
 * this object. Several methods change names between the two layers, so trace behavior by the
 * manager method names.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.util.List;

/**
 * 统一封装登录API实现
 */
public class VBWrapperLoginService implements IVBWrapperLoginService {

    public VBWrapperLoginService() {
        // Runs on each construction; VBWrapperLoginServiceFactory constructs one shared instance.
        WrapperLoginInitializer.init();
    }

    @Override
    public long addLogin(int refreshType, int loginType, boolean isUseLoginServiceInner, WrapperQrCodeListener listener) {
        // Adding a login maps to the manager's bind, with all arguments passed through unchanged.
        return WrapperLoginManager.getInstance().bind(refreshType, loginType, isUseLoginServiceInner, listener);
    }

    @Override
    public List<IVBLoginBaseAccountInfo> getAllLoginAccountInfos() {
        return WrapperLoginManager.getInstance().getAccounts();
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo() {
        return WrapperLoginManager.getInstance().getCurrentAccount();
    }

    @Override
    public int getLoginType() {
        return WrapperLoginManager.getInstance().getCurrentAccountType();
    }

    @Override
    public void handleWXIntent(Activity activity, Intent intent) {
        // The WeChat callback intent is handed to bindActivity together with the activity.
        WrapperLoginManager.getInstance().bindActivity(activity, intent);
    }

    @Override
    public boolean isLogin() {
        return WrapperLoginManager.getInstance().isLoggedIn();
    }

    @Override
    public long login(int refreshType, int loginType, boolean isUseLoginServiceInner, WrapperQrCodeListener listener) {
        return WrapperLoginManager.getInstance().login(refreshType, loginType, isUseLoginServiceInner, listener);
    }

    @Override
    public long logout(WrapperAuthListener listener) {
        // Without a login type this logs out through logoutAll; the overload below passes one type
        // to logout.
        return WrapperLoginManager.getInstance().logoutAll(listener);
    }

    @Override
    public long refresh(int refreshType, WrapperStatusListener listener) {
        // Without a login type, refresh goes through refreshWithPriority rather than refresh.
        return WrapperLoginManager.getInstance().refreshWithPriority(refreshType, listener);
    }

    @Override
    public void registerListener(WrapperLoginCallback listener) {
        // Registration maps to setListener, and removal maps to removeListener.
        WrapperLoginManager.getInstance().setListener(listener);
    }

    @Override
    public void unregisterListener(WrapperLoginCallback listener) {
        WrapperLoginManager.getInstance().removeListener(listener);
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo(int loginType) {
        return WrapperLoginManager.getInstance().getAccount(loginType);
    }

    @Override
    public boolean isLogin(int loginType) {
        return WrapperLoginManager.getInstance().isLoggedInType(loginType);
    }

    @Override
    public long logout(int loginType, WrapperAuthListener logoutListener) {
        return WrapperLoginManager.getInstance().logout(loginType, logoutListener);
    }

    @Override
    public long refresh(int refreshType, int loginType, WrapperStatusListener listener) {
        return WrapperLoginManager.getInstance().refresh(refreshType, loginType, listener);
    }

}
