package com.tencent.qqlive.share.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

@QAPMInstrumented
public class ImageLoader {

    private static final String TAG = "c";
    /**
     * Matched with endsWith; "webp" and "jpg" have no leading dot, so any string ending in those
     * letters matches.
     */
    private static List<String> IMAGE_EXTENSIONS = Arrays.asList(".jpeg", ".png", "webp", ".gif", "jpg");
    /**
     * Resolved URLs with a download in progress; a second request for the same URL meanwhile gets
     * null rather than downloading again.
     */
    private static ArrayList<String> pendingUrls = new ArrayList<String>();
    /**
     * One core and five maximum threads, but ThreadPoolExecutor adds threads beyond the core only
     * when its queue is full, so with this capacity work runs on one thread in practice. Each
     * worker asks for a 512 KiB stack.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 5, 2L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(null, runnable, "simple-image-thread", 524288L);
        }
    });

    /**
     * Returns false for empty input, as judged by DeviceUtil.isEmptyString, or when no listed
     * suffix ends the string.
     */
    private static boolean hasImageExtension(String url) {
        if (DeviceUtil.isEmptyString(url)) {
            return false;
        } else {
            Iterator iterator = IMAGE_EXTENSIONS.iterator();
            String suffix;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                suffix = (String)iterator.next();
            } while(url == null || !url.endsWith(suffix));
            return true;
        }
    }

    private static boolean isLocalPath(String url) {
        return !isRemoteUrl(url);
    }

    private static boolean isRemoteUrl(String url) {
        return url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("file://") || isPermanentUrl(url));
    }

    /**
     * With no "@", indexOf gives -1, so the whole string is returned.
     */
    private static String stripAtPrefix(String url) {
        int atIndex = url.indexOf("@");
        return url.substring(atIndex + 1);
    }

    private static void notifySuccess(ImageCallback callback, BitmapHolder holder) {
        if (callback != null) {
            callback.onImageLoaded(holder);
        }

    }

    private static void notifyFailure(ImageCallback callback, String url) {
        if (callback != null) {
            callback.onImageFailed(url);
        }

    }

    private static void ensureDirExists(String subPath) {
        try {
            String cacheDir = getCacheDir(subPath);
            if (cacheDir == null) {
                return;
            }
            File dir = new File(cacheDir);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.i(TAG, "make dir " + dir.getPath() + " failed");
            }
        } catch (Exception e) {
        }

    }

    /**
     * Set before the first trim is scheduled and never cleared in this class, so later lookups do
     * not schedule another.
     */
    private static boolean cleanupRequested;

    /**
     * After a 60 second delay, sums the file sizes in the sub-directory and deletes the older half
     * if the total reaches 10485760 bytes (10 MiB).
     */
    private static void scheduleCacheTrim(final String subPath) {
        cleanupRequested = true;
        ThreadManager.executeDelayed(new Runnable() {
            @Override
            public void run() {
                String cacheDir = getCacheDir(subPath);
                if (cacheDir == null) {
                    return;
                }
                File dir = new File(cacheDir);
                if (!dir.exists()) {
                    return;
                }
                File[] files = dir.listFiles();
                if (files != null) {
                    long totalSize = 0L;
                    for (int i = 0; i < files.length; i++) {
                        totalSize += files[i].length();
                    }
                    if (totalSize >= 10485760L) {
                        deleteOldestHalf(files);
                    }
                }
            }
        }, 60000L);
    }

    /**
     * Sorts oldest first and deletes files.length / 2 entries, for example 3 of 7. If sorting
     * fails, the listing order is kept, and a failed delete is only logged.
     */
    private static void deleteOldestHalf(File[] files) {
        try {
            Arrays.sort(files, fileAgeComparator);
        } catch (Exception e) {
        }

        int count = files.length / 2;
        for (int i = 0; i < count; i++) {
            if (!files[i].delete()) {
                Log.i(TAG, "delete file " + files[i].getPath() + " failed");
            }
        }

    }

    /**
     * Orders by ascending lastModified. Cache hits refresh that time, so recently used files sort
     * last and survive trimming.
     */
    private static Comparator<File> fileAgeComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            long l1 = o1.lastModified();
            long l2 = o2.lastModified();
            if (l1 == l2) {
                return 0;
            }
            return l1 > l2 ? 1 : -1;
        }
    };

    /**
     * Decodes twice: once for bounds, then with a power-of-two sample size that brings the image
     * near screen size. Synchronized on the class so decodes run one at a time. Every failure,
     * including running out of memory, yields null.
     */
    private static Bitmap decodeBitmap(String path) {
        synchronized (ImageLoader.class) {
            BitmapFactory.Options options;
            BufferedInputStream reader = null;
            try {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                reader = new BufferedInputStream(new FileInputStream(path));
                BitmapFactory.decodeStream(reader, null, options);
                reader.close();
                options.inSampleSize = BitmapUtil.calculateInSampleSize(options, DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight());
                options.inJustDecodeBounds = false;
                // The bounds pass consumed the first stream, so a fresh stream is opened for the
                // pixel decode.
                reader = new BufferedInputStream(new FileInputStream(path));
                return BitmapFactory.decodeStream(reader, null, options);
            } catch (OutOfMemoryError e) {
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                }
            }
            return null;
        }

    }

    /**
     * Runs on the calling thread and reports either success or failure through the callback, if
     * one is given.
     */
    private void loadAndNotify(ImageCallback callback, String url) {
        Bitmap bitmap = loadBitmap(url);
        if (bitmap == null) {
            notifyFailure(callback, url);
        } else {
            notifySuccess(callback, new BitmapHolder(bitmap, url));
        }
    }

    /**
     * Returns the cached file if present, otherwise fetches it. It returns null for empty or plain
     * local paths, a missing cache directory, a download already in progress, or a failed fetch.
     */
    private static File getOrDownloadFile(String url) {
        if (TextUtils.isEmpty(url) || isLocalPath(url)) {
            return null;
        }
        File cacheFile = getCacheFile(url);
        if (cacheFile == null) {
            return null;
        }

        if (cacheFile.exists()) {
            return cacheFile;
        } else {
            ensureDirExists(getSubDir(url));
            // A .tmp left by an interrupted download is removed before a new attempt writes there.
            File tmpFile = new File(cacheFile.getPath() + ".tmp");
            if (tmpFile.exists()) {
                if (!tmpFile.delete()) {
                    Log.i(TAG, "delete file " + tmpFile.getPath() + " failed");
                }
            }
            String resolvedUrl = resolveKey(url);
            // Keyed by the resolved URL, so a permanent URL and its plain form share one pending
            // slot.
            if (pendingUrls.contains(resolvedUrl)) {
                return null;
            }

            pendingUrls.add(resolvedUrl);
            File downloaded = fetchToFile(resolvedUrl, cacheFile, tmpFile);
            pendingUrls.remove(resolvedUrl);
            return downloaded;
        }
    }

    private static File fetchToFile(String url, File cacheFile, File tmpFile) {
        if (url.startsWith("file://")) {
            return copyLocalImage(url, cacheFile);
        }
        return downloadFile(url, cacheFile, tmpFile);
    }

    /**
     * Returns null without a network or on any exception. It asks for gzip and unwraps the body
     * when the response declares it, with 8 second connect and read timeouts.
     */
    private static File downloadFile(String url, File cacheFile, File tmpFile) {
        if (!DeviceUtil.isNetworkAvailable(ShareSdk.getApplication())) {
            return null;
        } else {
            HttpURLConnection conn = null;
            BufferedInputStream reader = null;
            BufferedOutputStream writer = null;
            try {
                conn = (HttpURLConnection) QAPMInstrumentation.openConnection(new URL(url).openConnection());
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Accept-Encoding", "gzip");
                conn.setConnectTimeout(8000);
                conn.setReadTimeout(8000);
                if ("gzip".equals(conn.getContentEncoding())) {
                    reader = new BufferedInputStream(new GZIPInputStream(conn.getInputStream()));
                } else {
                    reader = new BufferedInputStream(conn.getInputStream());
                }
                // Bytes go to the .tmp file and are renamed only after the whole body is read, so
                // a half-written download never appears under the cache name that
                // getOrDownloadFile treats as complete.
                writer = new BufferedOutputStream(new FileOutputStream(tmpFile));
                byte[] buffer = new byte[8192];
                int length;
                while ((length = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, length);
                }

                writer.flush();
                if (!tmpFile.renameTo(cacheFile)) {
                    Log.i(TAG, "rename file " + tmpFile.getPath() + " failed");
                }

                return cacheFile;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage() + "download image error");
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }

                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
                }

                if (conn != null) {
                    conn.disconnect();
                }

            }
        }
    }

    private static File copyLocalImage(String url, File cacheFile) {
        String localPath = stripAtPrefix(url);
        Bitmap bitmap = decodeBitmap(localPath.startsWith("file://") ? localPath.replaceAll("file://", "") : localPath);
        ShareFileUtil.saveBitmap(bitmap, cacheFile.getAbsolutePath(), 100);
        return cacheFile;
    }

    private static String resolveKey(String url) {
        return url.startsWith("txpermanent://") ? url.substring(url.indexOf("@") + 1) : url;
    }

    private static File getCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String subDir = getSubDir(url);
            String fileName = buildFileName(url);
            String cacheDir = getCacheDir(subDir);
            if (cacheDir == null) {
                return null;
            }
            return new File(cacheDir + "/" + fileName);
        }
    }

    /**
     * The name is the URL's hashCode, then up to five letters or digits read backwards from the
     * end of the URL, then the URL's extension if it passes hasImageExtension, else .png. For a
     * URL ending "pic123.jpg" the middle part is "gpj32"; a negative hash adds a leading minus
     * sign.
     */
    private static String buildFileName(String url) {
        int len = url.length();
        StringBuffer sb = new StringBuffer();
        for (int i = len - 1; i >= 0; --i) {
            char c = url.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
                if (sb.length() >= 5) {
                    break;
                }
            }
        }
        String ext;
        if (hasImageExtension(ShareFileUtil.getFileExtension(url))) {
            ext = ShareFileUtil.getFileExtension(url);
        } else {
            ext = ".png";
        }
        return String.valueOf(url.hashCode()) + sb.toString() + ext;
    }

    /**
     * A hit on a non-empty file refreshes its modification time, which keeps it out of the oldest
     * half at the next trim. A zero-length file is deleted and treated as a miss.
     */
    private static Bitmap loadCachedBitmap(String url) {
        if (!cleanupRequested && isTemporary(url)) {
            scheduleCacheTrim("image/");
        }

        File cacheFile = getCacheFile(url);
        if (cacheFile != null && cacheFile.exists()) {
            if (cacheFile.length() <= 0L) {
                if (!cacheFile.delete()) {
                    Log.i(TAG, "delete file " + cacheFile.getPath() + " failed");
                }

                return null;
            } else {
                if (!cacheFile.setLastModified(System.currentTimeMillis())) {
                    Log.i(TAG, "update modification info of " + cacheFile.getPath() + " failed");
                }

                return decodeBitmap(cacheFile.toString());
            }
        } else {
            return null;
        }

    }

    private static Bitmap loadBitmap(String url) {
        File file = getOrDownloadFile(url);
        return file != null ? decodeBitmap(file.toString()) : null;
    }

    /**
     * Off the main thread this runs inline; on the main thread it hands the work to the executor.
     * Calls from load always arrive on a worker, so they run inline.
     */
    private void loadOnBackground(final ImageCallback callback, final String url) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    loadAndNotify(callback, url);
                }
            });
        } else {
            loadAndNotify(callback, url);
        }

    }

    /**
     * The holder creates the instance on the first getInstance call, which also runs the
     * constructor's executor setup.
     */
    private static class InstanceHolder {
        private static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return ImageLoader.InstanceHolder.instance;
    }

    private static String getCacheDir(String subPath) {
        return ShareFileUtil.getRootDirWithSeparator() + subPath;
    }

    private static String getSubDir(String url) {
        // 14 is the length of "txpermanent://"
        return isPermanentUrl(url) ? url.substring(14, url.indexOf("@")) : "image/";
    }

    private static boolean isTemporary(String url) {
        return !isPermanentUrl(url);
    }

    /**
     * Requires a non-null url; isRemoteUrl checks for null before calling it.
     */
    private static boolean isPermanentUrl(String url) {
        return url.startsWith("txpermanent://");
    }

    /**
     * Returns at once; the cache check, any fetch and the callback all run on the executor thread.
     * A null callback is allowed and receives no notification.
     */
    public void load(final String url, final ImageCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = loadCachedBitmap(url);
                if (bitmap != null) {
                    notifySuccess(callback, new BitmapHolder(bitmap, url));
                } else {
                    loadOnBackground(callback, url);
                }

            }
        });
    }

    /**
     * Lets the core worker exit after the 2 second keep-alive when idle, so the pool holds no
     * thread between loads.
     */
    private ImageLoader() {
        executor.allowCoreThreadTimeOut(true);
    }
}
