package com.tencent.iwan.download;

/**
 * Status of a task: its state and its progress in percent.
 */
public abstract class DownloadInfo {

    public abstract int getProgress();

    public abstract DownloadState getState();
}
