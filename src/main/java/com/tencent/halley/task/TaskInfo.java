/*
 * Serializable record of one download task. Only url and headers go through accessors synchronized
 * on the instance. The size, time and name fields are package-visible and have no locking.
 */
package com.tencent.halley.task;

import java.io.Serializable;
import java.util.Map;

public final class TaskInfo implements Serializable {
    long createTime;
    long downloadedSize;
    long fileSize;
    String fileName;
    String filePath;
    private String url;
    private Map<String, String> headers;

    public final synchronized void setHeaders(Map<String, String> map) {
        // Stores the caller's map reference as given.
        headers = map;
    }

    public final synchronized Map<String, String> getHeaders() {
        return headers;
    }

    public final synchronized String getUrl() {
        return url;
    }

    public final synchronized void setUrl(String str) {
        url = str;
    }
}
