package com.tencent.iwan.download;

import java.util.List;

/**
 * The engine behind Downloader (HalleyDownloader). The names of the task operations do not say
 * what they do: enqueue registers a listener
 * and resume unregisters it.
 */
public interface DownloadEngine {

    int getStatus(String businessType);

    void pause(DownloadTask downloadTask);

    void enqueue(DownloadTask downloadTask, DownloadListener2 downloadListener2);

    void resume(DownloadTask downloadTask, DownloadListener2 downloadListener2);

    List<DownloadTask> findTasks(String businessType);

    DownloadTask findTask(String url, String businessType);

    List<DownloadTask> findTasksByState(int limit, String businessType);

    void delete(DownloadTask downloadTask);

    void start(DownloadTask downloadTask);
}
