/*
 * Sets out what Downloader needs from an engine: start, pause and delete a task, attach or detach
 * its listeners, and count or find tasks, each lookup scoped by a business type string.
 */
package com.tencent.iwan.download;

import java.util.List;

/**
 * The engine behind Downloader (HalleyDownloader).
 */
public interface DownloadEngine {

    int countTasks(String businessType);

    void pause(DownloadTask downloadTask);

    void addListener(DownloadTask downloadTask, DownloadListener2 downloadListener2);

    void removeListener(DownloadTask downloadTask, DownloadListener2 downloadListener2);

    List<DownloadTask> findTasks(String businessType);

    DownloadTask findTask(String url, String businessType);

    List<DownloadTask> findLatestTasks(int limit, String businessType);

    void delete(DownloadTask downloadTask);

    void start(DownloadTask downloadTask);
}
