/*
 * Reads device identifiers (Android ID, IMEI, IMSI, telephony device ID overall and per SIM slot,
 * model, serial), each cached at two levels. A public getter checks its static field, then the
 * persistent DeviceInfoCache by key, and only then takes a per-identifier lock, checks the cache
 * again and calls a private read method. Read methods first require collection consent; telephony
 * IDs also need an API level below Q and READ_PHONE_STATE. Each access is reported through
 * PandoraLog.logCall. The last flag is true for values served from memory or cache or refused, and
 * false for live system reads, which pass a new Throwable.
 */
package com.tencent.mobileqq.pandora.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.mobileqq.pandora.app.DeviceIdReporter;
import com.tencent.mobileqq.pandora.util.DeviceInfoCache;
import com.tencent.mobileqq.pandora.util.IDaemonService;
import com.tencent.mobileqq.pandora.util.PandoraLog;
import com.tencent.mobileqq.pandora.util.PermissionUtils;
import com.tencent.mobileqq.pandora.util.PrivacyChecker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceInfoManager {
    private static String imei;
    private static String imsi;
    private static String deviceId;
    private static String androidId;
    private static String model;
    private static String serial;
    /**
     * Per-slot device IDs, keyed by slot index. A ConcurrentHashMap, so getDeviceIdBySlot can read
     * and put without holding a lock.
     */
    private static Map<Integer, String> deviceIdBySlot = new ConcurrentHashMap<>();

    /**
     * There is one lock per identifier, so a slow read of one value does not block reads of the
     * others. getDeviceId and getDeviceIdBySlot both use deviceIdLock.
     */
    private static final Object imeiLock = new Object();
    private static final Object imsiLock = new Object();
    private static final Object deviceIdLock = new Object();
    private static final Object androidIdLock = new Object();
    private static final Object serialLock = new Object();
    private static final Object modelLock = new Object();

    /**
     * True only when device info may be collected and READ_PHONE_STATE is granted.
     */
    private static boolean hasPhoneStatePermission(Context context) {
        if (!canCollectDeviceInfo(context)) {
            return false;
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return false;
        }
        return true;
    }

    /**
     * From Android Q (API 29) on this is always false, whatever permissions are held, so IMEI,
     * IMSI and device IDs come back as "" there.
     */
    private static boolean isPhoneIdAccessible(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        if (!hasPhoneStatePermission(context)) {
            return false;
        }
        return true;
    }

    /**
     * Both checks must pass: the daemon service must allow collection, and PrivacyChecker must not
     * report a restriction.
     */
    public static boolean canCollectDeviceInfo(Context context) {
        if (!IDaemonService.isCollectionAllowed(context)) {
            return false;
        }
        if (PrivacyChecker.isRestricted(context)) {
            return false;
        }
        return true;
    }

    /**
     * An empty static field counts as missing. After a refused or empty read, later calls fall
     * through to the cache or the system again. Example: on first use the field is null and the
     * cache lacks "android_id", so the settings value is read and cached. The next call returns it
     * straight from the field and logs it with the cached flag.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            PandoraLog.logCall("DeviceInfoManager", "Settings.Secure.getString ", null, "android_id", androidId, true);
            return androidId;
        }
        // a fresh read logs by itself, so only cached values are logged here
        boolean freshlyRead = false;
        // The first cache check runs without the lock so the common path does not block. The check
        // is repeated inside the lock because another thread may have read and cached the value in
        // between.
        if (DeviceInfoCache.contains(context, "android_id")) {
            androidId = DeviceInfoCache.get(context, "android_id");
        } else {
            synchronized (androidIdLock) {
                if (DeviceInfoCache.contains(context, "android_id")) {
                    androidId = DeviceInfoCache.get(context, "android_id");
                } else {
                    androidId = readAndroidIdFromSettings(context);
                    freshlyRead = true;
                }
            }
        }
        if (!freshlyRead) {
            PandoraLog.logCall("DeviceInfoManager", "Settings.Secure.getString ", null, "android_id", androidId, true);
        }
        return androidId;
    }

    /**
     * Same memory, cache, then locked-read path as getAndroidId, under the "imei" cache key. A
     * fresh read also triggers a DeviceIdReporter report.
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            PandoraLog.logCall("DeviceInfoManager", "getImei ", null, "imei", imei, true);
            return imei;
        }
        boolean freshlyRead = false;
        if (DeviceInfoCache.contains(context, "imei")) {
            imei = DeviceInfoCache.get(context, "imei");
        } else {
            synchronized (imeiLock) {
                if (DeviceInfoCache.contains(context, "imei")) {
                    imei = DeviceInfoCache.get(context, "imei");
                } else {
                    imei = readImei(context);
                    freshlyRead = true;
                }
            }
        }
        if (!freshlyRead) {
            PandoraLog.logCall("DeviceInfoManager", "getImei ", null, "imei", imei, true);
        }
        return imei;
    }

    /**
     * Same three-level path under the "imsi" key. The system value comes from
     * TelephonyManager.getSubscriberId.
     */
    public static String getImsi(Context context) {
        if (!TextUtils.isEmpty(imsi)) {
            PandoraLog.logCall("DeviceInfoManager", "getSubscriberId ", null, "imsi", imsi, true);
            return imsi;
        }
        boolean freshlyRead = false;
        if (DeviceInfoCache.contains(context, "imsi")) {
            imsi = DeviceInfoCache.get(context, "imsi");
        } else {
            synchronized (imsiLock) {
                if (DeviceInfoCache.contains(context, "imsi")) {
                    imsi = DeviceInfoCache.get(context, "imsi");
                } else {
                    imsi = readImsi(context);
                    freshlyRead = true;
                }
            }
        }
        if (!freshlyRead) {
            PandoraLog.logCall("DeviceInfoManager", "getSubscriberId ", null, "imsi", imsi, true);
        }
        return imsi;
    }

    /**
     * Same three-level path under the "model" key. readModel does not set the static field itself,
     * so the assignment here is what fills the memory cache.
     */
    public static String getModel(Context context) {
        if (!TextUtils.isEmpty(model)) {
            PandoraLog.logCall("DeviceInfoManager", "getModel ", null, "model", model, true);
            return model;
        }
        boolean freshlyRead = false;
        if (DeviceInfoCache.contains(context, "model")) {
            model = DeviceInfoCache.get(context, "model");
        } else {
            synchronized (modelLock) {
                if (DeviceInfoCache.contains(context, "model")) {
                    model = DeviceInfoCache.get(context, "model");
                } else {
                    model = readModel(context);
                    freshlyRead = true;
                }
            }
        }
        if (!freshlyRead) {
            PandoraLog.logCall("DeviceInfoManager", "getModel ", null, "model", model, true);
        }
        return model;
    }

    /**
     * Same three-level path under the "serial" key. As with model, the field is set here from
     * readSerial's return value.
     */
    public static String getSerial(Context context) {
        if (!TextUtils.isEmpty(serial)) {
            PandoraLog.logCall("DeviceInfoManager", "getSerial ", null, "serial", serial, true);
            return serial;
        }
        boolean freshlyRead = false;
        if (DeviceInfoCache.contains(context, "serial")) {
            serial = DeviceInfoCache.get(context, "serial");
        } else {
            synchronized (serialLock) {
                if (DeviceInfoCache.contains(context, "serial")) {
                    serial = DeviceInfoCache.get(context, "serial");
                } else {
                    serial = readSerial(context);
                    freshlyRead = true;
                }
            }
        }
        if (!freshlyRead) {
            PandoraLog.logCall("DeviceInfoManager", "getSerial ", null, "serial", serial, true);
        }
        return serial;
    }

    /**
     * Same three-level path under the "deviceId" key, using TelephonyManager.getDeviceId without a
     * slot.
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId ", null, "deviceId", deviceId, true);
            return deviceId;
        }
        boolean freshlyRead = false;
        if (DeviceInfoCache.contains(context, "deviceId")) {
            deviceId = DeviceInfoCache.get(context, "deviceId");
        } else {
            synchronized (deviceIdLock) {
                if (DeviceInfoCache.contains(context, "deviceId")) {
                    deviceId = DeviceInfoCache.get(context, "deviceId");
                } else {
                    deviceId = readDeviceId(context);
                    freshlyRead = true;
                }
            }
        }
        if (!freshlyRead) {
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId ", null, "deviceId", deviceId, true);
        }
        return deviceId;
    }

    /**
     * The cache key is "deviceId" plus the slot number, so slot 1 uses "deviceId1", separate from
     * the slotless "deviceId". It takes deviceIdLock, so per-slot and slotless reads wait on each
     * other.
     */
    public static String getDeviceIdBySlot(Context context, int slotId) {
        if (!TextUtils.isEmpty(deviceIdBySlot.get(slotId))) {
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId index " + slotId, null, "deviceId" + slotId, deviceIdBySlot.get(slotId), true);
            return deviceIdBySlot.get(slotId);
        }
        boolean freshlyRead = false;
        if (DeviceInfoCache.contains(context, "deviceId" + slotId)) {
            deviceIdBySlot.put(slotId, DeviceInfoCache.get(context, "deviceId" + slotId));
        } else {
            synchronized (deviceIdLock) {
                if (DeviceInfoCache.contains(context, "deviceId" + slotId)) {
                    deviceIdBySlot.put(slotId, DeviceInfoCache.get(context, "deviceId" + slotId));
                } else {
                    deviceIdBySlot.put(slotId, readDeviceIdBySlot(context, slotId));
                    freshlyRead = true;
                }
            }
        }
        if (!freshlyRead) {
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId index " + slotId, null, "deviceId" + slotId, deviceIdBySlot.get(slotId), true);
        }
        // The value is read back from the map, which readDeviceIdBySlot also fills, so the fresh
        // and cached paths return the same entry.
        return deviceIdBySlot.get(slotId);
    }

    /**
     * When consent is missing it returns "" without setting the field or the cache, so a later
     * call tries again. If the settings read throws, the result stays "" and is cached.
     */
    private static String readAndroidIdFromSettings(Context context) {
        if (!canCollectDeviceInfo(context)) {
            PandoraLog.logCall("DeviceInfoManager", "Settings.Secure.getString ", null, "android_id", "", true);
            return "";
        }
        String result = "";
        try {
            result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            PandoraLog.logError("DeviceInfoManager", "Settings.Secure.getString exception is ", e);
        }
        // The new Throwable carries the current call stack to the logger. The false flag marks
        // this as a live system read.
        PandoraLog.logCall("DeviceInfoManager", "Settings.Secure.getString ", new Throwable(), "android_id", result, false);
        androidId = result;
        DeviceInfoCache.put(context, "android_id", result);
        return androidId;
    }

    /**
     * Requires isPhoneIdAccessible. A null ID from TelephonyManager is stored as "", and that ""
     * is cached. Only Exception is caught here, not Error.
     */
    @SuppressLint("MissingPermission")
    private static String readDeviceId(Context context) {
        if (!isPhoneIdAccessible(context)) {
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId ", null, "deviceId", "", true);
            return "";
        }
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId ", new Throwable(), "deviceId", id, false);
            if (id != null) {
                result = id;
            }
        } catch (Exception e) {
            PandoraLog.logError("DeviceInfoManager", "TelephonyManager getDeviceId exception is ", e);
        }
        DeviceInfoManager.deviceId = result;
        DeviceInfoCache.put(context, "deviceId", result);
        return result;
    }

    /**
     * Uses the slot-taking getDeviceId. Catching Throwable also covers Errors, such as a missing
     * method on releases without that overload, leaving "" as the stored result.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    private static String readDeviceIdBySlot(Context context, int slotId) {
        if (!isPhoneIdAccessible(context)) {
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId index " + slotId, null, "deviceId" + slotId, "", true);
            return "";
        }
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId(slotId);
            PandoraLog.logCall("DeviceInfoManager", "getDeviceId index " + slotId, new Throwable(), "deviceId" + slotId, id, false);
            if (id != null) {
                result = id;
            }
        } catch (Throwable e) {
            PandoraLog.logError("DeviceInfoManager", "TelephonyManager getDeviceId exception is ", e);
        }
        deviceIdBySlot.put(slotId, result);
        DeviceInfoCache.put(context, "deviceId" + slotId, result);
        return result;
    }

    /**
     * getImei is reached only below API 29 because of isPhoneIdAccessible. Any failure is logged
     * and leaves "" as the result.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    private static String readImei(Context context) {
        if (!isPhoneIdAccessible(context)) {
            PandoraLog.logCall("DeviceInfoManager", "getImei ", null, "imei", "", true);
            return "";
        }
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getImei();
            PandoraLog.logCall("DeviceInfoManager", "getImei ", new Throwable(), "imei", id, false);
            if (id != null) {
                result = id;
            }
        } catch (Throwable e) {
            PandoraLog.logError("DeviceInfoManager", "TelephonyManager getDeviceId exception is ", e);
        }
        // The report runs on every read that passes the access gate, even when the IMEI came back
        // null or threw. It does not run on the refused path above.
        new DeviceIdReporter(context).report();
        imei = result;
        DeviceInfoCache.put(context, "imei", result);
        return imei;
    }

    /**
     * Public, so it can be called directly, skipping getImsi's caches. It still overwrites the
     * static field and the "imsi" cache entry when access is allowed.
     */
    @SuppressLint("MissingPermission")
    public static String readImsi(Context context) {
        if (!isPhoneIdAccessible(context)) {
            PandoraLog.logCall("DeviceInfoManager", "getSubscriberId ", null, "imsi", "", true);
            return "";
        }
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getSubscriberId();
            PandoraLog.logCall("DeviceInfoManager", "getSubscriberId ", new Throwable(), "imsi", id, false);
            if (id != null) {
                result = id;
            }
        } catch (Exception e) {
            PandoraLog.logError("DeviceInfoManager", "TelephonyManager getSubscriberId exception is ", e);
        }
        imsi = result;
        DeviceInfoCache.put(context, "imsi", result);
        return imsi;
    }

    /**
     * Build.MODEL needs no permission, so only the consent check applies. The refused path returns
     * "" without caching.
     */
    private static String readModel(Context context) {
        if (!canCollectDeviceInfo(context)) {
            PandoraLog.logCall("DeviceInfoManager", "getModel ", null, "model", "", true);
            return "";
        }
        String result = Build.MODEL;
        PandoraLog.logCall("DeviceInfoManager", "getModel ", new Throwable(), "model", result, false);
        DeviceInfoCache.put(context, "model", result);
        return result;
    }

    /**
     * Branches on API level. Below O (26) it reads Build.SERIAL. From 26 to 28 it calls
     * Build.getSerial, which needs READ_PHONE_STATE. From 29 on it keeps "unknown" without asking
     * the system.
     */
    @SuppressLint("MissingPermission")
    private static String readSerial(Context context) {
        if (!canCollectDeviceInfo(context)) {
            PandoraLog.logCall("DeviceInfoManager", "getSerial ", null, "serial", "", true);
            return "";
        }
        // "unknown" is kept when Build.getSerial throws SecurityException or on API 29 and above.
        String result = "unknown";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result = Build.SERIAL;
            PandoraLog.logCall("DeviceInfoManager", "getSerial ", new Throwable(), "serial", result, false);
        } else if (Build.VERSION.SDK_INT <= 28) {
            if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                // A missing permission returns "" before the cache write, so the read is retried
                // on a later call. This differs from the "unknown" outcomes, which are cached.
                return "";
            }
            try {
                result = Build.getSerial();
                PandoraLog.logCall("DeviceInfoManager", "getSerial ", new Throwable(), "serial", result, false);
            } catch (SecurityException e) {
                PandoraLog.logError("DeviceInfoManager", "getSerial exception is ", e);
            }
        } else {
            PandoraLog.logCall("DeviceInfoManager", "getSerial ", null, "serial", "unknown", true);
        }
        // Caching "unknown" means later getSerial calls return it from the field or cache without
        // checking the API level or permissions again.
        DeviceInfoCache.put(context, "serial", result);
        return result;
    }
}
