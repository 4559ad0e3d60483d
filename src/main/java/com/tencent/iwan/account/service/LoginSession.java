/*
 * Wraps the wrapper login service. At construction it supplies the QQ and WeChat login
 * configuration, installs the login environment and registers one account-state callback;
 * afterwards it issues login, logout and refresh requests, each with its own listener. Events from
 * these listeners are translated into LoginAdapter calls and fanned out to the listeners held by
 * the LoginControllerImpl singleton. Two one-shot observers are also kept here: pendingListener,
 * cleared after its first reported result, and loginResultCallback, cleared after an account bind.
 * Both are plain fields, and setting either replaces the previous value rather than queueing it.
 */
package com.tencent.iwan.account.service;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.iwan.account.callback.LoginAdapter;
import com.tencent.iwan.account.callback.LoginResultCallback;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBQQLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.IVBWXLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.LoginConfigProvider;
import com.tencent.qqlive.modules.vb.loginservice.LoginServiceBridge;
import com.tencent.qqlive.modules.vb.loginservice.VarargLogPrinter;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginService;
import com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperAuthListener;
import com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperLoginCallback;
import com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperQrCodeListener;
import com.tencent.qqlive.modules.vb.wrapperloginservice.WrapperStatusListener;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.Iterator;

public final class LoginSession {
    /**
     * Cleared after any event that reports to it, so it hears at most one outcome. Login success,
     * refresh and account-update events do not touch it.
     */
    private LoginAdapter pendingListener;
    /**
     * Only onAccountBind invokes and clears it, so a failed or cancelled login leaves it in place
     * for the next bind.
     */
    private LoginResultCallback loginResultCallback;
    private LoginConfigProvider config = null;
    private IVBWrapperLoginService wrapperService = null;
    /**
     * Registered once in the constructor. It carries account-wide changes, unlike the per-request
     * listeners below.
     */
    private WrapperLoginCallback wrapperCallback = new WrapperLoginCallback() {
        @Override
        public void onAccountLogout(int loginType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
            // Iterates the controller's listener list directly, in insertion order.
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onLogoutSuccess(loginType, accountInfo);
            }
        }

        @Override
        public void onAccountLogin(int loginType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onLoginSuccess(loginType, accountInfo);
            }
        }

        @Override
        public void onAccountRefresh(int loginType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onRefreshSuccess(loginType, accountInfo);
            }
        }

        @Override
        public void onAccountBind(int loginType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
            // Order: the pending listener first, then the result callback, then every registered
            // listener. A pending listener that is also registered therefore gets onLoginComplete
            // twice.
            if (pendingListener != null) {
                pendingListener.onLoginComplete(loginType, accountInfo);
                pendingListener = null;
            }
            if (loginResultCallback != null) {
                loginResultCallback.onLoginResult(loginType, accountInfo);
                loginResultCallback = null;
            }
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onLoginComplete(loginType, accountInfo);
            }
        }

        // Registered listeners are told the session expired, but the pending listener is closed
        // out with onLoginComplete and null account info.
        @Override
        public void onLoginStateChanged(int loginType, boolean isMainAccount) {
            if (pendingListener != null) {
                pendingListener.onLoginComplete(loginType, null);
                pendingListener = null;
            }
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onSessionExpired(loginType);
            }
        }

        @Override
        public void onTimeout() {
            // Only logged; no listener is told.
            IWanLog.debug("VBLoginWrapperUsage", "onDaemonReady");
        }
    };
    /**
     * Passed with every login request; its callbacks report the task outcome rather than the
     * account state.
     */
    private WrapperQrCodeListener loginStateCallback = new WrapperQrCodeListener() {
        @Override
        public void onQrCodeExpired(long sessionId, int loginType) {
        }

        @Override
        public void onTaskResult(long sessionId, int loginType, int errCode, String errMsg, Bundle bundle) {
            IWanLog.debug("VBLoginWrapperUsage", "onLoginFailure sessionId is " + sessionId + " type is " + loginType + " errCode is " + errCode + " errMsg " + errMsg + " exData " + bundle);
            if (pendingListener != null) {
                pendingListener.onLoginFailure(loginType, errCode, errMsg);
                pendingListener = null;
            }
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onLoginFailure(loginType, errCode, errMsg);
            }
        }

        @Override
        public void onQrCodeScanned(long sessionId, int loginType) {
            IWanLog.debug("VBLoginWrapperUsage", "onLoginCancel sessionId is " + sessionId + " type " + loginType);
            if (pendingListener != null) {
                pendingListener.onLoginCancel(loginType);
                pendingListener = null;
            }
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onLoginCancel(loginType);
            }
        }

        @Override
        public void onAccountUpdated(long sessionId, int loginType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
            IWanLog.debug("VBLoginWrapperUsage", "onLoginSuccess sessionId is " + sessionId + " type is " + loginType + " mainAccount is " + isMainAccount);
        }

        @Override
        public void onTaskStarted(long sessionId, int loginType) {
            IWanLog.debug("VBLoginWrapperUsage", "onLoginStart sessionId is " + sessionId + " type is " + loginType);
        }

        @Override
        public void onQrCodeReady(long sessionId, int loginType, Bitmap bitmap, long duration) {
        }
    };
    //刷新账户信息
    private WrapperStatusListener refreshCallback = new WrapperStatusListener() {
        @Override
        public void onRefreshStart(long sessionId, int loginType, boolean isMainAccount) {
        }

        @Override
        public void onRefreshSuccess(long sessionId, int loginType, boolean isMainAccount, IVBLoginBaseAccountInfo accountInfo) {
        }

        @Override
        public void onRefreshFailure(long sessionId, int loginType, boolean isMainAccount, int errCode, String errMsg) {
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onRequestFailure(loginType, errCode, errMsg);
            }
        }
    };

    private WrapperAuthListener logoutCallback = new WrapperAuthListener() {
        // A successful logout is reported only to the pending listener, as onSessionExpired.
        // Registered listeners learn of it through onAccountLogout.
        @Override
        public void onLogoutSuccess(long sessionId, int loginType, boolean isMainAccount) {
            if (pendingListener != null) {
                pendingListener.onSessionExpired(loginType);
                pendingListener = null;
            }
        }

        @Override
        public void onLogoutStart(long sessionId, int loginType, boolean isMainAccount) {
        }

        @Override
        public void onLogoutFailure(long sessionId, int loginType, boolean isMainAccount, int errCode, String errMsg) {
            if (pendingListener != null) {
                pendingListener.onLogoutFailure(loginType, errCode, errMsg);
                pendingListener = null;
            }
            Iterator<LoginAdapter> it = LoginControllerImpl.getInstance().getListeners().iterator();
            while (it.hasNext()) {
                it.next().onLogoutFailure(loginType, errCode, errMsg);
            }
        }
    };

    /**
     * Order: the config must exist before installLoginEnv, and the service is fetched and given
     * the account callback only after the environment is installed.
     */
    LoginSession() {
        initLoginConfig();//创建登录配置
        LoginServiceBridge.installLoginEnv(this.config);//登录服务初始化
        wrapperService = RAApplicationContext.getGlobalContext().getService(IVBWrapperLoginService.class);
        wrapperService.registerListener(this.wrapperCallback);//注册账号状态回调
    }

    /**
     * Account info, login type and login state are read from the wrapper service on each call, not
     * cached here.
     */
    IVBLoginBaseAccountInfo getAccountInfo() {
        return wrapperService.getLoginAccountInfo();
    }

    public int getLoginType() {
        return wrapperService.getLoginType();
    }

    boolean isLogin() {
        return wrapperService.isLogin();
    }

    //登录
    void login(int loginType) {
        IWanLog.debug("VBLoginWrapperUsage", "login type is " + loginType);
        // The outcome arrives asynchronously through loginStateCallback and through the registered
        // wrapperCallback.
        wrapperService.login(loginType, 0, true, loginStateCallback);
    }

    //退出
    void logout() {
        IWanLog.debug("VBLoginWrapperUsage", "logout");
        // The logout outcome goes to logoutCallback; the account-wide logout also arrives through
        // onAccountLogout.
        wrapperService.logout(logoutCallback);
    }

    //刷新
    void refresh() {
        wrapperService.refresh(2, refreshCallback);
    }

    /**
     * The provider builds new WeChat and QQ config objects on each getter call. It is handed to
     * the login environment in the constructor.
     */
    private void initLoginConfig() {
        this.config = new LoginConfigProvider() {
            @Override
            public IVBWXLoginConfig getWxLoginConfig() {
                return new IVBWXLoginConfig() {
                    @Override
                    public String getAppID() {
                        return "YOUR_WX_APP_ID";
                    }

                    @Override
                    public String getScope() {
                        return "snsapi_userinfo,snsapi_friend,snsapi_timeline";
                    }
                };
            }

            @Override
            public IVBQQLoginConfig getQqLoginConfig() {
                return new IVBQQLoginConfig() {
                    @Override
                    public long getAppID() {
                        return 101941586L;
                    }

                    @Override
                    public String getAuthorities() {
                        return "com.tencent.iwan.account.fileprovider";
                    }

                    @Override
                    public String getScope() {
                        return "get_user_info";
                    }

                    @Override
                    public boolean isServerSide() {
                        return false;
                    }
                };
            }

            @Override
            public VarargLogPrinter getAccountService() {
                return null;
            }
        };
    }

    public void setLoginResultCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    /**
     * Sets the one-shot listener. A second call before any result replaces the first, which then
     * hears nothing.
     */
    public void setLoginListener(LoginAdapter adapter) {
        this.pendingListener = adapter;
    }
}
