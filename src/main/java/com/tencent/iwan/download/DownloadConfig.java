package com.tencent.iwan.download;

import android.content.Context;

/**
 * Given to Downloader.init by the application.
 */
public interface DownloadConfig {

    Context getContext();

    /**
     * Read on each use of the Downloader: nothing is downloaded or stored before it is true.
     */
    boolean canDownload();
}
