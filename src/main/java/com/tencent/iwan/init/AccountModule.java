/*
 * Singleton that sets up login handling at startup. init first initializes LoginControllerLocator,
 * then adds an app-state listener and a network listener that both ask the login controller to
 * refresh. In the main process only, it also adds an AccountLoginListener to the controller. The
 * listeners are static fields, so every call to init adds these same two objects again.
 */
package com.tencent.iwan.init;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.AppStateDispatcher;
import com.tencent.qqlive.utils.NetworkStateMonitor;
import com.tencent.qqlive.utils.NetworkType;

public final class AccountModule {
    public static final AccountModule INSTANCE = new AccountModule();

    /**
     * Listens to app state: it refreshes the login controller when the app goes to the background
     * and does nothing on foreground.
     */
    private static final AppStateDispatcher.AppStateListener networkListener = new AppStateDispatcher.AppStateListener() {
        @Override
        public void onForeground() {

        }

        @Override
        public void onBackground() {
            LoginControllerLocator.getController().refresh();
        }
    };

    /**
     * Listens to network state: it refreshes when the network type changes or the connection
     * drops, and does nothing when a connection comes up.
     */
    private static final NetworkStateMonitor.StateListener accountListener = new NetworkStateMonitor.StateListener() {
        @Override
        public void onStateChanged(NetworkType apn, NetworkType apn1) {
            LoginControllerLocator.getController().refresh();
        }

        @Override
        public void onDisconnected(NetworkType apn) {
            LoginControllerLocator.getController().refresh();
        }

        @Override
        public void onConnected(NetworkType apn) {

        }
    };

    private AccountModule() {
    }

    /**
     * 登录回调的设置
     *
     */
    private void registerLoginListener() {
        LoginControllerLocator.getController().addLoginListener(new AccountLoginListener());
    }

    public final void init() {
        IWanLog.debug("AccountInit", "AccountModule init");
        // Runs before the listeners are added, because they and registerLoginListener all call
        // LoginControllerLocator.getController().
        LoginControllerLocator.init();

        AppStateDispatcher.addListener(networkListener);
        NetworkStateMonitor.getInstance().addStateListener(accountListener);

        // Both listeners are added in every process, but the login-completion listener only in the
        // main process.
        if (ProcessUtils.isMainProcess()) {
            registerLoginListener();
        }
    }
}
