/*
 * Builds a game download button from ExperienceData after agreePrivacy, with the download folder's
 * free space set through ShadowStatFs, and drives its controller. One test serves a 64 KB file
 * from a local JDK HttpServer and waits for the status to go from downloading to wait_install. It
 * then checks the install intent and that the FileProvider Uri reports the file's size. The other
 * test sets a 3000 MB game against 2 GB free and expects a toast with the status unchanged.
 */
package com.tencent.uicomponent.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.sun.net.httpserver.HttpServer;
import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;
import com.tencent.uicomponent.ExperienceView;
import com.tencent.uicomponent.download.ExperienceData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** A game's download button (ExperienceView) and its controller, once the user has agreed. */
public class ExperienceControllerTest extends RunningApp {

    /** The button for a game of this size in MB (null: unknown), with this many bytes free. */
    private static ExperienceView button(String url, Long sizeMb, long freeBytes) {
        Application app = RuntimeEnvironment.getApplication();
        agreePrivacy();
        // Free space is given in 4096-byte blocks, rounded down: 400 MB is 102400 blocks and 2 GB
        // is 524288. The int cast holds up to about 8 TB.
        int blocks = (int) (freeBytes / 4096);
        // Total, free and available blocks all get the same count, so the folder looks entirely
        // free.
        ShadowStatFs.registerStats(app.getExternalFilesDir("download"), blocks, blocks, blocks);
        ExperienceData data = new ExperienceData(url);
        data.setPackageName("com.example.game");
        data.setFileSize(sizeMb);
        ExperienceView view = new ExperienceView(app, null);
        view.setData(data);
        // Work posted by setData is drained before the status is read; a new button must start as
        // to_be_download.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("to_be_download", view.getActionStatus());
        return view;
    }

    @Test
    public void theButtonDownloadsTheGameAndInstallSendsTheApkThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = new byte[64 * 1024];
        // Port 0 lets the system pick a free port, which is read back for the URL; a backlog of 0
        // takes the system default.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/game.apk", exchange -> {
            // The length is sent up front, so the client sees a fixed Content-Length of 65536
            // bytes.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        try {
            // room for the 256 MB the button asks for when the size is unknown
            ExperienceView view = button("http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk", null, 400L << 20);
            view.getController().startDownload();
            assertEquals("downloading", view.getActionStatus());
            // The download runs off the test thread, so the test waits for the final status
            // instead of asserting it at once.
            idleUntil(() -> "wait_install".equals(view.getActionStatus()));

            view.getController().installApp();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("application/vnd.android.package-archive", intent.getType());
            // The Uri must use the app's FileProvider authority, and the read-grant flag lets the
            // installer open it.
            assertEquals("com.tencent.iwan.fileprovider", intent.getData().getAuthority());
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // the provider serves the downloaded file
            try (Cursor installed = app.getContentResolver().query(intent.getData(), null, null, null, null)) {
                assertTrue(installed.moveToFirst());
                // The SIZE column must equal the 65536 bytes served, which shows the whole file
                // was stored.
                assertEquals(apk.length, installed.getLong(installed.getColumnIndex(OpenableColumns.SIZE)));
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            files.stop(0);
        }
    }

    @Test
    public void aGameLargerThanTheFreeSpaceIsRefused() {
        // 3000 MB (android_package_size) with 2 GB free
        ExperienceView view = button("http://127.0.0.1:9/game.apk", 3000L, 2L << 30);
        view.getController().startDownload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_no_enough_storage),
                ShadowToast.getTextOfLatestToast());
        // A refused start leaves the button at to_be_download, so it can be started again.
        assertEquals("to_be_download", view.getActionStatus());
    }
}
