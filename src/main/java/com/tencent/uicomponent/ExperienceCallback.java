package com.tencent.uicomponent;

/**
 * Hooks for the download button's states and visibility, from ready to download to installed.
 */
public interface ExperienceCallback {

    void onReadyToDownload();

    void onDownloadDeleted();

    void onVisibilityChanged(boolean isVisibleToUser);

    void onDownloadComplete();

    void onDownloading(int percent);

    void onInstalled();

    void onProgress(int percent, int speed);

    void onPaused(int percent);
}
