/*
 * Starts the upgrade download against a local HTTP server serving a 256 KiB file and follows it to
 * the install step. Once the helper launches its view intent, the test checks the package-archive
 * type and the file provider authority. A query then confirms that the provider serves a file of
 * the right size. The test also checks the permissions of the stored file and its folder, and the
 * progress notification at 100. A second start with the same info must reuse the finished
 * download, so the server counts exactly one fetch.
 */
package com.tencent.iwan.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.sun.net.httpserver.HttpServer;
import com.tencent.iwan.RunningApp;
import com.tencent.iwan.download.DownloadTask;
import com.tencent.iwan.download.Downloader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.concurrent.atomic.AtomicInteger;

/** The upgrade button's download, once the user has agreed to the privacy notice. */
public class UpgradeDownloadHelperTest extends RunningApp {

    @Test
    public void theUpgradeApkDownloadsWithAProgressNotificationAndIsHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        agreePrivacy();
        byte[] apk = new byte[256 * 1024];
        // Counts requests, so the second start can be shown not to fetch the file again.
        AtomicInteger fetched = new AtomicInteger();
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/iwan-2.8.0.apk", exchange -> {
            fetched.incrementAndGet();
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        try {
            AppUpgradeInfo info = new AppUpgradeInfo();
            info.setNeedUpgrade(true);
            info.downloadUrl = "http://127.0.0.1:" + files.getAddress().getPort() + "/iwan-2.8.0.apk";

            UpgradeDownloadHelper.instance.startUpgradeDownload(info);
            // The installer intent is the completion signal watched here, so it is polled for
            // rather than expected at once.
            idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("application/vnd.android.package-archive", intent.getType());
            assertEquals("com.tencent.iwan.fileprovider", intent.getData().getAuthority());
            // the provider serves the downloaded file
            try (Cursor installed = app.getContentResolver().query(intent.getData(), null, null, null, null)) {
                assertTrue(installed.moveToFirst());
                assertEquals(apk.length, installed.getLong(installed.getColumnIndex(OpenableColumns.SIZE)));
            }
            // the installer may read the package; only the app may write it or its folder
            DownloadTask task = Downloader.findTask(info.downloadUrl, "upgrade");
            // The task is looked up under the "upgrade" type, the one the helper filed it under.
            File file = new File(task.getDir(), task.getFileName());
            assertTrue(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_READ));
            assertFalse(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
            assertFalse(Files.getPosixFilePermissions(file.getParentFile().toPath()).contains(PosixFilePermission.OTHERS_WRITE));
            Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(1100);
            assertNotNull(notification);
            assertEquals("1001", notification.getChannelId());
            // A progress extra of 100 shows the notification was last updated with the finished
            // state.
            assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS));

            // asked again, the finished download goes to the installer without a second fetch
            UpgradeDownloadHelper.instance.startUpgradeDownload(info);
            idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            // The same content URI comes back, so the stored file is handed over again rather than
            // downloaded anew.
            assertEquals(intent.getData(), shadowOf(app).getNextStartedActivity().getData());
            assertEquals(1, fetched.get());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            files.stop(0);
        }
    }
}
