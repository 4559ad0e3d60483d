/*
 * Mutable DownloadInfo that HalleyDownloader fills in place. status and progress are exposed
 * through the overridden getters, while downloadedBytes is written but has no getter in this
 * class.
 */
package com.tencent.iwan.download.internal;

import com.tencent.iwan.download.DownloadInfo;
import com.tencent.iwan.download.DownloadState;

public class DownloadStatusInfo extends DownloadInfo {
    protected DownloadState status;
    protected int progress;
    protected long downloadedBytes;

    DownloadStatusInfo() {
    }

    @Override // com.tencent.iwan.download.DownloadInfo
    public int getProgress() {
        return this.progress;
    }

    @Override // com.tencent.iwan.download.DownloadInfo
    public DownloadState getState() {
        return this.status;
    }
}
