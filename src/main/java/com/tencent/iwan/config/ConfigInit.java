/*
 * Sets up config state at startup and starts OMG id initialization each time the app goes to the
 * background. init stores the application context through ConfigGlobals, which also starts the
 * asynchronous channel load, and registers a background listener. That listener calls initOmg.
 * initOmg returns at once unless privacy consent has been given; otherwise, on an IO thread, it
 * builds an OMGInitBean from the app id, a guid and the logged-in account's open id, and hands it
 * to OmgIdInitializer. markInitialized only sets the shared initialized flag in ConfigGlobals.
 */
package com.tencent.iwan.config;

import android.app.Application;

import com.tencent.iwan.appconfig.AppConfig;
import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.bean.OMGInitBean;
import com.tencent.iwan.business.config.guid.GUIDManager;
import com.tencent.iwan.config.defaults.ConfigGlobals;
import com.tencent.iwan.config.omgid.OmgIdInitializer;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.utils.AppStateDispatcher;

/**
 * 配置入口
 *
 */
public class ConfigInit {
    /**
     * Only the background transition does any work; the foreground callback is empty.
     */
    private static AppStateDispatcher.AppStateListener accountListener = new AppStateDispatcher.AppStateListener() {
        @Override
        public void onForeground() {

        }

        @Override
        public void onBackground() {
            initOmg();
        }
    };

    public static void init() {
        ConfigGlobals.init(AppDelegate.getApplication(), System.currentTimeMillis());
        AppStateDispatcher.addListener( accountListener);


    }

    public static void initOmg() {
        // Without privacy consent nothing is gathered and OMG init is skipped, so it is attempted
        // again at the next background transition.
        if (!PrivacyManager.instance.isPrivacyAgreed()) {
            return;
        }
        ThreadService.getDefault().runOnIoThread(new Runnable() {
            @Override
            public void run() {
                Application application = AppDelegate.getApplication();
                OMGInitBean initBean = new OMGInitBean();
                initBean.appId = AppConfig.appId;
                String guid;
                // A registered BusinessConfig takes priority for the guid. GUIDManager is used
                // only when none is registered.
                BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
                if (businessConfig != null) {
                    guid = businessConfig.fetchGuid();
                } else {
                    guid = GUIDManager.getInstance().fetchGuid();
                }
                initBean.guid = guid;
                // The open id goes into qq when the login type is 0 and into wx when it is 1; any
                // other type, or no logged-in account, leaves both fields unset.
                final IVBLoginBaseAccountInfo accountInfo = LoginControllerLocator.getController().getLoginAccountInfo();
                if (accountInfo != null){
                    if (LoginControllerLocator.getController().getLoginType() == 0) {
                        initBean.qq = accountInfo.getOpenId();
                    } else if (LoginControllerLocator.getController().getLoginType() == 1) {
                        initBean.wx = accountInfo.getOpenId();
                    }
                }
                OmgIdInitializer.init(application, initBean);
            }

        });
    }

    public static void markInitialized() {
        ConfigGlobals.markInitialized();
    }
}
