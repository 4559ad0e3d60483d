/*
 * Reacts to the events of one upgrade download. It shows a toast when the download starts, a
 * progress notification while it runs if enabled, a failure toast, and starts installation once it
 * completes. Deleted, paused and pending events are ignored.
 */
package com.tencent.iwan.upgrade;

import com.tencent.iwan.basicapi.device.AppResources;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.download.DownloadListener2;
import com.tencent.iwan.download.DownloadTask;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.notification.NotificationDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeDownloadListener implements DownloadListener2 {
    final int failStringRes;
    /**
     * Decided once, when the download is set up, from the user setting and the system notification
     * permission. Later changes to either do not affect this listener.
     */
    final boolean showProgress;
    final NotificationDispatcher notificationDispatcher;
    final int iconRes;
    final int appNameRes;

    UpgradeDownloadListener(int failStringRes, boolean showProgress, NotificationDispatcher notificationDispatcher, int iconRes, int appNameRes) {
        this.failStringRes = failStringRes;
        this.showProgress = showProgress;
        this.notificationDispatcher = notificationDispatcher;
        this.iconRes = iconRes;
        this.appNameRes = appNameRes;
    }

    @Override
    public void onDeleted(DownloadTask downloadTask) {
    }

    @Override
    public void onComplete(DownloadTask downloadTask) {
        // Hands the finished task to the helper, which builds the file path and installs the
        // package on an IO thread.
        UpgradeDownloadHelper.instance.installDownloadedApk(downloadTask);
    }

    @Override
    public void onPaused(DownloadTask downloadTask) {
    }

    @Override
    public void onPending(DownloadTask downloadTask) {
    }

    @Override
    public void onStarted(DownloadTask downloadTask) {
        Logger2.traceInfo("AppUpgrade", "", "download callback downloading");
        ToastUtils.showShort(AppContext.getApplication().getResources().getString(R.string.update_downloading_tips));
    }

    @Override
    public void onProgress(DownloadTask downloadTask, int i, long j, int i2) {
        if (this.showProgress) {
            Intrinsics.checkNotNull(downloadTask);
            // Uses the progress stored in the task's info rather than the callback arguments. The
            // same icon and app-name resources are reused on every update.
            this.notificationDispatcher.showNotification(this.iconRes, this.appNameRes, downloadTask.getInfo().getProgress());
        }
    }

    @Override
    public void onFailed(DownloadTask downloadTask) {
        ToastUtils.showToast(AppResources.getStringById(this.failStringRes));
    }
}
