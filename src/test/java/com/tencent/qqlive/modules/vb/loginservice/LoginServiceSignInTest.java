package com.tencent.qqlive.modules.vb.loginservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import com.tencent.iwan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;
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
 * Sign-in through the login service: the QQ and WeChat stand-ins hand back the user's grant, the
 * login daemon exchanges it with the local server, the app's process sees the account.
 */
@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class LoginServiceSignInTest {

    private LocalServer server;

    /** What one login, logout or refresh reported. */
    private static class Outcome implements QrLoginCallback, LogoutCallback, RefreshCallback {
        volatile boolean done;
        volatile int code = -1;
        volatile IVBLoginBaseAccountInfo account;

        private void end(int code, IVBLoginBaseAccountInfo account) {
            this.code = code;
            this.account = account;
            done = true;
        }

        @Override public void onQrStatus(long sessionId, int type, int errorCode, String message, Bundle extra) { end(errorCode, null); }
        @Override public void onQrError(long sessionId, int errorCode) { }
        @Override public void onQrImage(long sessionId, int type, Bitmap qrBitmap, long validTime) { }
        @Override public void onQrCancelled(long sessionId, int type) { end(-2, null); }
        @Override public void onQrExpired(long sessionId, int type) { }
        @Override public void onQrLoginFinished(long sessionId, int type, IVBLoginBaseAccountInfo info) { end(0, info); }
        @Override public void onLogoutFinished(long requestId, int type) { }
        @Override public void onLogoutCompleted(long requestId, int type) { end(0, null); }
        @Override public void onLogoutError(long requestId, int type, int errorCode, String errorMsg) { end(errorCode, null); }
        @Override public void onRefreshCancelled(long requestId, int type) { }
        @Override public void onRefreshSucceeded(long requestId, int type, IVBLoginBaseAccountInfo info) { end(0, info); }
        @Override public void onRefreshError(long requestId, int type, int errorCode, String errorMsg) { end(errorCode, null); }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs in with QQ: the login opens the QQ SDK's entry screen, which hands back the user's answer. */
    private Outcome signInWithQQ(Application app, IVBLoginService login) throws Exception {
        Outcome out = new Outcome();
        login.login(0, 0, false, out);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(QQFastEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        await(() -> out.done);
        return out;
    }

    // One test: the login module's singletons run their own threads, which Robolectric ends with
    // each test.
    @Test
    public void signInAndOutWithQQAndWeChat() throws Exception {
        // The start as the Application and LoginControllerImpl/LoginSession run it.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class).init(1074, "2.7.4", 3, 1200019);
        server = LocalServer.start();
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
                return new IVBWXLoginConfig() {
                    @Override public String getAppID() { return "YOUR_WX_APP_ID"; }
                    @Override public String getScope() { return "snsapi_userinfo"; }
                };
            }
        });
        IVBLoginService login = RAApplicationContext.getGlobalContext().getService(IVBLoginService.class);
        // The login daemon runs in this process: binding it hands back its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LoginDaemon.class),
                new ComponentName(app, LoginDaemon.class), Robolectric.setupService(LoginDaemon.class).onBind(null));

        // QQ: logged in with the session the server issued, which it refreshes with its own keys
        assertEquals(0, signInWithQQ(app, login).code);
        assertTrue(login.isLogin(0));
        IVBLoginQQAccountInfo qq = (IVBLoginQQAccountInfo) login.getLoginAccountInfo(0);
        assertEquals(d_2.GRANT_OPENID, qq.getQQOpenId());
        assertEquals(d_2.GRANT_OPENID, qq.getOpenId());
        assertNotEquals(0L, qq.getVideoUserId());
        Outcome refresh = new Outcome();
        login.refresh(0, 1, refresh);
        await(() -> refresh.done);
        assertEquals(0, refresh.code);
        assertNotEquals(qq.getVideoSessionKey(), login.getLoginAccountInfo(0).getVideoSessionKey());

        // logout clears the session
        Outcome logout = new Outcome();
        login.logout(0, logout);
        await(() -> logout.done);
        assertEquals(0, logout.code);
        assertFalse(login.isLogin(0));

        // a cancel in QQ leaves the user logged out
        d_2.answer = d_2.ANSWER_CANCEL;
        assertEquals(-2, signInWithQQ(app, login).code);
        assertFalse(login.isLogin(0));

        // WeChat answers by opening the app's WXEntryActivity with the user's code
        Outcome wx = new Outcome();
        login.login(1, 0, false, wx);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        await(() -> wx.done);
        assertEquals(0, wx.code);
        assertTrue(login.isLogin(1));
        assertEquals(WXApiStandIn.GRANT_CODE, ((IVBLoginWXAccountInfo) login.getLoginAccountInfo(1)).getWXCode());
        server.stop();
    }
}
