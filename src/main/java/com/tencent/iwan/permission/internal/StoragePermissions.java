/*
 * Groups the external-storage read and write permission names into one array for requesting or
 * checking together.
 */
package com.tencent.iwan.permission.internal;

import android.Manifest;

public final class StoragePermissions {

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
