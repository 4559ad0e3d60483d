/*
 * Drives one download-install-open control for a single app described by an ExperienceData item,
 * and mirrors its state onto an ExperienceCallback view. init finds or builds the downloader task,
 * posts refresh to the main thread, then registers two listeners: one for download events and one
 * for package events keyed by the package name. User actions (start, pause, resume, install, open)
 * act on that shared task. The view comes from the constructor or attachView and is cleared by
 * detachView, so each use of the view field is null-checked first.
 */
package com.tencent.uicomponent.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.iwan.basicapi.device.EventDispatcher2;
import com.tencent.iwan.basicapi.device.StorageUtils;
import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.download.DownloadInfo;
import com.tencent.iwan.download.DownloadListener2;
import com.tencent.iwan.download.DownloadState;
import com.tencent.iwan.download.DownloadTask;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.NetworkUtils;
import com.tencent.uicomponent.ExperienceCallback;
import com.tencent.uicomponent.PackageUtils;
import com.tencent.uicomponent.R;
import com.tencent.uicomponent.download.DownloadMapper;
import com.tencent.uicomponent.download.ExperienceData;

import java.io.File;

public final class ExperienceController implements EventDispatcher2.Listener {
    private final ExperienceData data;
    private ExperienceCallback view;
    private final String TAG;
    private final DownloadListener2 downloadListener;
    /**
     * Assigned only by prepareTask, which runs first in init, so it is set from construction on;
     * getSavePath, refresh and the download actions dereference it without a check.
     */
    private DownloadTask downloadTask;
    /**
     * Keeps registerListener from adding the same listeners twice; unregisterListener clears it so
     * the next init registers again.
     */
    private boolean isRegistered;
    private final long minStorageBytes;

    /**
     * Ends by calling init, so a new controller already has its task, has queued a refresh and is
     * listening for events.
     */
    public ExperienceController(ExperienceCallback iView, ExperienceData experienceData) {
        this.view = iView;
        this.data = experienceData;
        this.TAG = "ExperienceController";
        this.downloadListener = new DownloadStateListener();
        this.minStorageBytes = 268435456L;
        init();
    }

    /**
     * Substitutes an empty string for a missing package name, so the install check always gets a
     * non-null argument.
     */
    private final boolean handleInstalled(ExperienceCallback iView) {
        PackageUtils packageUtils = PackageUtils.INSTANCE;
        Context baseContext = AppContext.getApplication().getBaseContext();
        String str = this.data.getPackageName();
        if (str == null) {
            str = "";
        }
        if (!packageUtils.isPackageInstalled(baseContext, str)) {
            return false;
        }
        iView.onInstalled();
        return true;
    }

    private final void showPaused(ExperienceCallback iView, int percent) {
        iView.onPaused(percent);
    }

    private final void showDownloading(ExperienceCallback iView, int percent) {
        iView.onDownloading(percent);
    }

    /**
     * Clears the flag without checking it first, so the next init or attachView registers the
     * listeners again.
     */
    private final void unregisterListener() {
        Downloader.removeListener(this.downloadTask, this.downloadListener);
        EventDispatcher2.getInstance().unregister(this.data.getPackageName(), this);
        this.isRegistered = false;
    }

    /**
     * Reuses any task the Downloader already holds for the same URL and category, so progress made
     * through an earlier controller carries over; only if none exists is a new task built, with
     * headers mapped from the data.
     */
    private final void prepareTask(ExperienceData experienceData) {
        DownloadTask findTask = Downloader.findTask(experienceData.getDownloadUrl(), experienceData.getCategory());
        if (findTask == null) {
            DownloadTask.Builder create = DownloadTask.Builder.create(experienceData.getDownloadUrl());
            create.setType(experienceData.getCategory());
            create.setHeaders(DownloadMapper.INSTANCE.toMap(experienceData));
            findTask = create.build();
        }
        this.downloadTask = findTask;
    }

    /**
     * The File object is created on the calling thread, but the existence check and delete run
     * later on the IO thread; failures here are only logged.
     */
    private final void deleteDownloadedFile(String str) {
        if (str == null) {
            return;
        }
        try {
            File file = new File(str);
            ThreadService.getInstance().runOnIoThread(() -> deleteFileIfExists(file));
        } catch (Exception e) {
            IWanLog.errorOf(this.TAG, e);
        }
    }

    private static final void deleteFileIfExists(File gameFile) {
        if (gameFile.exists()) {
            gameFile.delete();
        }
    }

    private final void showInstallState(ExperienceCallback iView) {
        if (isFileExists()) {
            iView.onDownloadComplete();
        } else {
            iView.onReadyToDownload();
        }
    }

    /**
     * Any exception while building or checking the path is logged and reported as a missing file.
     */
    private final boolean isFileExists() {
        try {
            String savePath = getSavePath();
            if (new File(savePath).exists()) {
                return true;
            }
        } catch (Exception e) {
            IWanLog.errorOf(this.TAG, e);
        }
        return false;
    }

    private final Uri getInstallUri() {
        File file = new File(getSavePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(AppContext.getApplication(), AppContext.getApplication().getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Joins the task's save directory and file name, e.g. "/sdcard/dl" and "game.apk" give
     * "/sdcard/dl/game.apk".
     */
    private final String getSavePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.downloadTask.getSaveDir());
        sb.append(File.separator);
        sb.append(this.downloadTask.getFileName());
        return sb.toString();
    }

    /**
     * For example, a fileSize of 300 becomes 300 * 1024 * 1024 = 314572800 bytes, and the check
     * passes only if the free space at str is strictly greater.
     */
    private final boolean hasEnoughStorage(String str) {
        // The file size is in MB. Without a known size, at least 256 MB of free space is required.
        Long fileSize = this.data.getFileSize();
        long longValue = fileSize == null ? this.minStorageBytes : fileSize.longValue() * 1024 * 1024;
        return longValue < StorageUtils.getAvailableSpace(str);
    }

    /**
     * NEW_TASK is added because the activity is started from the application context, not from an
     * activity; any failure is logged and the user sees an open-failed toast.
     */
    private final void launchApp(String str) {
        if (str == null) {
            return;
        }
        try {
            Intent launchIntentForPackage = AppContext.getApplication().getPackageManager().getLaunchIntentForPackage(str);
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            AppContext.getApplication().startActivity(launchIntentForPackage);
        } catch (Exception e) {
            IWanLog.errorOf(this.TAG, e);
            ToastUtils.instance.showStringRes(R.string.open_fail);
        }
    }

    /**
     * Both listeners go on together, so one flag tracks them as a pair.
     */
    private final void registerListener() {
        if (this.isRegistered) {
            return;
        }
        Downloader.addListener(this.downloadTask, this.downloadListener);
        EventDispatcher2.getInstance().register(this.data.getPackageName(), this);
        this.isRegistered = true;
    }

    private final void showDefault(ExperienceCallback iView) {
        iView.onReadyToDownload();
    }

    /**
     * Free space is checked in the task's save directory before anything starts; on success the
     * view shows 0% at once, before the Downloader reports its first event.
     */
    public final void startDownload() {
        String str = this.downloadTask.getSaveDir();
        if (!hasEnoughStorage(str)) {
            ToastUtils.instance.showStringRes(R.string.download_no_enough_storage);
            return;
        }
        ExperienceCallback iView = this.view;
        if (iView != null) {
            iView.onDownloading(0);
        }
        Downloader.start(this.downloadTask);
    }

    /**
     * Passes the downloaded APK to the system package installer; the read grant lets the installer
     * open the content URI from getInstallUri.
     */
    public final void installApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getInstallUri(), "application/vnd.android.package-archive");
        // Grants read access to the file provider URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    /**
     * Both branches forward the negated flag, so true becomes onVisibilityChanged(false) and false
     * becomes onVisibilityChanged(true).
     */
    public final void setViewVisible(boolean z) {
        if (z) {
            ExperienceCallback iView = this.view;
            if (iView == null) {
                return;
            }
            iView.onVisibilityChanged(!z);
            return;
        }
        ExperienceCallback iView2 = this.view;
        if (iView2 == null) {
            return;
        }
        iView2.onVisibilityChanged(!z);
    }

    @Override // com.tencent.iwan.basicapi.device.EventDispatcher2.Listener
    public void onPackageReplaced(String str) {
    }

    /**
     * After the app is uninstalled, the view shows download complete only if the task finished and
     * its APK is still at the save path, so the user can reinstall without downloading again;
     * otherwise it shows ready to download.
     */
    @Override // com.tencent.iwan.basicapi.device.EventDispatcher2.Listener
    public void onPackageRemoved(String str) {
        if (TextUtils.equals(str, this.data.getPackageName())) {
            DownloadTask downloadTask = this.downloadTask;
            // Only react once the task has been prepared.
            if (downloadTask != null) {
                DownloadState downloadState = DownloadState.COMPLETE;
                if (downloadState == downloadTask.getInfo().getState()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.downloadTask.getSaveDir());
                    sb.append(File.separator);
                    sb.append(this.downloadTask.getFileName());
                    if (new File(sb.toString()).exists()) {
                        ExperienceCallback iView = this.view;
                        if (iView != null) {
                            iView.onDownloadComplete();
                        }
                        return;
                    }
                }
                ExperienceCallback iView2 = this.view;
                if (iView2 != null) {
                    iView2.onReadyToDownload();
                }
            }
        }
    }

    @Override // com.tencent.iwan.basicapi.device.EventDispatcher2.Listener
    public void onPackageAdded(String str) {
        // Once this package is installed, the view switches to installed and the downloaded APK is
        // deleted in the background.
        if (TextUtils.equals(str, this.data.getPackageName())) {
            ExperienceCallback iView = this.view;
            if (iView != null) {
                iView.onInstalled();
            }
            deleteDownloadedFile(getSavePath());
        }
    }

    /**
     * Reruns init so the task is looked up again, listeners are registered again and the new view
     * is refreshed from the current state.
     */
    public final void attachView(ExperienceCallback iView) {
        this.view = iView;
        init();
    }

    /**
     * Dropping the view first means download callbacks that arrive later find no view and do
     * nothing.
     */
    public final void detachView() {
        this.view = null;
        unregisterListener();
    }

    public final ExperienceData getData() {
        return this.data;
    }

    public final ExperienceCallback getView() {
        return this.view;
    }

    /**
     * The open schema URI is tried first; if it is empty, or starting it throws (for example when
     * no activity handles it), the app is launched by its package name instead.
     */
    public final void openLink() {
        if (!TextUtils.isEmpty(this.data.getOpenSchema())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.data.getOpenSchema()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getApplication().startActivity(intent);
                return;
            } catch (Exception e) {
                IWanLog.errorOf(this.TAG, e);
                launchApp(this.data.getPackageName());
                return;
            }
        }
        launchApp(this.data.getPackageName());
    }

    public final void pauseDownload() {
        Downloader.pause(this.downloadTask);
    }

    /**
     * Installed state beats any download state; if the app is not installed, the task state picks
     * the view call. For example, PAUSED at 40 gives onPaused(40), and COMPLETE gives
     * onDownloadComplete only if the APK still exists, otherwise onReadyToDownload. A missing info
     * or state shows the default.
     */
    public final void refresh() {
        DownloadInfo info = this.downloadTask.getInfo();
        IWanLog.debug(this.TAG, "refresh: " + (info == null ? null : info.getState()));
        ExperienceCallback iView2 = this.view;
        if (iView2 == null || handleInstalled(iView2)) {
            return;
        }
        DownloadInfo currentInfo = this.downloadTask.getInfo();
        DownloadState state = currentInfo == null ? null : currentInfo.getState();
        if (state == null) {
            showDefault(iView2);
            return;
        }
        switch (state) {
            case PENDING:
                showDefault(iView2);
                return;
            case STARTED:
            case DOWNLOADING:
                showDownloading(iView2, this.downloadTask.getInfo().getProgress());
                return;
            case COMPLETE:
                showInstallState(iView2);
                return;
            case PAUSED:
                showPaused(iView2, this.downloadTask.getInfo().getProgress());
                return;
            default:
                showDefault(iView2);
                return;
        }
    }

    /**
     * The task must be prepared first, because refresh and registerListener both use downloadTask;
     * refresh is posted to the main thread because it updates the view.
     */
    public final void init() {
        prepareTask(this.data);
        ThreadService.getInstance().execToMain(() -> refreshController(this));
        registerListener();
    }

    private static final void refreshController(ExperienceController experienceController) {
        experienceController.refresh();
    }

    /**
     * The view shows the last known progress right away, or 0 if there is no info, and a toast is
     * shown when the device is on a mobile network.
     */
    public final void resumeDownload() {
        ExperienceCallback iView = this.view;
        if (iView != null) {
            DownloadInfo info = this.downloadTask.getInfo();
            iView.onDownloading(info == null ? 0 : info.getProgress());
        }
        Downloader.start(this.downloadTask);
        if (NetworkUtils.isMobileNetwork()) {
            ToastUtils.showToast("\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u4e0b\u8f7d");
        }
    }

    /**
     * Each callback looks up the controller's current view at event time, so events after
     * detachView are dropped and events after attachView reach the new view.
     */
    private final class DownloadStateListener implements DownloadListener2 {
        public DownloadStateListener() {
        }

        @Override // com.tencent.iwan.download.DownloadListener2
        public void onPending(DownloadTask downloadTask) {
        }

        @Override // com.tencent.iwan.download.DownloadListener2
        public void onPaused(DownloadTask downloadTask) {
            ExperienceCallback view = ExperienceController.this.getView();
            if (view == null) {
                return;
            }
            // Falls back to 0 when the task or its info is missing.
            int progress = 0;
            if (downloadTask != null) {
                DownloadInfo info = downloadTask.getInfo();
                if (info != null) {
                    progress = info.getProgress();
                }
            }
            view.onPaused(progress);
        }

        @Override // com.tencent.iwan.download.DownloadListener2
        public void onStarted(DownloadTask downloadTask) {
            ExperienceCallback view = ExperienceController.this.getView();
            if (view == null) {
                return;
            }
            int progress = 0;
            if (downloadTask != null) {
                DownloadInfo info = downloadTask.getInfo();
                if (info != null) {
                    progress = info.getProgress();
                }
            }
            view.onDownloading(progress);
        }

        /**
         * The progress shown comes from the task's info, not from the callback's own arguments;
         * only i2 is passed on, as the second value to onProgress.
         */
        @Override // com.tencent.iwan.download.DownloadListener2
        public void onProgress(DownloadTask downloadTask, int i, long j, int i2) {
            ExperienceCallback view = ExperienceController.this.getView();
            if (view == null) {
                return;
            }
            int progress = 0;
            if (downloadTask != null) {
                DownloadInfo info = downloadTask.getInfo();
                if (info != null) {
                    progress = info.getProgress();
                }
            }
            view.onProgress(progress, i2);
        }

        /**
         * The failure toast is shown even when no view is attached; the view then goes back to
         * ready to download.
         */
        @Override // com.tencent.iwan.download.DownloadListener2
        public void onFailed(DownloadTask downloadTask) {
            ToastUtils.instance.showStringRes(R.string.download_fail);
            ExperienceCallback view = ExperienceController.this.getView();
            if (view == null) {
                return;
            }
            view.onReadyToDownload();
        }

        /**
         * If the app is already installed, losing the APK changes nothing visible and the view
         * stays installed; otherwise the view is told the download was deleted.
         */
        @Override // com.tencent.iwan.download.DownloadListener2
        public void onDeleted(DownloadTask downloadTask) {
            PackageUtils packageUtils = PackageUtils.INSTANCE;
            Context baseContext = AppContext.getApplication().getBaseContext();
            String str = ExperienceController.this.getData().getPackageName();
            if (str == null) {
                str = "";
            }
            if (packageUtils.isPackageInstalled(baseContext, str)) {
                ExperienceCallback view = ExperienceController.this.getView();
                if (view == null) {
                    return;
                }
                view.onInstalled();
                return;
            }
            ExperienceCallback view2 = ExperienceController.this.getView();
            if (view2 == null) {
                return;
            }
            view2.onDownloadDeleted();
        }

        @Override // com.tencent.iwan.download.DownloadListener2
        public void onComplete(DownloadTask downloadTask) {
            // Only the view is updated here; whether the file still exists is checked later by
            // refresh and onPackageRemoved.
            ExperienceCallback view = ExperienceController.this.getView();
            if (view == null) {
                return;
            }
            view.onDownloadComplete();
        }
    }
}
