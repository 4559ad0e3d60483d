package com.tencent.iwan.download;

import com.tencent.iwan.download.internal.HalleyDownloader;

import java.util.Collections;
import java.util.List;

/**
 * The app's download entry. The engine and its history database are made on the first call after
 * DownloadConfig.canDownload() has become true; before that every call does nothing and the finds
 * return nothing.
 */
public final class Downloader {
    private static volatile DownloadConfig config;
    private static volatile DownloadEngine engine;

    private Downloader() {
    }

    public static void init(DownloadConfig downloadConfig) {
        config = downloadConfig;
    }

    public static DownloadConfig getConfig() {
        return config;
    }

    private static DownloadEngine engine() {
        if (engine == null) {
            synchronized (Downloader.class) {
                if (engine == null && config != null && config.canDownload()) {
                    engine = new HalleyDownloader(config.canDownload());
                }
            }
        }
        return engine;
    }

    public static DownloadTask.Builder newTaskBuilder(String url) {
        return DownloadTask.Builder.create(url);
    }

    /**
     * The tasks of a business type from the history, newest first, each with its status.
     */
    public static List<DownloadTask> findTasks(String businessType) {
        DownloadEngine downloadEngine = engine();
        return downloadEngine == null ? Collections.<DownloadTask>emptyList() : downloadEngine.findTasks(businessType);
    }

    /**
     * The stored task of this url, or null when it was never started.
     */
    public static DownloadTask findTask(String url, String businessType) {
        DownloadEngine downloadEngine = engine();
        return downloadEngine == null ? null : downloadEngine.findTask(url, businessType);
    }

    /**
     * Starts or resumes the task and keeps it in the history.
     */
    public static void start(DownloadTask downloadTask) {
        DownloadEngine downloadEngine = engine();
        if (downloadEngine != null) {
            downloadEngine.start(downloadTask);
        }
    }

    public static void pause(DownloadTask downloadTask) {
        DownloadEngine downloadEngine = engine();
        if (downloadEngine != null) {
            downloadEngine.pause(downloadTask);
        }
    }

    /**
     * Deletes the task, its file and its history row.
     */
    public static void delete(DownloadTask downloadTask) {
        DownloadEngine downloadEngine = engine();
        if (downloadEngine != null) {
            downloadEngine.delete(downloadTask);
        }
    }

    /**
     * Registers a listener for the task's callbacks.
     */
    public static void addListener(DownloadTask downloadTask, DownloadListener2 listener) {
        DownloadEngine downloadEngine = engine();
        if (downloadEngine != null) {
            downloadEngine.addListener(downloadTask, listener);
        }
    }

    /**
     * Unregisters a listener given to addListener.
     */
    public static void removeListener(DownloadTask downloadTask, DownloadListener2 listener) {
        DownloadEngine downloadEngine = engine();
        if (downloadEngine != null) {
            downloadEngine.removeListener(downloadTask, listener);
        }
    }
}
