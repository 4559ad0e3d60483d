package com.tencent.qqlive.modules.vb.pb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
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
import com.tencent.qqlive.modules.vb.pb.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.transportservice.service.TransportInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.LoginRequest;
import com.tencent.spp_rpc.bazel.LoginResponse;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;
import com.tencent.spp_rpc.bazel.TokenKeyType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class PbLoginCallTest {

    private LocalServer server;

    @After
    public void stopServer() {
        System.clearProperty(HostRedirect.PROPERTY);
        server.stop();
    }

    /** Sends through the pb service and waits for the answer; a failure fails the test. */
    private static <R extends Message, T extends Message> T send(IVBPBService pb, R request) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        ResponseCallback<R, T> callback = new ResponseCallback<R, T>() {
            @Override
            public void onSuccess(int taskId, R sent, T response) {
                answer.set(response);
                done.countDown();
            }

            @Override
            public void onFailure(int taskId, int errorCode, R sent, T response, Throwable cause) {
                failure.set("pb call failed: " + errorCode + " " + cause);
                done.countDown();
            }
        };
        pb.send(request, callback);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(null, failure.get());
        return answer.get();
    }

    @Test
    public void loginThenRefreshThroughThePbStack() throws Exception {
        // The start as the Application and LoginControllerImpl.initNetwork run it.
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
        NetworkServiceConfig config = new NetworkServiceConfig.Builder().setNetworkConfig(new DefaultNetworkConfig() {
            @Override
            public String getServerDomain() {
                return "acc.example";
            }
        }).build();
        NetworkServiceInitializer.initialize(config);
        VBPBServiceDependencies.initDefault();

        // the adapters the login service registers (LoginServiceBridge.createPbTransport)
        IVBPBService pb = RAApplicationContext.getGlobalContext().getService(IVBPBService.class);
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters = new HashMap<>();
        adapters.put(LoginRequest.class, LoginResponse.ADAPTER);
        adapters.put(RefreshTokenRequest.class, RefreshTokenResponse.ADAPTER);
        pb.init(adapters);

        CurLoginToken qqToken = new CurLoginToken.Builder().token_appid("101941586")
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_QQ_HULIAN).tokenid("openid-1").token_value("qq-access").build();
        LoginResponse login = send(pb, new LoginRequest.Builder()
                .login_token(Collections.singletonList(qqToken)).is_user_initiative(true).build());
        assertEquals(Integer.valueOf(0), login.err_code);
        assertEquals("openid-1", login.token_info.openid);
        assertNotNull(login.video_token.video_sessionkey);

        // the session the server issued is refreshed with its own keys
        CurLoginToken session = new CurLoginToken.Builder().token_appid("101941586")
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_VUID).token_uin(login.video_token.video_userid)
                .tokenid("openid-1").token_value(login.video_token.video_sessionkey)
                .refresh_value(login.token_info.refresh_token).build();
        RefreshTokenResponse refresh = send(pb, new RefreshTokenRequest.Builder()
                .login_token(Collections.singletonList(session)).dispatchPriority(0).build());
        assertEquals(Integer.valueOf(0), refresh.err_code);
        assertEquals(login.video_token.video_userid, refresh.video_token.video_userid);
        assertNotEquals(login.video_token.video_sessionkey, refresh.video_token.video_sessionkey);
    }
}
