package com.tencent.uicomponent.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.download.DownloadConfig;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.uicomponent.ExperienceCallback;
import com.tencent.uicomponent.download.ExperienceData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class ExperienceControllerTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theButtonDownloadsTheGameAndInstallSendsTheApkThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", true);
        LogInitializer.init(app, false);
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
            public android.content.Context getContext() {
                return app;
            }

            @Override
            public boolean canDownload() {
                return true;
            }
        });
        // room for the 256 MB the button asks for when the size is unknown
        ShadowStatFs.registerStats(app.getExternalFilesDir("download"), 100_000, 100_000, 100_000);
        byte[] apk = new byte[64 * 1024];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        ExperienceData data = new ExperienceData("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
        data.setPackageName("com.example.game");

        List<String> states = Collections.synchronizedList(new ArrayList<>());
        ExperienceController controller = new ExperienceController(new RecordingView(states), data);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("download"), states);

        controller.startDownload();
        for (int i = 0; i < 200 && !states.contains("install"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("downloading", states.get(1));
        assertEquals("install", states.get(states.size() - 1));

        controller.installApp();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.tencent.iwan.fileprovider", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the provider serves the downloaded file
        try (Cursor installed = app.getContentResolver().query(intent.getData(), null, null, null, null)) {
            assertTrue(installed.moveToFirst());
            assertEquals(apk.length, installed.getLong(installed.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    private static final class RecordingView implements ExperienceCallback {
        private final List<String> states;

        RecordingView(List<String> states) {
            this.states = states;
        }

        @Override
        public void onStart() {
            states.add("download");
        }

        @Override
        public void onStop() {
            states.add("download");
        }

        @Override
        public void onVisibilityChanged(boolean isVisibleToUser) {
        }

        @Override
        public void onRefresh() {
            states.add("install");
        }

        @Override
        public void onStatusChanged(int status) {
            states.add("downloading");
        }

        @Override
        public void onReset() {
            states.add("open");
        }

        @Override
        public void onPositionChanged(int lastPosition, int currentPosition) {
        }

        @Override
        public void onSelected(int position) {
            states.add("paused");
        }
    }
}
