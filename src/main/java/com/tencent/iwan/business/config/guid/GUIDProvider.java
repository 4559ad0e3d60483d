/*
 * Content provider that resolves and persists a device GUID for GUIDManager. A lookup tries an
 * in-memory field, then a file in the app data directory, then a file in an external or internal
 * files subdirectory, then a system settings key, copying any value found into the stores that
 * lacked it. If every store is empty and ConfigGlobals is initialized, a network request is
 * started; a valid response is written to all stores and announced with notifyChange on the GUID
 * URI, which GUIDManager observes. The table operations are stubs, so clients go through call.
 */
package com.tencent.iwan.business.config.guid;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.iwan.basicapi.device.FileUtils;
import com.tencent.iwan.config.defaults.ConfigGlobals;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.network.HttpEngine;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.json.JsonHandler;
import com.tencent.qmethod.protection.monitor.DeviceInfo2;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.datamodel.litejce.StGuidGetRequest;
import com.tencent.videolite.android.datamodel.litejce.StGuidGetResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class GUIDProvider extends ContentProvider {

    /**
     * -1 means no network request is pending and 100 means one was sent; both request callbacks
     * reset it to -1, which allows a later retry.
     */
    private int requestState = -1;

    /**
     * GUID held by this provider instance; empty means no store has produced one yet.
     */
    private String cachedGuid = "";

    @Override
    public boolean onCreate() {
        return true;
    }

    private static Uri uri;

    public static synchronized Uri getGuidUri() {
        if (uri == null) {
            uri = Uri.parse("content://" + ConfigGlobals.getAppPackage() + ".provider.guid" + "/");
        }
        return uri;
    }

    /**
     * Returns the field if set. Otherwise it loads from the files and, on a hit, mirrors the value
     * into settings; on a miss it falls back to settings and mirrors that value into both files.
     * Example: both files are empty and settings holds X, so X is written to both files, kept in
     * the field and returned.
     */
    private String getCachedGuid() {
        if (!TextUtils.isEmpty(cachedGuid)) {
            return cachedGuid;
        }
        cachedGuid = loadGuidFromStorage();
        if (TextUtils.isEmpty(cachedGuid)) {
            cachedGuid = readGuidFromSettings();
            if (!TextUtils.isEmpty(cachedGuid)) {
                saveGuidToAllStorage(cachedGuid);
            }
        } else {
            saveGuidToSettings(cachedGuid);

        }
        return cachedGuid;
    }

    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle(1);
        if ("getGuid".equals(method)) {
            bundle.putString("guid", resolveGuid());
        } else if ("getCacheGuid".equals(method)) {
            bundle.putString("guid", getCachedGuid());
        }
        return bundle;
    }

    private String resolveGuid() {
        cachedGuid = getCachedGuid();
        IWanLog.info("GUIDProvider", "GUID" + ":" + cachedGuid);

        // The network is tried only when every local store is empty and global config is ready.
        if (TextUtils.isEmpty(cachedGuid) && ConfigGlobals.isInitialized()) {
            requestGuidFromNetwork();
        }
        return cachedGuid;
    }

    /**
     * Reads the guid file in the external subdirectory and returns empty if the directory path
     * cannot be determined or any step throws. Creating a missing directory here also gives later
     * writes to that path a parent directory.
     */
    private static String readGuidFromExternalStorage() {

        String guid = "";
        String dirPath;
        try {
            dirPath = getQQLiveDirPath();
        } catch (Throwable e) {
            return guid;
        }
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                boolean result = file.mkdirs();
                android.util.Log.e("TAG", "GUIDProvider" + ":" + "getGuidFromExternalStorage" + ": "
                        + "mkdirs = " + result);
            }
            File file2 = new File(dirPath + "/" + "guid");
            if (file2.exists()) {
                guid = readFileText(file2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return guid;
    }

    /**
     * Same as the external read, but against the app data directory path, creating it when absent.
     */
    private static String readGuidFromPhoneStorage() {
        String guid = "";
        try {
            File file = new File(getDataDirPath());
            if (!file.exists()) {
                boolean result = file.mkdirs();
                android.util.Log.d("TAG", "GUIDProvider" + ":" + "getGuidFromPhoneStorage" + ": " + "mkdirs = " + result);
            }
            File file2 = new File(getDataDirPath() + "/" + "guid");
            if (file2.exists()) {
                guid = readFileText(file2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return guid;
    }

    /**
     * Reads guid_setting_key through the app's content resolver; a throwable or a null result both
     * become an empty string.
     */
    private static String readGuidFromSettings() {
        String guid = "";
        try {

            ContentResolver contentResolver = ConfigGlobals.getAppContext().getContentResolver();
            guid = DeviceInfo2.getSystemString(contentResolver, "guid_setting_key");

        } catch (Throwable e) {
        }
        return guid != null ? guid : "";
    }

    /**
     * The data-directory file takes precedence; a value found only in the external file is copied
     * into the data directory so the next read finds it there.
     */
    private static String loadGuidFromStorage() {
        String guid = readGuidFromPhoneStorage();
        if (TextUtils.isEmpty(guid)) {
            guid = readGuidFromExternalStorage();
            if (!TextUtils.isEmpty(guid)) {
                saveGuidToPhoneStorage(guid);
            }
        }
        return guid;
    }

    private static String dataDirPath;

    /**
     * Resolves to <data dir>/data/<package>/files, computed once and cached in a static field.
     */
    private static String getDataDirPath() {
        if (dataDirPath == null) {
            dataDirPath = Environment.getDataDirectory() + "/data/" + ConfigGlobals.getAppPackage() + "/files";
        }
        return dataDirPath;
    }

    private static String qqLiveDirPath;

    /**
     * 获取QQLive的存储绝对路径
     *
     * @return 路径
     */
    private static synchronized String getQQLiveDirPath() {

        // Chosen once per process: the external files directory when storage is available and that
        // directory exists, otherwise the internal files directory, each with the same fixed
        // subdirectory appended.
        if (StringUtils.isEmpty(qqLiveDirPath)) {
            File externalFile = ConfigGlobals.getAppContext().getExternalFilesDir("");
            if (FileUtils.isExternalStorageAvailable() && externalFile != null) {
                // 如果SD卡可用

                qqLiveDirPath = externalFile.getAbsolutePath() + "/QQLive";
            } else {
                File filesDir = ConfigGlobals.getAppContext().getFilesDir();
                qqLiveDirPath = filesDir.getAbsolutePath() + "/QQLive";
            }
        }
        return qqLiveDirPath;

    }

    /**
     * 读取文件的数据
     *
     * @param file 指向文件的file对象
     */
    private static String readFileText(File file) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            if (file.length() > Integer.MAX_VALUE) { //文件太大直接返回
                return "";
            }
            // The byte length sizes the char buffer; UTF-8 never decodes to more chars than bytes,
            // so the whole text fits in one read.
            char[] buffer = new char[(int) file.length()];
            int len = br.read(buffer, 0, (int) file.length());
            if (len > 0) {
                return new String(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
            }
        }
        return "";
    }

    private void requestGuidFromNetwork() {
        // Runs under the provider monitor; a call while requestState is not -1 returns without
        // sending anything.
        synchronized (this) {
            if (this.requestState != -1) {
                return;
            }

            StGuidGetRequest request = new StGuidGetRequest();
            request.iMarketid = 1;
            request.iPlatform = 2;
            // Whole seconds since the epoch: 1,700,000,000,500 ms becomes 1,700,000,000.
            request.nUnixtime = System.currentTimeMillis() / 1000;
            // Marked pending before send, so a repeated resolveGuid during the request does not
            // start a second one.
            this.requestState = 100;
            RequestBuilder builder = HttpEngine.newTask(JsonHandler.class);
            builder.setUrl("https://guid-service.example");
            builder.setTag(request);
            builder.setCacheOnly();
            builder.setListener(new RequestBuilder.NoOpListener() {

                @Override
                public void onSuccess(RequestData requestData, Response response) {
                    IWanLog.info("GUIDProvider", "refreshGUIDFromNetWork success");

                    // The parsed body is cast to StGuidGetResponse; onGuidResponse ignores a null
                    // result.
                    StGuidGetResponse guidResponse = (StGuidGetResponse) response.getParsed();
                    onGuidResponse(guidResponse);
                    requestState = -1;
                }

                @Override
                public void onError(int errorCode, RequestData requestData, Response response, Throwable error) {
                    IWanLog.info("GUIDProvider", "refreshGUIDFromNetWork fail errorCode = " + errorCode);
                    requestState = -1;
                    error.printStackTrace();
                }
            });

            builder.setProgressListener(new RequestBuilder.ProgressListener() {
                @Override
                public void onProgress(long progress, long total) {
                }
            });
            builder.send();
            IWanLog.info("GUIDProvider", "refreshGUIDFromNetWork");
        }
    }

    /**
     * Accepts the server GUID only when errCode is 0 and strGuid is non-empty. It then replaces
     * the field, writes both files and the settings key, and calls notifyChange so that
     * GUIDManager's observer wakes the GuidChangeNotifier listeners; otherwise nothing changes.
     */
    public void onGuidResponse(StGuidGetResponse response) {
        synchronized (this) {
            if (response == null) {
                return;
            }
            IWanLog.info("GUIDProvider", "onProtocolRequestFinish,server_guid:" + response.strGuid + ",errCode:" + response.errCode);
            if (response.errCode == 0 && !TextUtils.isEmpty(response.strGuid)) {
                cachedGuid = response.strGuid;
                saveGuidToAllStorage(cachedGuid);
                saveGuidToSettings(cachedGuid);
                ConfigGlobals.getAppContext().getContentResolver().notifyChange(getGuidUri(), null);

            }
        }
    }

    private static void saveGuidToPhoneStorage(String guid) {
        writeStringToFile(getDataDirPath() + "/" + "guid", guid);
    }

    /**
     * Failures, including an unresolvable directory path, are swallowed.
     */
    private static void saveGuidToExternalStorage(String guid) {
        try {
            writeStringToFile(getQQLiveDirPath() + "/" + "guid", guid);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Writing system settings can throw, for example a SecurityException without permission; it is
     * ignored so the file stores still serve.
     */
    private static void saveGuidToSettings(String guid) {
        try {
            android.provider.Settings.System.putString(ConfigGlobals.getAppContext().getContentResolver(), "guid_setting_key", guid);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Writes the data-directory file first, then the external one; settings are written separately
     * by callers.
     */
    private static void saveGuidToAllStorage(String guid) {
        saveGuidToPhoneStorage(guid);
        saveGuidToExternalStorage(guid);
    }


    /**
     * 写字符串到文件
     *
     * @param file    要写入的文件
     * @param content 要写入的数据
     */
    private static void writeStringToFile(String file, String content) {
        // Creates the file if it is missing, then overwrites it with the UTF-8 content.
        // IOExceptions are printed, not thrown, so callers get no signal of a failed write.
        OutputStreamWriter out = null;
        FileOutputStream fos;
        try {
            File f = new File(file);
            if (!f.exists()) {
                boolean result = f.createNewFile();
                android.util.Log.e("GUIDProvider", "GUIDProvider" + ":" + "writeStringToFile" + ": " + "newFile = " + result);
            }

            fos = new FileOutputStream(f);
            out = new OutputStreamWriter(fos, "UTF-8");
            out.write(content);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Table-style access is not offered: insert, query and getType return null, while update and
     * delete report 0 rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

}
