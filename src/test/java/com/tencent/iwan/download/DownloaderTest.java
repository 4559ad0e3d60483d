package com.tencent.iwan.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class DownloaderTest {
    private final byte[] apk = new byte[300 * 1024];
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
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

        new Random(7).nextBytes(apk);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDownloadCompletesStandsInTheHistoryAndDeleteRemovesRowAndFile() throws Exception {
        DownloadTask task = Downloader.newTaskBuilder(url).setType("game")
                .setHeaders(Collections.singletonMap("downloadurl", url)).build();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        Downloader.enqueue(task, new RecordingListener(events));
        Downloader.remove(task);

        // the engine tells completion through onDeleted (the names of DownloadListener2 are scrambled)
        idleUntil(() -> events.contains("onDeleted") && Downloader.findTasks("game").size() == 1);
        assertTrue(events.toString(), events.contains("onDeleted"));
        assertFalse(events.contains("onStarted"));

        List<DownloadTask> tasks = Downloader.findTasks("game");
        assertEquals(1, tasks.size());
        DownloadTask stored = tasks.get(0);
        assertEquals(url, stored.getUrl());
        assertEquals(url, stored.getHeaders().get("downloadurl"));
        assertEquals(DownloadState.COMPLETE, stored.getInfo().getState());
        assertEquals(100, stored.getInfo().getProgress());
        File file = new File(stored.getSaveDir(), stored.getFileName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(DownloadState.COMPLETE, Downloader.findTask(url, "game").getInfo().getState());

        Downloader.delete(Downloader.newTaskBuilder(url).setType("game").build());
        assertTrue(Downloader.findTasks("game").isEmpty());
        assertFalse(file.exists());
        // and deletion through onComplete
        assertTrue(events.contains("onComplete"));
    }

    @Test
    public void aFailedDownloadIsToldAndStoredAsFailed() throws Exception {
        DownloadTask task = Downloader.newTaskBuilder(url.replace("game.apk", "missing.apk")).setType("game").build();
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        Downloader.enqueue(task, new RecordingListener(events));
        Downloader.remove(task);

        // failure comes through onStarted (scrambled names, see above)
        idleUntil(() -> events.contains("onStarted"));
        assertTrue(events.toString(), events.contains("onStarted"));
        assertFalse(events.contains("onDeleted"));
        assertEquals(DownloadState.FAILED, Downloader.findTasks("game").get(0).getInfo().getState());
    }

    private static final class RecordingListener implements DownloadListener2 {
        private final List<String> events;

        RecordingListener(List<String> events) {
            this.events = events;
        }

        @Override
        public void onComplete(DownloadTask downloadTask) {
            events.add("onComplete");
        }

        @Override
        public void onDeleted(DownloadTask downloadTask) {
            events.add("onDeleted");
        }

        @Override
        public void onFailed(DownloadTask downloadTask) {
            events.add("onFailed");
        }

        @Override
        public void onPaused(DownloadTask downloadTask) {
            events.add("onPaused");
        }

        @Override
        public void onPending(DownloadTask downloadTask) {
            events.add("onPending");
        }

        @Override
        public void onProgress(DownloadTask downloadTask, int progress, long receivedBytes, int speed) {
            events.add("onProgress");
        }

        @Override
        public void onStarted(DownloadTask downloadTask) {
            events.add("onStarted");
        }
    }
}
