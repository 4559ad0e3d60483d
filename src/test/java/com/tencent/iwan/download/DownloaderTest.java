/*
 * Drives the download engine end to end against a local HTTP server. One task fetches a 300 KiB
 * random file, another points at a path the server has no handler for, and both are recorded under
 * the "game" type. The state helper looks a task up by URL and type and reads its state, so
 * idleUntil can wait until one task is COMPLETE and the other FAILED. Deleting the completed task
 * must then leave only the failed row and remove the file from disk.
 */
package com.tencent.iwan.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.tencent.iwan.RunningApp;

import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

/** The download engine the start set up, once the user has agreed to the privacy notice. */
public class DownloaderTest extends RunningApp {

    /**
     * Returns null while the task is unknown or has no info yet, so the wait below keeps polling
     * instead of throwing.
     */
    private static DownloadState state(String url) {
        DownloadTask task = Downloader.findTask(url, "game");
        return task == null || task.getInfo() == null ? null : task.getInfo().getState();
    }

    @Test
    public void aDownloadCompletesOrFailsStandsInTheHistoryAndDeleteRemovesRowAndFile() throws Exception {
        byte[] apk = new byte[300 * 1024];
        // A fixed seed gives the same bytes every run, so the byte-for-byte comparison after the
        // download is repeatable.
        new Random(7).nextBytes(apk);
        // Port 0 lets the system pick a free port; the URL below reads the chosen one back.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk";
        // No context is created for this path, so the server answers it with 404 and that task
        // ends FAILED.
        String missing = url.replace("game.apk", "missing.apk");
        try {
            agreePrivacy();
            Downloader.start(Downloader.newTaskBuilder(url).setType("game")
                    .setHeaders(Collections.singletonMap("downloadurl", url)).build());
            Downloader.start(Downloader.newTaskBuilder(missing).setType("game").build());
            idleUntil(() -> state(url) == DownloadState.COMPLETE && state(missing) == DownloadState.FAILED);

            assertEquals(2, Downloader.findTasks("game").size());
            DownloadTask stored = Downloader.findTask(url, "game");
            // The custom header given to the builder must survive into the stored task.
            assertEquals(url, stored.getHeaders().get("downloadurl"));
            assertEquals(100, stored.getInfo().getProgress());
            File file = new File(stored.getSaveDir(), stored.getFileName());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

            // A fresh builder with the same URL and type is enough to identify the stored task to
            // delete.
            Downloader.delete(Downloader.newTaskBuilder(url).setType("game").build());
            assertEquals(missing, Downloader.findTasks("game").get(0).getUrl());
            assertEquals(1, Downloader.findTasks("game").size());
            assertFalse(file.exists());
        } finally {
            // stop(0) closes the server without waiting, and the finally block runs it even when
            // an assertion fails.
            files.stop(0);
        }
    }
}
