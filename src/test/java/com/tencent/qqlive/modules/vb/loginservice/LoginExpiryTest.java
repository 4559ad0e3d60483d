package com.tencent.qqlive.modules.vb.loginservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.qqlive.modules.vb.networkservice.core.DefaultNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.core.NetworkServiceConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.NetworkServiceInitializer;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceDependencies;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.transportservice.service.TransportInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * A session the server let expire: the refresh ends with result 4, the account is marked overdue
 * and the state listeners hear that it logged out.
 */
@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class LoginExpiryTest {

    /** What the login, the refresh and the state listeners were told. */
    private static class Events implements QrLoginCallback, RefreshCallback, AccountStateListener {
        volatile int refreshCode = -1;
        volatile boolean loggedOut;

        @Override public void onQrStatus(long sessionId, int type, int errorCode, String message, Bundle extra) { }
        @Override public void onQrError(long sessionId, int errorCode) { }
        @Override public void onQrImage(long sessionId, int type, Bitmap qrBitmap, long validTime) { }
        @Override public void onQrCancelled(long sessionId, int type) { }
        @Override public void onQrExpired(long sessionId, int type) { }
        @Override public void onQrLoginFinished(long sessionId, int type, IVBLoginBaseAccountInfo info) { }
        @Override public void onRefreshCancelled(long requestId, int type) { }
        @Override public void onRefreshSucceeded(long requestId, int type, IVBLoginBaseAccountInfo info) { refreshCode = 0; }
        @Override public void onRefreshError(long requestId, int type, int errorCode, String errorMsg) { refreshCode = errorCode; }
        @Override public void onStateChanged(int type) { }
        @Override public void onAccountLoggedIn(int type, IVBLoginBaseAccountInfo info) { }
        @Override public void onAccountLoggedOut(int type, IVBLoginBaseAccountInfo info) { loggedOut = true; }
        @Override public void onAccountRefreshed(int type, IVBLoginBaseAccountInfo info) { }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void refreshOfAnExpiredSessionMarksTheAccountOverdue() throws Exception {
        // The start as LoginServiceSignInTest runs it.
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
            @Override public VarargLogPrinter getAccountService() { return null; }
            @Override public IVBWXLoginConfig getWxLoginConfig() { return null; }

            @Override
            public IVBQQLoginConfig getQqLoginConfig() {
                return new IVBQQLoginConfig() {
                    @Override public long getAppID() { return 101941586L; }
                    @Override public String getAuthorities() { return "com.tencent.iwan.account.fileprovider"; }
                    @Override public String getScope() { return "get_user_info"; }
                    @Override public boolean isServerSide() { return false; }
                };
            }
        });
        IVBLoginService login = RAApplicationContext.getGlobalContext().getService(IVBLoginService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LoginDaemon.class),
                new ComponentName(app, LoginDaemon.class), Robolectric.setupService(LoginDaemon.class).onBind(null));

        Events events = new Events();
        login.login(0, 0, false, events);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(QQFastEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        await(() -> login.isLogin(0));
        login.registerListener(events);

        server.expireSessions();
        login.refresh(0, 1, events);
        await(() -> events.loggedOut);
        assertEquals(4, events.refreshCode);
        assertTrue(login.getLoginAccountInfo(0).isOverdue());
        server.stop();
    }
}
