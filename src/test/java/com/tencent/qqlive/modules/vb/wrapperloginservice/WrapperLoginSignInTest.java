package com.tencent.qqlive.modules.vb.wrapperloginservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;
import com.tencent.qqlive.modules.vb.loginservice.IVBQQLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.IVBWXLoginConfig;
import com.tencent.qqlive.modules.vb.loginservice.LoginConfigProvider;
import com.tencent.qqlive.modules.vb.loginservice.LoginDaemon;
import com.tencent.qqlive.modules.vb.loginservice.LoginServiceBridge;
import com.tencent.qqlive.modules.vb.loginservice.QQFastEntryActivity;
import com.tencent.qqlive.modules.vb.loginservice.VarargLogPrinter;
import com.tencent.qqlive.modules.vb.networkservice.core.DefaultNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.core.NetworkServiceConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.NetworkServiceInitializer;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceDependencies;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.transportservice.service.TransportInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.tauth.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * QQ sign-in through the wrapper login service, as LoginSession starts it: its daemon drives the
 * login service's daemon, which exchanges the QQ stand-in's grant with the local server.
 */
@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class WrapperLoginSignInTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void qqSignInThroughTheWrapperEndsLoggedIn() throws Exception {
        // The start as the Application and LoginControllerImpl/LoginSession run it.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class).init(1074, "2.7.4", 3, 1200019);
        LocalServer server = LocalServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        TransportInitializer.init();
        NetworkServiceInitializer.initialize(new NetworkServiceConfig.Builder().setNetworkConfig(new DefaultNetworkConfig() {
            @Override
            public String getServerDomain() {
                return "acc.example";
            }
        }).build());
        VBPBServiceDependencies.initDefault();
        LoginServiceBridge.installLoginEnv(new LoginConfigProvider() {
            @Override
            public VarargLogPrinter getAccountService() {
                return null;
            }

            @Override
            public IVBQQLoginConfig getQqLoginConfig() {
                return new IVBQQLoginConfig() {
                    @Override public long getAppID() { return 101941586L; }
                    @Override public String getAuthorities() { return "com.tencent.iwan.account.fileprovider"; }
                    @Override public String getScope() { return "get_user_info"; }
                    @Override public boolean isServerSide() { return false; }
                };
            }

            @Override
            public IVBWXLoginConfig getWxLoginConfig() {
                return null;
            }
        });
        // Both daemons run in this process: binding one hands back its binder.
        RAApplicationContext.getGlobalContext().getService(IVBLoginService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LoginDaemon.class),
                new ComponentName(app, LoginDaemon.class), Robolectric.setupService(LoginDaemon.class).onBind(null));
        IVBWrapperLoginService wrapper = RAApplicationContext.getGlobalContext().getService(IVBWrapperLoginService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, WrapperLoginDaemon.class),
                new ComponentName(app, WrapperLoginDaemon.class), Robolectric.setupService(WrapperLoginDaemon.class).onBind(null));

        wrapper.login(0, 0, true, null);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(QQFastEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        await(wrapper::isLogin);
        assertEquals(0, wrapper.getLoginType());
        assertEquals(d_2.GRANT_OPENID, wrapper.getLoginAccountInfo().getOpenId());
        server.stop();
    }
}
