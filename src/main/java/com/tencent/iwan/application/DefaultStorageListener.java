/*
 * A single shared ServiceCallback with no overrides, handed to ThreadServiceUtil when the UI
 * process runs onCreate.
 */
package com.tencent.iwan.application;

import com.tencent.iwan.storage.ThreadServiceUtil;

public final class DefaultStorageListener implements ThreadServiceUtil.ServiceCallback {
    public static final DefaultStorageListener instance = new DefaultStorageListener();

    private DefaultStorageListener() {}
}
