package com.tencent.iwan.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.download.DownloadConfig;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
// the upgrade path reads BasicApplication.getAppContext(); the app's own Application joins the
// build with its start (README, "Files still out"), until then a bare BasicApplication stands in
@Config(application = UpgradeDownloadHelperTest.BareApplication.class)
public class UpgradeDownloadHelperTest {
    private HttpServer server;

    public static class BareApplication extends BasicApplication {
        @Override
        protected void registerDelegates() {
        }

        @Override
        protected void addApplicationDelegates() {
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theUpgradeApkDownloadsWithAProgressNotificationAndIsHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", true);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        // the engine is made once per process; each test has a new application
        Field engine = Downloader.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);
        // FileProvider keeps an authority's roots in a static cache; each test has new app dirs
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Downloader.init(new DownloadConfig() {
            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public boolean canDownload() {
                return true;
            }
        });
        byte[] apk = new byte[256 * 1024];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/iwan-2.8.0.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        AppUpgradeInfo info = new AppUpgradeInfo();
        info.setNeedUpgrade(true);
        info.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/iwan-2.8.0.apk";

        UpgradeDownloadHelper.instance.startUpgradeDownload(info);
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }

        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("com.tencent.iwan.fileprovider", intent.getData().getAuthority());
        // the provider serves the downloaded file
        try (Cursor installed = app.getContentResolver().query(intent.getData(), null, null, null, null)) {
            assertTrue(installed.moveToFirst());
            assertEquals(apk.length, installed.getLong(installed.getColumnIndex(OpenableColumns.SIZE)));
        }
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1100);
        assertNotNull(notification);
        assertEquals("1001", notification.getChannelId());
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS));
    }
}
