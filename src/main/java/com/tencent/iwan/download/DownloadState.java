package com.tencent.iwan.download;

/**
 * State of a download task, as HalleyDownloader maps it from the engine's task states.
 */
public enum DownloadState {
    PENDING,
    STARTED,
    DOWNLOADING,
    COMPLETE,
    FAILED,
    PAUSED,
    DELETED
}
