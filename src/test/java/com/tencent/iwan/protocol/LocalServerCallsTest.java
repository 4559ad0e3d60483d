package com.tencent.iwan.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.basiccomponent.util.SafeGson;
import com.tencent.iwan.bean.BaseResponse;
import com.tencent.iwan.bean.PrivacyBean;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.network.EngineBuilder;
import com.tencent.iwan.network.NetworkSettings;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import trpc.iwan.gift_server.SendHistoryReq;
import trpc.iwan.gift_server.SendHistoryRsp;
import trpc.iwan.gift_server.SendReq;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class LocalServerCallsTest {

    private LocalServer server;

    @Before
    public void startAppAndServer() throws Exception {
        // The start as the Application runs it; NetworkInitializer.initNetwork is not in the build
        // yet, so its protocol registration and engine settings are made here as it makes them.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        ProtocolInitializer.registerProtocols();
        EngineBuilder builder = new EngineBuilder();
        builder.setExecutor(ThreadService.getDefault().getTaskExecutorService());
        builder.setRetryCount(3);
        builder.setMaxConnections(50);
        builder.setConnectTimeout(30);
        builder.setReadTimeout(10);
        builder.setPoolSize(30);
        builder.setMaxIdle(10);
        builder.setIdleTimeout(20);
        builder.setBackoff(5);
        builder.setQueueSize(10);
        NetworkSettings.applyConfig(builder);

        server = LocalServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
    }

    @After
    public void stopServer() {
        System.clearProperty(HostRedirect.PROPERTY);
        server.stop();
    }

    /** A pb call as the Hippy pages send it: the encoded request posted to its trpc path. */
    private Response<byte[]> postPb(String path, byte[] body, AtomicInteger errorCode) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Response<byte[]>> answer = new AtomicReference<>();
        RequestBuilder<Object, byte[]> builder = ProtocolAdapters.getBytesAdapter();
        builder.setUrl(ApiEnvironment.INSTANCE.getBaseUrl() + path);
        builder.setBody(body);
        builder.setListener(new RequestBuilder.NoOpListener<Object, byte[]>() {
            @Override
            public void onSuccess(RequestData<Object> request, Response<byte[]> response) {
                answer.set(response);
                done.countDown();
            }

            @Override
            public void onError(int code, RequestData<Object> request, Response<byte[]> response, Throwable cause) {
                errorCode.set(code);
                done.countDown();
            }
        });
        builder.getType();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void giftHistoryCallIsAnsweredPageByPage() throws Exception {
        AtomicInteger error = new AtomicInteger();
        SendHistoryReq request = new SendHistoryReq.Builder().page(2).page_size(2).build();
        Response<byte[]> response = postPb("/trpc.iwan.gift_server.Gift/getHistory", request.encode(), error);

        assertNotNull("failed with " + error.get(), response);
        SendHistoryRsp history = SendHistoryRsp.ADAPTER.decode(response.getParsed());
        // three gifts taken in data.json, newest first: page 2 of 2 holds the oldest one
        assertEquals(Integer.valueOf(3), history.num_total);
        assertEquals(Integer.valueOf(2), history.page_total);
        assertEquals(1, history.history.size());
        assertEquals("g1001", history.history.get(0).gift_info.gift_id);
    }

    @Test
    public void refusedCallReachesTheFailureBranchWithTheTrpcRet() throws Exception {
        AtomicInteger error = new AtomicInteger();
        SendReq request = new SendReq.Builder().gift_id(java.util.Collections.singletonList("g-none")).build();
        Response<byte[]> response = postPb("/trpc.iwan.gift_server.Gift/send", request.encode(), error);

        // trpc-ret header with an empty body
        assertEquals(null, response);
        assertEquals(LocalServer.RET_NO_GIFT, error.get());
    }

    @Test
    public void privacyTextCallReturnsThePolicyBeans() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> text = new AtomicReference<>();
        RequestBuilder<Object, String> builder = ProtocolAdapters.getTextAdapter();
        // PrivacyViewModel.loadPrivacy's request
        builder.setUrl("https://config.example/cache/wuji/object?appid=YOUR_APP_ID&schemaid=iwan_privacy&schemakey=YOUR_SCHEMA_KEY");
        builder.setStreaming();
        builder.setListener(new RequestBuilder.NoOpListener<Object, String>() {
            @Override
            public void onSuccess(RequestData<Object> request, Response<String> response) {
                text.set(response.getParsed());
                done.countDown();
            }

            @Override
            public void onError(int code, RequestData<Object> request, Response<String> response, Throwable cause) {
                done.countDown();
            }
        });
        builder.getType();
        // streaming answers are delivered on the main looper
        for (int i = 0; i < 200 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(100, TimeUnit.MILLISECONDS);
        }

        assertNotNull(text.get());
        BaseResponse<List<PrivacyBean>> policy = SafeGson.fromJsonWithNewGson(text.get(),
                new TypeToken<BaseResponse<List<PrivacyBean>>>() { }.getType());
        assertTrue(policy.success());
        assertEquals(2, policy.getData().size());
        assertTrue(policy.getData().get(0).isFirst());
        assertFalse(policy.getData().get(1).isFirst());
        assertEquals(3, policy.getData().get(0).getPrivacyId());
    }
}
