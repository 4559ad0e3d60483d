package com.tencent.iwan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.iwan.R;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.basiccomponent.ui.list.CommonScrollRecyclerView;
import com.tencent.iwan.download.DownloadConfig;
import com.tencent.iwan.download.DownloadState;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.init.image.ImageLoaderInit;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.lifecycle.AppLifecycle;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.iwan.network.NetworkInitializer;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.proxy.BusinessProxyHelper;
import com.tencent.iwan.viewmodel.CloseAccountViewModel;
import com.tencent.iwan.webview.H5Helper;
import com.tencent.qqlive.modules.vb.loginservice.QQFastEntryActivity;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLoginService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.uicomponent.download.DownloadMapper;
import com.tencent.uicomponent.download.ExperienceData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import trpc.iwan_app.account.AccountStatus;
import trpc.iwan_app.account.undoDeleteReq;
import trpc.iwan_app.account.undoDeleteRsp;

@RunWith(RobolectricTestRunner.class)
// state views and web pages read BasicApplication.getAppContext(); the app's own Application joins
// the build with its start (README, "Files still out"), until then a bare BasicApplication stands in
@Config(application = MinePagesTest.BareApplication.class, shadows = ShadowNativeLibraryDir.class)
public class MinePagesTest {
    private LocalServer server;

    public static class BareApplication extends BasicApplication {
        @Override
        protected void registerDelegates() {
        }

        @Override
        protected void addApplicationDelegates() {
        }
    }

    /** The start as the Application runs it, with the server holding this many taken gifts. */
    private void start(int giftsTaken) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(LocalServer.DEFAULT_DATA).toPath()),
                StandardCharsets.UTF_8));
        JSONArray taken = new JSONArray();
        for (int i = 0; i < giftsTaken; i++) {
            taken.put(new JSONObject().put("gift_id", "g1001").put("take_time", 1717300000 + i));
        }
        data.put("received", taken);
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = LocalServer.start(file);
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        NetworkInitializer.initNetwork();
        BusinessProxyHelper.init();
        ImageLoaderInit.init();
        AppLifecycle.init(app, null);
        H5Helper.syncInit();
        // bound Services (the login daemon) run for real, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        LoginControllerLocator.init();
    }

    @After
    public void stopServer() {
        System.clearProperty(HostRedirect.PROPERTY);
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A QQ sign-in through the QQ stand-in, as WrapperLoginSignInTest makes it. */
    private static void signIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        IVBWrapperLoginService wrapper = RAApplicationContext.getGlobalContext().getService(IVBWrapperLoginService.class);
        wrapper.login(0, 0, true, null);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(QQFastEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        idleUntil(wrapper::isLogin);
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void giftHistoryLoadsPageOneThenPageTwo() throws Exception {
        start(12);
        ReceivedGiftActivity activity = Robolectric.buildActivity(ReceivedGiftActivity.class).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());

        Field listener = CommonScrollRecyclerView.class.getDeclaredField("onScrollBottomListener");
        listener.setAccessible(true);
        ((CommonScrollRecyclerView.OnScrollBottomListener) listener.get(list)).onScrollBottom();
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aUserWithNoGiftsSeesTheEmptyState() throws Exception {
        start(0);
        ReceivedGiftActivity activity = Robolectric.buildActivity(ReceivedGiftActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> shows(root, "您还未领取任何礼包"));
        assertTrue(shows(root, "您还未领取任何礼包"));
    }

    @Test
    public void closingTheAccountAwaitsDeletionAndUndoRestoresIt() throws Exception {
        start(0);
        signIn();
        CloseAccountActivity activity = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        assertFalse(activity.getBinding().closeAccountSubmitView.isEnabled());
        activity.getBinding().closeAccountCheck.setChecked(true);
        activity.getBinding().closeAccountSubmitView.performClick();
        CloseAccountViewModel model = new ViewModelProvider(activity).get(CloseAccountViewModel.class);
        idleUntil(() -> model.getStatusLiveData().getValue() != null);
        assertEquals(AccountStatus.ACCOUNT_STATUS_PREPARE_DELETE, model.getStatusLiveData().getValue());
        assertTrue(shows(activity.getWindow().getDecorView(), "账号已注销"));

        // the server's undoDelete (no page of the app sends it), then the status read again
        CountDownLatch undone = new CountDownLatch(1);
        RequestBuilder<undoDeleteReq, undoDeleteRsp> undo = ProtocolAdapters.getStreamAdapter();
        undo.setTag(new undoDeleteReq(LoginControllerLocator.getController().getLoginAccountInfo().getVideoUserId()));
        undo.setAdapter(undoDeleteRsp.ADAPTER);
        undo.setListener(new RequestBuilder.NoOpListener<undoDeleteReq, undoDeleteRsp>() {
            @Override
            public void onSuccess(RequestData<undoDeleteReq> request, Response<undoDeleteRsp> response) {
                undone.countDown();
            }
        });
        undo.getType();
        assertTrue(undone.await(20, TimeUnit.SECONDS));
        model.getStatusLiveData().setValue(null);
        model.fetchAccountStatus();
        idleUntil(() -> model.getStatusLiveData().getValue() != null);
        assertEquals(AccountStatus.ACCOUNT_STATUS_UNSPECIFIED, model.getStatusLiveData().getValue());
    }
    @Test
    public void theDownloadListShowsAFinishedDownloadAndDeleteRemovesIt() throws Exception {
        start(0);
        Application app = RuntimeEnvironment.getApplication();
        // the engine is made once per process; each test has a new application
        Field engine = Downloader.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);
        Downloader.init(new DownloadConfig() {
            @Override
            public android.content.Context getContext() {
                return app;
            }

            @Override
            public boolean canDownload() {
                return true;
            }
        });
        HttpServer apkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkServer.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, 1024);
            exchange.getResponseBody().write(new byte[1024]);
            exchange.close();
        });
        apkServer.start();
        String url = "http://127.0.0.1:" + apkServer.getAddress().getPort() + "/game.apk";
        // remove starts a task (the engine's names are scrambled, see DownloaderTest)
        Downloader.remove(Downloader.newTaskBuilder(url).setType("game")
                .setHeaders(DownloadMapper.INSTANCE.toMap(new ExperienceData(url))).build());
        idleUntil(() -> Downloader.findTasks("game").size() == 1
                && Downloader.findTasks("game").get(0).getInfo().getState() == DownloadState.COMPLETE);
        apkServer.stop(0);

        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RecyclerView list = activity.getBinding().downloadRecyclerView;
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_view)
                .performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Downloader.findTasks("game").isEmpty());
    }
    @Test
    public void settingsLogOutLogsOut() throws Exception {
        start(0);
        signIn();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView toggle = activity.getBinding().exitLoginView;
        assertEquals("退出账号", toggle.getText().toString());
        toggle.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.tencent.iwan.framework.R.id.dialog_positive_btn).performClick();
        idleUntil(() -> !LoginControllerLocator.getController().isLogin());
        assertFalse(LoginControllerLocator.getController().isLogin());
        assertEquals("登录账号", toggle.getText().toString());
    }
}
