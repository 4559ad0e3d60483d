package com.tencent.iwan.hippy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.device.codec.BytesEncoder;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.hippy.view.gradient.GradientLayout;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.network.NetworkInitializer;
import com.tencent.iwan.proxy.BusinessProxyHelper;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trpc.iwan.gift_server.SendHistoryReq;
import trpc.iwan.gift_server.SendHistoryRsp;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class HippyNativeCallsTest {

    /** The engine as HippyEngineManager.init builds it, with the app's modules and views. */
    private static HippyEngineContext initEngine() {
        HippyEngine.EngineInitParams params = new HippyEngine.EngineInitParams();
        params.context = RuntimeEnvironment.getApplication();
        params.exceptionHandler = new HippyExceptionLogger();
        params.providers = Collections.singletonList(new IwanHippyApiProvider());
        HippyEngine engine = HippyEngine.create(params);
        List<HippyEngine.EngineInitStatus> status = new ArrayList<>();
        engine.initEngine((code, message) -> status.add(code));
        assertEquals(Collections.singletonList(HippyEngine.EngineInitStatus.STATUS_OK), status);
        return engine.getEngineContext();
    }

    private static HippyArray args(Object... values) {
        HippyArray array = new HippyArray();
        for (Object value : values) {
            array.pushObject(value);
        }
        return array;
    }

    private static void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        // bound Services (the login daemon) run for real, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        LoginControllerLocator.init();
    }

    private static Promise recorder(List<Object> resolved, List<Object> rejected) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                resolved.add(value);
            }

            @Override
            public void reject(Object error) {
                rejected.add(error);
            }
        };
    }

    @Test
    public void kvPutThenGetByNameResolvesTheStoredValue() {
        startApp();
        HippyEngineContext engine = initEngine();

        engine.getModuleManager().callNatives("HippyKvModule", "putString",
                args(args("hippy_kv_key", "a value from the script")), null);
        List<Object> resolved = new ArrayList<>();
        engine.getModuleManager().callNatives("HippyKvModule", "getString", args("hippy_kv_key"),
                recorder(resolved, new ArrayList<>()));
        assertEquals(Collections.singletonList("a value from the script"), resolved);
    }

    @Test
    public void aGradientLayoutIsCreatedByItsControllerWithItsProps() {
        HippyMap props = new HippyMap();
        props.pushString("orientation", "LEFT_RIGHT");
        props.pushInt("gradientType", GradientDrawable.RADIAL_GRADIENT);

        View view = initEngine().createView(RuntimeEnvironment.getApplication(), "GradientLayout", props);

        assertTrue(view instanceof GradientLayout);
        GradientLayout layout = (GradientLayout) view;
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, layout.getOrientation());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, layout.getGradientType());
        assertEquals(GradientDrawable.RADIAL_GRADIENT, ((GradientDrawable) layout.getBackground()).getGradientType());
    }

    @Test
    public void accountInfoByNameAnswersTheSignedOutState() {
        startApp();
        List<Object> resolved = new ArrayList<>();

        initEngine().getModuleManager().callNatives("AccountModule", "getAccountInfo", args(),
                recorder(resolved, new ArrayList<>()));

        HippyMap info = (HippyMap) resolved.get(0);
        assertNull(info.getString("openId"));
        assertEquals(LoginControllerLocator.getController().getLoginType(), info.getInt("loginType"));
    }

    @Test
    public void pbRequestThroughBaseModuleResolvesWithTheServerAnswer() throws Exception {
        startApp();
        BusinessProxyHelper.init();
        LocalServer server = LocalServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        NetworkInitializer.initNetwork();
        try {
            HippyMap request = new HippyMap();
            request.pushString("url", ApiEnvironment.INSTANCE.getBaseUrl() + "/trpc.iwan.gift_server.Gift/getHistory");
            request.pushString("requestBody",
                    BytesEncoder.encode(new SendHistoryReq.Builder().page(1).page_size(2).build().encode()));
            List<Object> resolved = new CopyOnWriteArrayList<>();
            List<Object> rejected = new CopyOnWriteArrayList<>();

            initEngine().getModuleManager().callNatives("BaseModule",
                    "postPbRequestWithPromise", args(request), recorder(resolved, rejected));
            for (int i = 0; i < 200 && resolved.isEmpty() && rejected.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }

            assertEquals(Collections.emptyList(), rejected);
            HippyMap answer = (HippyMap) resolved.get(0);
            assertTrue(answer.getBoolean("suc"));
            SendHistoryRsp history = SendHistoryRsp.ADAPTER.decode(BytesEncoder.decode(answer.getString("body")));
            assertEquals(Integer.valueOf(3), history.num_total);
        } finally {
            System.clearProperty(HostRedirect.PROPERTY);
            server.stop();
        }
    }
}
