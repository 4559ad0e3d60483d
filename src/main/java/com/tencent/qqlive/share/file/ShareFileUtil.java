/*
 * Downloads URLs to local files, copies files, saves bitmaps as JPEG and resolves app storage
 * directories for sharing. downloadFileAsync runs downloadFile on ThreadManager's pool and posts
 * the outcome to the main thread through FileCallback. Directory lookups go getCachePath to
 * getDirPath to getBaseDir, then through ensureDir, which creates missing folders. getBaseDir uses
 * the external files dir when external storage is mounted and the internal files dir otherwise.
 * The mount state is cached in two static flags, filled by isSdCardAvailable on its first call and
 * refreshed only by checkSdCardState.
 */
package com.tencent.qqlive.share.file;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.share.ShareSdk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.zip.GZIPInputStream;

@QAPMInstrumented
public class ShareFileUtil {
    /**
     * Tells isSdCardAvailable whether sdCardMounted already holds a probed value, so the storage
     * state is queried only once.
     */
    private static boolean sdCardChecked = false;
    private static boolean sdCardMounted = false;

    /**
     * Outcomes reach fileCallback as onSuccess with the file, onError(-1) when downloadFile
     * returns null, or onError(-2) with the exception text when something is thrown; a null
     * callback is skipped at delivery time.
     */
    public static void downloadFileAsync(final String url, final String savePath, final FileCallback fileCallback) {
        // Bound to the main looper regardless of the calling thread, so every callback runs on the
        // main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File downloadFile = ShareFileUtil.downloadFile(url, savePath);
                    if (downloadFile != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (fileCallback != null) {
                                    fileCallback.onSuccess(downloadFile);
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (fileCallback != null) {
                                    // Code -1 covers both an empty url and any failed download,
                                    // because downloadFile catches its own exceptions and returns
                                    // null for both.
                                    fileCallback.onError(-1, "url maybe is null");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    final String exc = e.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fileCallback != null) {
                                fileCallback.onError(-2, exc);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The flag is cleared first and set again only after the state read succeeds, so a throw here
     * makes the next isSdCardAvailable call probe again.
     */
    public static void checkSdCardState() {
        try {
            sdCardChecked = false;
            Log.d("ShareFileUtil", "checkSDCardState = " + sdCardMounted);
            sdCardMounted = "mounted".equals(Environment.getExternalStorageState());
            sdCardChecked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 4 KB chunks and overwrites target; returns false when source is missing or on any
     * IOException, such as a target whose parent folder does not exist.
     */
    public static boolean copyFile(File source, File target) {
        if (!source.exists()) {
            return false;
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(source));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buffer = new byte[4096];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
            // An explicit flush makes a write error return false here, since errors from close in
            // the finally block are only logged.
            bufferedOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null or empty path returns false without touching the file system.
     */
    public static boolean copyFileByPath(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        return copyFile(new File(sourcePath), new File(targetPath));
    }

    /**
     * Blocking GET that returns null for an empty url or any failure. With no savePath, the name
     * is the current millis followed by the url hash with no separator, e.g. time 5000 and hash 42
     * give "<cache>/500042", and hash -7 gives "5000-7".
     */
    public static File downloadFile(String url, String savePath) {
        File file = null;
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(savePath)) {
                savePath = getCachePath() + "/" + new Date().getTime() + ("" + url.hashCode());
            }
            HttpURLConnection httpURLConnection = null;
            BufferedInputStream bufferedInputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                httpURLConnection = (HttpURLConnection) QAPMInstrumentation.openConnection(new URL(url).openConnection());
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                // Limits the connect phase and each read to 8 seconds.
                httpURLConnection.setConnectTimeout(8000);
                httpURLConnection.setReadTimeout(8000);
                // getContentEncoding sends the request, so the header and timeouts must be set
                // before it; the gzip wrapper is used only when the server reports gzip.
                if ("gzip".equals(httpURLConnection.getContentEncoding())) {
                    bufferedInputStream = new BufferedInputStream(new GZIPInputStream(httpURLConnection.getInputStream()));
                } else {
                    bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                }
                // The output file is opened only after the response stream, so a connection
                // failure leaves nothing at savePath.
                file = new File(savePath);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                }
                bufferedOutputStream.flush();
                return file;
            } catch (Exception e) {
                Log.e("ShareFileUtil", e.getMessage() + "download image error");
                return null;
            } finally {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
        return file;
    }

    /**
     * A null path is treated as not existing.
     */
    public static boolean fileExists(String path) {
        if (path == null) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Resolves to the base dir plus "/cache", created if absent and without a .nomedia marker.
     */
    public static String getCachePath() {
        return getDirPath("/cache");
    }

    /**
     * subPath is appended verbatim, so it must start with a separator, as "/cache" does; an empty
     * subPath yields the base dir itself.
     */
    public static String getDirPath(String subPath) {
        String baseDir = getBaseDir();
        if (!TextUtils.isEmpty(subPath)) {
            baseDir = baseDir + subPath;
        }
        return ensureDir(baseDir, false);
    }

    /**
     * getExternalFilesDir can return null; the resulting exception is swallowed and the fixed
     * fallback path kept. The mkdirs result is not checked, so the path is returned whether or not
     * it exists.
     */
    public static String getBaseDir() {
        String absolutePath;
        if (isSdCardAvailable()) {
            // fallback when the external files dir cannot be resolved
            absolutePath = "/storage/sdcard0//tencent/qqlive";
            try {
                absolutePath = ShareSdk.getApplication().getExternalFilesDir("").getAbsolutePath();
            } catch (Throwable ignored) {
            }
        } else {
            absolutePath = ShareSdk.getApplication().getFilesDir().getAbsolutePath();
        }
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    // Returns the extension including the dot, or the whole file name if it has none.
    public static String getFileExtension(String path) {
        // Dots in folder names are ignored because the name is cut after the last "/", e.g.
        // "/a.b/c.tar.gz" gives ".gz" and "/a/README" gives "README".
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        return fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : fileName;
    }

    /**
     * Unlike getBaseDir, this appends a trailing separator, creates no folders and falls back to
     * the cache dir rather than the files dir when storage is not mounted.
     */
    public static String getRootDirWithSeparator() {
        if (isSdCardAvailable()) {
            try {
                return ShareSdk.getApplication().getExternalFilesDir("").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
                return Environment.getExternalStorageDirectory().getPath() + File.separator;
            }
        }
        try {
            return ShareSdk.getApplication().getCacheDir().getAbsolutePath() + File.separator;
        } catch (Exception e) {
            e.printStackTrace();
            return Environment.getDataDirectory().getPath() + File.separator;
        }
    }

    /**
     * The .nomedia file is added only when this call found the folder missing; an existing folder
     * is left as is.
     */
    public static String ensureDir(String path, boolean createNoMedia) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
            if (createNoMedia) {
                File noMediaFile = new File(path + File.separator + ".nomedia");
                try {
                    noMediaFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Later calls reuse the cached value until checkSdCardState is called again.
     */
    public static boolean isSdCardAvailable() {
        if (!sdCardChecked) {
            checkSdCardState();
        }
        Log.d("ShareFileUtil", "isSdcardExist = " + sdCardMounted);
        return sdCardMounted;
    }

    /**
     * Broadcasts a scan request so the media scanner indexes the file, for example a bitmap just
     * saved.
     */
    public static void scanMediaFile(String path) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(path)));
        ShareSdk.getApplication().sendBroadcast(intent);
    }

    /**
     * Always triggers a media scan after a successful save.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        return saveBitmapWithScan(bitmap, path, quality, true);
    }

    /**
     * Quality above 100 is clamped to 100, while values below 0 are passed to compress unchanged.
     * Any non-file-open failure deletes the partly written file and returns false.
     */
    public static boolean saveBitmapWithScan(Bitmap bitmap, String path, int quality, boolean scan) {
        if (bitmap == null) {
            return false;
        }
        if (quality > 100) {
            quality = 100;
        }
        File file = new File(path);
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream)) {
                throw new IOException("bitmap compress returned false");
            }
            bufferedOutputStream.flush();
            if (scan) {
                scanMediaFile(path);
            }
            return true;
        } catch (FileNotFoundException e) {
            Log.e("ShareFileUtil", e.getLocalizedMessage());
            return false;
        } catch (Exception e) {
            if (!file.delete()) {
                Log.i("ShareFileUtil", "delete file " + file.getPath() + " failed");
            }
            Log.e("ShareFileUtil", e.getLocalizedMessage());
            return false;
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Receives results from downloadFileAsync on the main thread; onError codes are -1 or -2.
     */
    public interface FileCallback {
        void onError(int code, String message);

        void onSuccess(File file);
    }
}
