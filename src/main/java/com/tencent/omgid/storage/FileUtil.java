/*
 * Provides external-storage paths and whole-file text reads and writes for the sdcard id stores.
 * On failure, most methods log the error, wrap it as error 817 and submit it through
 * UploadExecutor as an ErrorReportRequest. They then return an empty string or false, so callers
 * never see the exception; getPrivateDirPath only logs. Reads decode UTF-8, while writes use
 * String.getBytes with the platform default charset.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.os.Environment;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.request.ErrorReportRequest;
import com.tencent.omgid.request.UploadExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class FileUtil {
    /**
     * The trailing separator lets callers append a relative directory directly. If the lookup
     * throws, the empty string is returned instead.
     */
    public static String getSdcardRootPath(Context context) {
        String sdcardFileRootPath = "";
        try {
            sdcardFileRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        } catch (final Throwable e) {
            String msg = "getSdcardFileRootPath " + e.toString();
            Logger2.error(msg, e);
            OmgIdException exception = new OmgIdException(817,
                    msg);
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.instance));
        }
        return sdcardFileRootPath;
    }

    public static String readFile(String filePath) {
        File file = new File(filePath);
        // A missing file is not treated as an error and reads as an empty string, the same value
        // returned after a read failure.
        if (!file.exists()) {
            return "";
        }
        FileInputStream inputStream = null;
        BufferedInputStream bInputStream = null;
        try {
            inputStream = new FileInputStream(file);
            bInputStream = new BufferedInputStream(inputStream);
            // The buffer is sized from available(), and a single read fills it from the start of
            // the file; a zero-length file gives an empty string.
            byte[] data = new byte[bInputStream.available()];
            bInputStream.read(data);
            return new String(data, "UTF-8");
        } catch (IOException e) {
            String msg = "read " + filePath + " " + e.toString();
            Logger2.error(msg, e);
            OmgIdException exception = new OmgIdException(817,
                    msg);
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.instance));
        } finally {
            CommonUtils.close(inputStream);
            CommonUtils.close(bInputStream);
        }
        return "";
    }

    /**
     * Only the MOUNTED state counts as available; read-only mounts and any exception yield false.
     */
    public static boolean isExternalStorageAvailable() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (final Exception e) {
            String msg = "isExtStorageAvailable " + e.toString();
            Logger2.error(msg, e);
            OmgIdException exception = new OmgIdException(817,
                    msg);
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.instance));
        }
        return false;
    }

    /**
     * Missing parent directories are created first, and the method returns false if that fails.
     * FileOutputStream then truncates the file, so content replaces the old text instead of being
     * appended.
     */
    public static boolean writeFile(String path, String filename, String content) {
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }
        FileOutputStream fOutputStream = null;
        BufferedOutputStream bOutputStream = null;
        try {
            File file = new File(path, filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            fOutputStream = new FileOutputStream(file);
            bOutputStream = new BufferedOutputStream(fOutputStream);
            bOutputStream.write(content.getBytes());
            bOutputStream.flush();
            return true;
        } catch (Exception e) {
            String msg = "write " + path + " name " + filename + " " + e.toString();
            Logger2.error(msg, e);
            OmgIdException exception = new OmgIdException(817,
                    msg);
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.instance));
        } finally {
            CommonUtils.close(fOutputStream);
            CommonUtils.close(bOutputStream);
        }
        return false;
    }

    /**
     * Prefers the app's external files directory. When the platform returns null, it builds the
     * Android/data/<package>/files/ path under the storage root instead. Both forms end with a
     * separator, and an exception leaves the result empty and is only logged.
     */
    public static String getPrivateDirPath(Context context) {
        String result = "";
        try {
            File cacheDir = context.getExternalFilesDir("");
            if (cacheDir == null) {
                return Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Android/data/" + context.getPackageName() + "/files/";
            }
            result = cacheDir.getAbsolutePath() + File.separator;
        } catch (Exception e) {
            Logger2.warnWithError("getSdcardPrivatePath", e);
        }
        return result;
    }
}
