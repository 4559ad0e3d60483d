/*
 * Small file helpers: an existence check, a delete limited to regular files, a URI builder for
 * handing files to other apps, and a cached check of external storage state. The storage flags are
 * static. isExternalStorageAvailable runs checkExternalStorage on first use and then keeps
 * returning the cached answer until checkExternalStorage is called again.
 */
package com.tencent.iwan.basicapi.device;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.tencent.qqlive.utils.VersionUtils;

import java.io.File;

public class FileUtils {

    private static boolean storageChecked = false;
    private static boolean externalStorageMounted = false;

    public static void checkExternalStorage() {
        try {
            // The flag is cleared first and set only after the state is read without error, so an
            // exception leaves it false and the next availability check retries.
            storageChecked = false;
            String state = Environment.getExternalStorageState();
            externalStorageMounted = Environment.MEDIA_MOUNTED.equals(state);
            storageChecked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String file) {
        File targetFile = new File(file);
        // Directories and missing paths return false without deleting anything.
        if (!targetFile.exists() || !targetFile.isFile()) {
            return false;
        }
        return targetFile.delete();
    }

    public static boolean fileExists(String file) {
        File testFile = new File(file);
        return testFile.exists();
    }

    public static Uri getFileUri(Context context, File file) {
        Uri fileUri = null;
        if (context == null) {
            return fileUri;
        }
        if (VersionUtils.isAndroidNOrLater()) {
            //兼容 7.0 使用 FileProvider
            String authority = context.getPackageName() + ".fileprovider";
            fileUri = FileProvider.getUriForFile(context, authority, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    public static boolean isExternalStorageAvailable() {
        if (!storageChecked) {
            checkExternalStorage();
        }
        return externalStorageMounted;
    }
}
