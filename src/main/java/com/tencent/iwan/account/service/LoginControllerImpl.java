/*
 * Process-wide LoginController that sets up the network stack and a LoginSession once, then
 * delegates state queries, login, logout and refresh to that session. It owns the list of
 * LoginAdapter listeners, which LoginSession reads back through getListeners to fan out login
 * events. Starting a login has two steps: login stores the result callback and opens the login
 * page, and loginByType then starts the session login for a chosen type.
 */
package com.tencent.iwan.account.service;

import android.app.Activity;

import com.evvira.rogers.vrouter.launcher.VRouter;
import com.tencent.iwan.account.R;
import com.tencent.iwan.account.callback.LoginAdapter;
import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.callback.LoginResultCallback;
import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.lifecycle.AppLifecycle;
import com.tencent.iwan.service.IAppService;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.networkservice.core.DefaultNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.core.NetworkServiceConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.NetworkServiceInitializer;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceDependencies;
import com.tencent.qqlive.modules.vb.transportservice.service.TransportInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.ArrayList;

public class LoginControllerImpl implements LoginController {

    /**
     * Shared with LoginSession through getListeners. add and remove lock on the list itself, and
     * add skips a listener that is already present.
     */
    private final ArrayList<LoginAdapter> listeners = new ArrayList<>();
    private LoginSession session;

    /**
     * The instance is built lazily on the first call, through the holder class.
     */
    static LoginControllerImpl getInstance() {
        return ControllerHolder.instance;
    }

    /**
     * Runs from the constructor before the session is created, so the transport, network and
     * protobuf services are initialised before LoginSession installs the login environment.
     */
    private void initNetwork() {
        // 初始化传输层服务
        TransportInitializer.init();
        // 初始化网络模块
        NetworkServiceConfig.Builder builder = new NetworkServiceConfig.Builder();
        // Overrides only the server domain; every other network setting comes from
        // DefaultNetworkConfig.
        builder.setNetworkConfig(new DefaultNetworkConfig() {
            @Override
            public String getServerDomain() {
                return "acc.example";
            }
        });
        NetworkServiceInitializer.initialize(builder.build());
        VBPBServiceDependencies.initDefault();
    }

    private void showLogoutDialog() {
        // Without a foreground activity there is nothing to attach the dialog to, so the request
        // is dropped and the user stays logged in.
        Activity activity = AppLifecycle.getTopActivity();
        if (activity == null) {
            return;
        }
        RemindDialog.Builder builder = new RemindDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.logout));
        builder.setPlainMessage(activity.getString(R.string.logout_hint));
        builder.setNegativeButton(activity.getString(R.string.keep_login), (dialog, which) -> {
            dialog.dismiss();
        });
        // Only the positive button logs out; the negative one just dismisses the dialog.
        builder.setPositiveButton(activity.getString(R.string.logout), (dialog, which) -> {
            dialog.dismiss();
            logout();
        });
        // The same page id is set on the builder and on the built dialog for reporting.
        builder.setPageId("iwan_game_logout");
        builder.setPositiveElement("stay_in", null);
        builder.setNegativeElement("stay_out", null);
        SafeDialog safeDialog = builder.build();
        VideoReport.setPageId(safeDialog, "iwan_game_logout");
        safeDialog.show();
    }

    @Override
    public boolean isLogin() {
        return session.isLogin();
    }

    @Override
    public void login(LoginResultCallback resultCallback) {
        // The callback is stored before the page opens so the session's account bind event can
        // deliver to it. A later login call replaces it.
        setLoginResultCallback(resultCallback);
        startLoginPage();
    }

    @Override
    public void logout() {
        session.logout();
    }

    @Override
    public void refresh() {
        session.refresh();
    }

    @Override
    public void confirmLogout(boolean showDialog) {
        if (!showDialog) {
            this.logout();
            return;
        }
        showLogoutDialog();
    }

    @Override
    public String getLoginTypeName() {
        // Any type other than 0 maps to "wx", so an unknown type also reports "wx".
        boolean isQQLogin = getLoginType() == 0;
        return isQQLogin ? "qq" : "wx";
    }

    @Override
    public void addLoginListener(LoginAdapter loginListener) {
        synchronized (listeners) {
            // A listener added twice is kept only once, so it is notified once per event.
            if (!listeners.contains(loginListener)) {
                listeners.add(loginListener);
            }
        }
    }

    @Override
    public IVBLoginBaseAccountInfo getLoginAccountInfo() {
        return session.getAccountInfo();
    }

    @Override
    public int getLoginType() {
        return session.getLoginType();
    }

    @Override
    public void startLoginPage() {
        VRouter.with("/login/loginpge").toActivity().navigateToActivity();
    }

    @Override
    public void removeLoginListener(LoginAdapter loginListener) {
        synchronized (listeners) {
            listeners.remove(loginListener);
        }
    }

    @Override
    public void setPendingLoginListener(LoginAdapter loginListener) {
        // Replaces any earlier pending listener. LoginSession clears it after the first result it
        // reports.
        session.setLoginListener(loginListener);
    }

    @Override
    public void runAfterLogin(kotlin.jvm.functions.Function0 action) {
        // If already logged in, the action runs at once. Otherwise it rides on the login result
        // callback, so it runs only when an account bind event arrives, not on failure or cancel.
        if (isLogin()) {
            action.invoke();
            return;
        }
        login((loginType, info) -> {
            action.invoke();
        });
    }

    public ArrayList<LoginAdapter> getListeners() {
        return listeners;
    }

    /**
     * Starts the session login for the given type, then records privacy agreement through the app
     * service. The agreement is recorded right after the request is issued, without waiting for
     * the login result.
     */
    public void loginByType(int type) {
        session.login(type);
        IAppService service = RAApplicationContext.getGlobalContext().getService(IAppService.class);
        service.agreePrivacy();
    }

    public void setLoginResultCallback(LoginResultCallback resultCallback) {
        session.setLoginResultCallback(resultCallback);
    }

    /**
     * Order matters: the network stack must be set up before LoginSession, whose constructor
     * installs the login environment and registers its listener.
     */
    private LoginControllerImpl() {
        initNetwork();
        session = new LoginSession();
    }

    /**
     * Holder idiom: the instance is created by JVM class initialization when ControllerHolder is
     * first touched, which is the first getInstance call, and that initialization runs once.
     */
    private static class ControllerHolder {
        private final static LoginControllerImpl instance = new LoginControllerImpl();
    }
}
