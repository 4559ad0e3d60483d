package com.tencent.iwan.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// WebViewModule reads the BasicApplication; the app's own Application joins the build with its
// start (README, "Files still out")
@Config(application = H5BaseViewTest.App.class)
public class H5BaseViewTest {

    public static class App extends BasicApplication {
        @Override
        protected void registerDelegates() {
        }

        @Override
        protected void addApplicationDelegates() {
        }
    }

    private static final String URL = "https://app.example/newapp/logout/index.html";

    private final List<String> events = new ArrayList<>();
    private H5BaseView view;
    private WebView inner;

    @Before
    public void setUp() {
        // the start as IWanApplicaiton and AppDelegate run it, before any view is built
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        // as UIProcApplication.onCreate starts it
        H5Helper.syncInit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new H5BaseView(activity);
        activity.setContentView(view);
        view.setH5LifeCycleListener(new Recorder());
        inner = (WebView) view.getInnerWebview();
        shadowOf(inner).performSuccessfulPageLoadClientCallbacks();
        view.loadUrl(URL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadReachesTheLifeCycleListenerAndInjectsTheBridge() {
        assertEquals(URL, shadowOf(inner).getLastLoadedUrl());
        assertTrue(events.toString(), events.contains("started " + URL));
        assertTrue(events.contains("title"));
        assertEquals("finished ok", events.get(events.size() - 1));
        assertTrue(shadowOf(inner).getJavascriptInterface("QQLiveJavaInterface") != null);
    }

    @Test
    public void bridgeCallRunsTheApiMethodAndAnswersThroughTheBridge() throws Exception {
        String status = invoke("{\"bridge\":\"TenvideoJSBridge\",\"method\":\"writeLog\","
                + "\"params\":{\"content\":\"hello\"},\"callbackId\":\"cb_7\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"code\":0}", status);
        String js = shadowOf(inner).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:TenvideoJSBridge._handleMessageFromQQLive({"));
        assertTrue(js, js.contains("\"callbackId\":\"cb_7\""));
        assertTrue(js, js.contains("errCode\\\":0"));
    }

    @Test
    public void unknownMethodIsRefusedWithoutAnswer() throws Exception {
        ShadowWebView shadow = shadowOf(inner);
        String before = shadow.getLastEvaluatedJavascript();

        String status = invoke("{\"bridge\":\"TenvideoJSBridge\",\"method\":\"noSuchApi\",\"callbackId\":\"cb_8\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"code\":1}", status);
        assertEquals(before, shadow.getLastEvaluatedJavascript());
    }

    // The page calls the interface object the bridge added, as the WebView does, by reflection.
    private String invoke(String message) throws Exception {
        Object bridge = shadowOf(inner).getJavascriptInterface("QQLiveJavaInterface");
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        return (String) invoke.invoke(bridge, message);
    }

    private class Recorder implements H5BaseView.H5LifeCycleListener {
        public void onStartSchema(Message msg) {
            events.add("schema " + msg.obj);
        }

        public void onReceiveTitle(Message msg) {
            events.add("title");
        }

        public void onReceiveError(Message msg) {
            events.add("error");
        }

        public void onPageFinished(Message msg, boolean isLoadError) {
            events.add(isLoadError ? "finished error" : "finished ok");
        }

        public void onPageStarted(Message msg) {
            events.add("started " + msg.obj);
        }

        public void onPageProgress(Message msg) {
            events.add("progress " + msg.arg1);
        }

        public void onRetryLoad(Message msg) {
        }

        public void onOverrideUrl(Message msg) {
        }
    }
}
