package com.tencent.iwan.download;

/**
 * Callbacks of a task registered with Downloader.addListener. The engine fires them on the main
 * thread with the task's status refreshed.
 */
public interface DownloadListener2 {

    void onDeleted(DownloadTask downloadTask);

    void onComplete(DownloadTask downloadTask);

    void onPaused(DownloadTask downloadTask);

    void onPending(DownloadTask downloadTask);

    void onStarted(DownloadTask downloadTask);

    /**
     * progress in percent, the bytes received so far and the current speed.
     */
    void onProgress(DownloadTask downloadTask, int progress, long receivedBytes, int speed);

    void onFailed(DownloadTask downloadTask);
}
