/*
 * Downloads and installs the upgrade package. startUpgradeDownload reuses a finished download of
 * type "upgrade" for the same URL; otherwise it creates a new task, attaches a listener that
 * reports progress and failure, and starts it. On completion the listener calls
 * installDownloadedApk, which builds the file path from the task's directory and file name and
 * passes it to the installer on an IO thread.
 */
package com.tencent.iwan.upgrade;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.iwan.basicapi.device.ApkInstaller;
import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.iwan.download.DownloadState;
import com.tencent.iwan.download.DownloadTask;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.notification.NotificationDispatcher;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UpgradeDownloadHelper {
    public static final UpgradeDownloadHelper instance = new UpgradeDownloadHelper();

    private UpgradeDownloadHelper() {
    }

    /**
     * Runs on the IO thread. Any exception from the installer is swallowed, so a failed install
     * gives no feedback here.
     */
    private static void installApk(Ref.ObjectRef<String> filepath) {
        Intrinsics.checkNotNullParameter(filepath, "$filepath");
        try {
            String str = filepath.element;
            if (str == null) {
                return;
            }
            ApkInstaller.install(str);
        } catch (Exception unused) {
        }
    }

    public final void installDownloadedApk(DownloadTask task) {
        // The path sits in a Ref holder so that the anonymous Runnable can still read it after
        // this method returns.
        final Ref.ObjectRef<String> filepath = new Ref.ObjectRef<>();
        // Joins the directory, the platform separator and the file name; for example, directory
        // /data/dl and name a.apk give /data/dl/a.apk.
        filepath.element = new StringBuilder().append(task == null ? null : task.getDir()).append((Object) File.separator).append(task == null ? null : task.getFileName()).toString();
        if (TextUtils.isEmpty((CharSequence) filepath.element)) {
            return;
        }
        ThreadService.Companion.getInstance().runOnIoThread(new Runnable() {
            @Override
            public final void run() {
                UpgradeDownloadHelper.installApk(filepath);
            }
        });
    }

    public final void startUpgradeDownload(AppUpgradeInfo appUpgradeInfo) {
        Intrinsics.checkNotNullParameter(appUpgradeInfo, "upgradeInfo");
        int iconRes = R.drawable.ic_launcher;
        int appNameRes = R.string.app_name;
        int failStringRes = R.string.update_fail;
        NotificationDispatcher notificationDispatcher = new NotificationDispatcher();
        notificationDispatcher.initHelper(BasicApplication.getAppContext());
        Object obj = BusinessConfigKeys.notificationOpenKv.get();
        Intrinsics.checkNotNullExpressionValue(obj, "KV_APP_DOWNLOAD_NOTIFICATION_OPEN.get()");
        // Progress notifications only when enabled in settings and allowed by the system
        boolean showProgress = ((Boolean) obj).booleanValue() && NotificationManagerCompat.from(AppContext.getApplication()).areNotificationsEnabled();
        Logger2.traceInfo("AppUpgrade", "", "call download");
        // Looks up an existing download with this URL and type. A completed one is installed
        // directly instead of being downloaded again.
        DownloadTask findTask = Downloader.findTask(appUpgradeInfo.downloadUrl, "upgrade");
        if (findTask != null && DownloadState.COMPLETE == findTask.getInfo().getState()) {
            installDownloadedApk(findTask);
            return;
        }
        DownloadTask.Builder newTaskBuilder = Downloader.newTaskBuilder(appUpgradeInfo.downloadUrl);
        newTaskBuilder.setType("upgrade");
        DownloadTask build = newTaskBuilder.build();
        // The listener carries the resources and the notification choice computed above. It
        // installs the package on completion and shows a toast on failure.
        Downloader.addListener(build, new UpgradeDownloadListener(failStringRes, showProgress, notificationDispatcher, iconRes, appNameRes));
        Downloader.start(build);
    }
}
