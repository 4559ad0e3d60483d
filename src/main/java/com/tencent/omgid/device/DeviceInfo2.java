/*
 * Gathers device, telephony, network, storage and hardware facts through static methods. Each
 * method reads one source: Build fields, system services, system properties, or files under /proc
 * and /sys. Several readers cache their first non-empty answer in a static volatile field and
 * return it on later calls, so a value that was empty because a permission was missing is looked
 * up again next time. Failures are mostly caught, logged through Logger2 and turned into an empty
 * string, zero or -1. getDeviceId, getScreenResolution and getMaxCpuFreq build their results from
 * other readers here rather than reading a source themselves.
 */
package com.tencent.omgid.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Locale;

import org.json.JSONObject;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.request.ErrorReportRequest;
import com.tencent.omgid.request.UploadExecutor;
import com.tencent.qmethod.protection.c.d_2;
import com.tencent.qmethod.protection.c.f_2;
import com.tencent.qmethod.protection.c.g_2;

public class DeviceInfo2 {
    /**
     * Cache for getWifiMac; the empty string means not yet found, so every call while it stays
     * empty goes back to WifiManager.
     */
    static volatile String wifiMac = "";
    /**
     * getImei returns this value directly whenever it is non-empty, before any permission check or
     * telephony call.
     */
    private static volatile String imei = "";
    /**
     * Cache for getMacAddress, filled from the network interface reader on API 23 and later and
     * from getWifiMac before that.
     */
    private static volatile String macAddress = "";
    /**
     * Pixel sizes cached by getScreenWidth and getScreenHeight; 0 means unknown and makes the next
     * call read the display metrics again.
     */
    static volatile int screenWidth = 0;
    static volatile int screenHeight = 0;
    /**
     * Cached result of getTotalMemoryBytes; -1 marks it unread, and any positive value, including
     * the fallback 1, is reused by later calls.
     */
    private static volatile long totalMemoryBytes = -1;
    /**
     * Reflected SystemProperties.get(String, String), looked up once by getWifiInterfaceName and
     * reused on every later call.
     */
    static volatile Method systemPropertyGetter = null;
    /**
     * Caches for the telephony and settings readers below; null or empty means the value is looked
     * up again on the next call.
     */
    static volatile String simNumber = null;
    static String androidId = null;
    static volatile String imsi = null;
    static volatile String phoneNumber = null;

    /**
     * 获取蓝牙MAC地址
     *
     * @param context
     * @return 蓝牙MAC地址
     */
    public static String getBluetoothMac(final Context context) {
        // Both branches need the BLUETOOTH permission and an enabled adapter, otherwise they
        // return empty. Below API 21 the adapter's own getAddress is returned. From API 21 the
        // adapter's private mService field is read by reflection and its getAddress method
        // invoked, and a result that is not a String gives null. Any throwable, such as a missing
        // field or method, is logged, submitted to UploadExecutor as error 816 and yields the
        // empty string.
        try {
            if (Build.VERSION.SDK_INT < 21) {
                if (!CommonUtils.hasPermission(context, "android.permission.BLUETOOTH")) {
                    return "";
                }
                final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (!adapter.isEnabled()) {
                    return "";
                }
                return adapter.getAddress();
            } else {
                // 通过反射读取适配器内部服务的地址
                if (!CommonUtils.hasPermission(context, "android.permission.BLUETOOTH")) {
                    return "";
                }
                final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null && adapter.isEnabled()) {
                    Field mServiceField = adapter.getClass().getDeclaredField("mService");
                    mServiceField.setAccessible(true);
                    Object bluetoothManagerService = mServiceField.get(adapter);
                    if (bluetoothManagerService == null) {
                        Logger2.warn("couldn't find bluetoothManagerService");
                        return "";
                    }
                    Method getAddress = bluetoothManagerService.getClass().getMethod("getAddress");
                    Object address = getAddress.invoke(bluetoothManagerService);
                    return (address != null && address instanceof String) ? (String) address : null;
                } else {
                    return "";
                }
            }

        } catch (Throwable e) {
            Logger2.warnWithError("getBluetoothMac", e);
            OmgIdException exception = new OmgIdException(816, "getBluetoothMac " + e.toString());
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.ERROR));
            return "";
        }
    }

    /**
     * Returns 1 only when the telephony service exists and reports roaming; a missing service or
     * any throwable gives 0.
     */
    public static int getRoaming(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.isNetworkRoaming()) {
                return 1;
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getIsRoaming", e);
        }
        return 0;
    }

    /**
     * Returns the telephony manager's network operator code, or empty when the service is missing
     * or the call throws.
     */
    public static String getNetworkOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getNetworkOperator();
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getCurrentNetworkOperator", e);
        }
        return "";
    }

    /**
     * Same pattern as getNetworkOperator, but returns the operator's display name.
     */
    public static String getNetworkOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getNetworkOperatorName();
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getCurrentNetworkOperatorName", e);
        }
        return "";
    }

    /**
     * Returns the TelephonyManager network type constant, falling back to 0 when the service is
     * missing or the call throws.
     */
    public static int getNetworkType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getNetworkType();
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getCurrentNetworkOperatorName", e);
        }
        return 0;
    }

    /***
     * 获取meid
     * @return 返回meid值
     */
    public static String getMeid(Context context) {
        // Chooses a reader by Build.MANUFACTURER, compared case-insensitively. The first name
        // reads a system property, and the next three use vendor telephony classes through
        // reflection. Any other manufacturer, an empty manufacturer or API below 21 gives the
        // empty string, as does any Exception thrown by the reflective readers.
        String manufacturer = android.os.Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return "";
        }
        if (Build.VERSION.SDK_INT < 21) {
            return "";
        }
        try {
            if (manufacturer.equalsIgnoreCase("xiaomi")) {
                return CommonUtils.getSystemProperty("persist.radio.meid", "");
            } else if (manufacturer.equalsIgnoreCase("huawei")) {
                return getHuaweiMeid();
            } else if (manufacturer.equalsIgnoreCase("vivo")) {
                return getVivoMeid(context);
            } else if (manufacturer.equalsIgnoreCase("oppo")) {
                return getOppoMeid(context);
            }
        } catch (Exception e) {
            Logger2.warnWithError("getMeid", e);
        }
        return "";
    }

    /**
     * Reads the ro.board.platform system property, empty when unset; the context argument is not
     * used.
     */
    public static String getBoardPlatform(Context context) {
        return CommonUtils.getSystemProperty("ro.board.platform", "");
    }

    public static String getRecoveryId(Context context) {
        // ro.recovery_id is tried first and ro.expect.recovery_id only when it is empty, so the
        // first property wins when both are set.
        String recoveryId = CommonUtils.getSystemProperty("ro.recovery_id", "");
        if (TextUtils.isEmpty(recoveryId)) {
            recoveryId = CommonUtils.getSystemProperty("ro.expect.recovery_id", "");
        }
        return recoveryId;
    }

    /**
     * 获取手机内存
     *
     * @param context
     * @return 单位kb
     */
    @SuppressLint("NewApi")
    public static String getTotalMemory(Context context) {
        // From API 16 the value is ActivityManager.MemoryInfo.totalMem divided by 1024, so
        // 4294967296 bytes gives "4194304". Earlier releases fall back to readProcFileValue on
        // /proc/meminfo with item MemTotal and an empty default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return String.valueOf(memoryInfo.totalMem / 1024);
        } else {
            return readProcFileValue("/proc/meminfo", "MemTotal", "");
        }
    }

    /**
     * 由IMEI、MAC地址和ANDROID_ID组合成设备ID
     *
     * @param context
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        // Joins three readers with underscores, and an unavailable part stays as an empty segment.
        // With no IMEI and no MAC, the result is two underscores followed by the Android ID.
        return getImei(context) + "_" + getMacAddress(context) + "_" + getAndroidId(context);
    }

    private static String getWifiMac(final Context context) {
        // A cached non-empty value skips the permission check and the service lookup.
        if (!TextUtils.isEmpty(wifiMac)) {
            return wifiMac;
        }

        if (context == null) {
            return "";
        }

        try {
            if (!CommonUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                return "";
            }

            // The connection info and its address come from f_2.a and g_2.c. A null address is
            // stored as empty so the cache check above retries on the next call.
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (null != wifiMgr) {
                WifiInfo info = f_2.a(wifiMgr);
                if (null != info) {
                    wifiMac = g_2.c(info);
                    if (wifiMac == null) {
                        wifiMac = "";
                    }
                    return wifiMac;
                }
            }
        } catch (Throwable thr) {
            // Any throwable, not only a permission problem, lands here and gives the empty string.
            Logger2.debug("Could not get permission of android.permission.ACCESS_WIFI_STATE");
        }
        return "";
    }

    private static String getOppoMeid(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Continues only when the package manager reports one of two dual-SIM system features;
        // otherwise returns empty before any reflection.
        PackageManager pm = context.getPackageManager();
        boolean mtk = pm.hasSystemFeature("mtk.gemini.support");
        boolean qc = pm.hasSystemFeature("oppo.qualcomm.gemini.support");//高通双卡

        if (!mtk && !qc) {
            return "";
        }

        // Loads a vendor telephony class by name, gets its default instance for this context and
        // asks slot 0 first. Slot 1 is asked only when slot 0 yields null or empty. Reflection
        // failures propagate to getMeid, which catches them.
        Class c = Class.forName("android.telephony.ColorOSTelephonyManager");
        Method getDefault = c.getMethod("getDefault", Context.class);
        Object obj = getDefault.invoke(null, context);

        Method colorGetMeid = c.getMethod("colorGetMeid", int.class);
        String meid = (String) colorGetMeid.invoke(obj, 0);
        if (TextUtils.isEmpty(meid)) {
            meid = (String) colorGetMeid.invoke(obj, 1);
        }

        return meid;
    }

    private static String getVivoMeid(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Gets the vendor telephony object from a static factory on one class and calls getMeid
        // declared on a second class. A non-String result fails the cast with ClassCastException,
        // which getMeid also catches.
        Class<?> ftTelephonyAdapterClass = Class.forName("android.telephony.FtTelephonyAdapter");
        Method getFtTelephonyMethod = ftTelephonyAdapterClass.getMethod("getFtTelephony", Context.class);
        Object vivoFtTelephony = getFtTelephonyMethod.invoke(null, context);

        Class<?> ftTelephonyClass = Class.forName("android.telephony.FtTelephony");
        Method getMeidMethod = ftTelephonyClass.getMethod("getMeid");
        return (String)  getMeidMethod.invoke(vivoFtTelephony);
    }

    /**
     * 当前系统的版本号
     *
     * @return OS版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 返回sim卡状态
     *
     * @param simNumber 卡槽序号，0为第一张卡
     * @return sim卡状态
     */
    public static String getSimState(int simNumber) {
        // gsm.sim.state holds one comma-separated state per slot, and "ABSENT,ABSENT" is the
        // default when the property is unset. Slot 0 gets the text before the first comma and any
        // other slot number gets everything after it, so "READY,ABSENT" gives READY for 0 and
        // ABSENT for 1.
        String simState = CommonUtils.getSystemProperty("gsm.sim.state", "ABSENT,ABSENT");
        Logger2.debug("simState = " + simState);
        if (TextUtils.isEmpty(simState)) {
            return "UNKNOWN";   // 默认返回未知
        }
        // Without a comma only slot 0 has a value, and every other slot is reported as UNKNOWN.
        final int firstPos = simState.indexOf(",");
        if (firstPos == -1) {
            if (simNumber == 0) {
                return simState;
            }
            return "UNKNOWN";
        }
        try {
            if (simNumber == 0) {
                return simState.substring(0, firstPos);
            }
            return simState.substring(firstPos + 1);
        } catch (Exception e) {
            Logger2.warnWithError("getSim1State", e);
        }
        // Reached only when the substring call throws.
        return "ABSENT";
    }

    public static String getMacAddress(Context context) {
        // Returns the cached value when non-empty. Otherwise it reads the Wi-Fi network interface
        // directly from API 23, asks WifiManager below that, and stores whatever comes back,
        // including empty.
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        if (isAndroidM()) {
            macAddress = getWlanMacAddress();
        } else {
            macAddress = getWifiMac(context);
        }

        return macAddress;
    }

    /**
     * Scans /proc/cpuinfo for the first line whose key, before a colon and whitespace, starts with
     * spec (ignoring case) and returns the text after it; "cpu MHz : 1800" gives "1800" for spec
     * "cpu MHz". A matching line without that separator throws on array[1], and the catch then
     * logs and returns the empty string.
     */
    private static final String readCpuInfo(String spec) {
        String ret = "";
        BufferedReader localBufferedReader = null;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            localBufferedReader = new BufferedReader(fr);
            String text;
            while ((text = localBufferedReader.readLine()) != null) {
                String[] array = text.split(":\\s+", 2);
                if (array != null) {
                    if (array[0].trim().toLowerCase(Locale.CHINA).startsWith(spec.toLowerCase(Locale.CHINA))) {
                        ret = array[1];
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error("parseCpuInfoFile", e);
        } finally {
            CommonUtils.close(localBufferedReader);
        }
        return ret;
    }

    /**
     * Splits each line on whitespace and returns the second token of the first line whose first
     * token equals item, ignoring case; a line "btime 12345" with item btime gives "12345". A
     * missing item, an empty token, or a read failure returns def.
     */
    private static String readProcFileValue(String path, String item, String def) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path), 8192);
            String str;
            while ((str = br.readLine()) != null) {
                String[] arrayOfString = str.split("\\s+");
                if (arrayOfString != null && arrayOfString.length >= 2 && arrayOfString[0] != null) {
                    if (arrayOfString[0].trim().equalsIgnoreCase(item)) {
                        String ret = arrayOfString[1];
                        if (TextUtils.isEmpty(ret)) {
                           break;
                        } else {
                            return ret;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.warnWithError("getMeid", e);
        } finally {
            CommonUtils.close(br);
        }
        return def;
    }

    /**
     * For each core index below getCpuCoreCount, reads cpuinfo_max_freq from sysfs when type is 1
     * and cpuinfo_min_freq for any other type. For type 1 the largest value is kept, starting from
     * 0. The final figure is multiplied by 1000, so a core reporting 1800000 gives 1800000000.
     * Missing or unreadable files are skipped, and a non-numeric line is logged and skipped.
     */
    private static int getCpuFreq(final int type) {
        BufferedReader reader = null;
        int freqValue = 0;
        int coreCount = getCpuCoreCount();
        for (int i = 0; i < coreCount; ++i) {
            try {
                File file = new File("/sys/devices/system/cpu/cpu" + i + (type == 1 ? "/cpufreq/cpuinfo_max_freq" : "/cpufreq/cpuinfo_min_freq"));
                if (file.exists() && file.canRead()) {
                    FileReader fileReader = new FileReader(file);
                    reader = new BufferedReader(fileReader);
                    String value = reader.readLine();
                    if (!TextUtils.isEmpty(value)) {
                        value = value.trim();
                        if (value.length() > 0) {
                            int i2 = Integer.valueOf(value).intValue();
                            if (type == 1 && i2 > freqValue) {
                                freqValue = i2;
                            }
                            if (type == 2 && i2 < freqValue) {
                                freqValue = i2;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error("getCpuFreq", e);
            } finally {
                CommonUtils.close(reader);
            }
        }
        freqValue *= 1000;
        return freqValue;
    }

    /**
     * With READ_PHONE_STATE, returns the non-null value from d_2.a on the telephony manager
     * without writing it to the field. No permission, a null result or any throwable gives empty.
     */
    public static String getImei(Context context) {
        try {
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }

            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = d_2.a(tm);
                if (imei != null) {
                    return imei;
                }
            } else {
                Logger2.debug("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getImei", e);
        }
        return "";
    }

    /**
     * True from API 23; this decides which reader getMacAddress uses.
     */
    public static boolean isAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * Reads the wifi.interface system property through the cached reflective getter, passing wlan0
     * as the default for an unset property; reflection failures are swallowed.
     */
    static String getWifiInterfaceName() {
        // fallback when the property cannot be read
        String interfaceName = "wlan0";

        try {
            if (systemPropertyGetter == null) {
                Class SystemProperties = Class.forName("android.os.SystemProperties");
                systemPropertyGetter = SystemProperties.getMethod("get", String.class, String.class);
            }
            interfaceName = (String) systemPropertyGetter.invoke(null, "wifi.interface", "wlan0");
        } catch (Throwable ignore) {
        }

        return interfaceName;
    }

    /**
     * A non-empty cached value is returned first and a null context gives empty. With
     * READ_PHONE_STATE, the d_2.h result is stored with null turned into empty.
     */
    public static String getSimNumber(Context context) {
        if (!TextUtils.isEmpty(simNumber)) {
            return simNumber;
        }

        if (context == null) {
            return "";
        }

        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    simNumber = d_2.h(tm);
                    if (simNumber == null) {
                        simNumber = "";
                    }
                    return simNumber;
                }
            } else {
                Logger2.debug("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable thr) {
            Logger2.warnWithError("getSimNumber", thr);
        }
        return "";
    }

    @SuppressLint("NewApi")
    public static String getRomMemory() {
        // Reports the data partition as available/total in units of 1000000 bytes. For example,
        // 8000000 free and 16000000 total blocks of 4096 bytes give "32768/65536". Before API 18
        // the int getters widen into the long locals, so the products are computed in long.
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long totalBlocks;
            long availableBlocks;

            // SDK18版本以上才有这些获取方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                totalBlocks = stat.getBlockCountLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
                availableBlocks = (long) stat.getAvailableBlocks();
            }
            long total = totalBlocks * blockSize / 1000000L;
            long available = availableBlocks * blockSize / 1000000L;
            return String.valueOf(available) + "/" + String.valueOf(total);
        } catch (Throwable e) {
            // Failures are logged and reported as error 816 using the shared OmgidManager context,
            // then fall through to empty.
            Logger2.warnWithError("getRomMemroy", e);

            OmgIdException exception = new OmgIdException(816, "getRomMemroy " + e.toString());
            exception.setSourceError(e);
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(), exception, CheckResult.ERROR));
        }

        return "";
    }

    /**
     * A non-empty cached number returns at once. Otherwise it needs a context and
     * READ_PHONE_STATE, stores the d_2.d result with null mapped to empty, and returns it. No
     * telephony service, no permission or any throwable returns empty without changing the cache.
     */
    public static String getPhoneNumber(Context context) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }

        if (context == null) {
            return "";
        }

        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    phoneNumber = d_2.d(tm);
                    if (phoneNumber == null) {
                        phoneNumber = "";
                    }
                    return phoneNumber;
                }
            } else {
                Logger2.debug("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable thr) {
            Logger2.warnWithError("getPhoneNumber", thr);
        }
        return "";
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(final Context context) {
        // A null context returns 0 before the cache is checked. widthPixels is read from the
        // context's display metrics, and a 0 result, including one set after a throwable, is not
        // treated as cached.
        if (context == null) {
            return 0;
        }
        if (screenWidth != 0) {
            return screenWidth;
        }
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable e) {
            screenWidth = 0;
        }
        return screenWidth;
    }

    public static JSONObject getCpuInfo() {
        // Builds a JSON object with key n for the runtime's processor count and, when found, na
        // for the text after the colon on the first line starting with Processor or model name.
        // The scan stops at the first such line even if it has no value part, and a missing
        // /proc/cpuinfo gives an empty object.
        JSONObject jsonObject = new JSONObject();
        File file = new File("/proc/cpuinfo");
        if (file.exists()) {
            FileReader fileReader = null;
            BufferedReader reader = null;
            try {
                fileReader = new FileReader(file);
                reader = new BufferedReader(fileReader);
                int coreNum = Runtime.getRuntime().availableProcessors();
                String line = null;
                String cpuName = null;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("Processor") || line.startsWith("model name")) {
                        String[] array = line.split(":\\s+", 2);
                        if (array != null && array.length == 2) {
                            cpuName = array[1];
                        }
                        break;
                    }
                }
                jsonObject.put("n", coreNum);
                if (cpuName != null && cpuName.length() > 0) {
                    jsonObject.put("na", cpuName);
                }
            } catch (Throwable e) {
                Logger2.warnWithError("getCpuInfo", e);
            } finally {
                CommonUtils.close(reader);
                CommonUtils.close(fileReader);
            }
        }
        return jsonObject;
    }

    public static int getCpuCoreCount() {
        try {
            // Counts the entries of /sys/devices/system/cpu accepted by CpuDirFilter, falling back
            // to 1 when the listing returns null or throws.
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());

            if (files == null) {
                return 1;
            }
            return files.length;
        } catch (Exception e) {
            Logger2.error("getCpuNumCores", e);
            return 1;
        }
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return 屏幕高度
     */
    public static int getScreenHeight(final Context context) {
        // Mirrors getScreenWidth using heightPixels and the screenHeight cache.
        if (context == null) {
            return 0;
        }
        if (screenHeight != 0) {
            return screenHeight;
        }
        try {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Throwable e) {
            screenHeight = 0;
        }
        return screenHeight;
    }

    /**
     * 获取CPU最大频率
     *
     * @return cpu最大频率
     */
    public static int getMaxCpuFreq() {
        // Uses the sysfs maximum first. Only a 0 result falls back to parsing the cpu MHz field of
        // /proc/cpuinfo as an int, and a parse failure leaves 0.
        int freq = getCpuFreq(1);
        if (freq == 0) {
            try {
                freq = Integer.parseInt(readCpuInfo("cpu MHz"));
            } catch (Exception e) {
                Logger2.error("getMaxCpuFreq", e);
            }
        }

        return freq;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 分辨率
     */
    public static String getScreenResolution(final Context context) {
        // Formats width*height, such as 1080*2340; either part is 0 when the metrics cannot be
        // read.
        if (context == null) {
            return "";
        }
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    /**
     * 获取华为设备的meid
     *
     * @return meid
     */
    public static String getHuaweiMeid() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calls the static getDefault of a vendor telephony class by reflection and then its
        // getMeid. Every reflective failure is thrown to the caller.
        Class<?> hwTelephonyManagerClass = Class.forName("android.telephony.HwTelephonyManager");
        Method methodGetDefault = hwTelephonyManagerClass.getMethod("getDefault");
        Object obj = methodGetDefault.invoke(null);
        Method method = hwTelephonyManagerClass.getMethod("getMeid");
        String meid = (String) method.invoke(obj);
        return meid;
    }

    @SuppressLint("NewApi")
    public static String getExternalStorageInfo(Context context) {
        try {
            // Only mounted external storage with a non-null path produces a value, formatted as
            // available/total in units of 1000000 bytes like getRomMemory. Other states return
            // empty.
            String status = Environment.getExternalStorageState();
            boolean sdCardExist = status != null && status.equals(Environment.MEDIA_MOUNTED);

            if (sdCardExist) {
                // 取得sdcard文件路径
                String filePath = Environment.getExternalStorageDirectory().getPath();
                if (filePath != null) {
                    StatFs statFs = new StatFs(filePath);
                    long totalSize;
                    long availableSize;
                    // JellyBean 以上版本才支持Long类型
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        totalSize = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / (1000 * 1000);
                        availableSize = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / (1000 * 1000);
                    } else {
                        totalSize = ((long) statFs.getBlockCount() * (long) statFs.getBlockSize() / (1000 * 1000));
                        // The int available block count is multiplied by the block size cast to
                        // long, so the product is computed in long.
                        availableSize = (statFs.getAvailableBlocks() * (long) statFs.getBlockSize() / (1000 * 1000));
                    }
                    // 单位是M
                    return String.valueOf(availableSize) + "/" + String.valueOf(totalSize);
                }
            }
        } catch (Throwable e) {
            Logger2.warnWithError("getExternalStorageInfo", e);

            OmgIdException exception = new OmgIdException(816, "getExternalStorageInfo " + e.toString());
            exception.setSourceError(e);
            // Unlike getRomMemory, the error report uses the caller's context.
            UploadExecutor.submit(new ErrorReportRequest(context, exception, CheckResult.ERROR));
        }
        return "";
    }


    public static long getBootTime() {
        try {
            // btime is in seconds and is turned into milliseconds. If btime is not found, the
            // empty default fails to parse, so a missing or unparsable value gives -1.
            Long timeStamp = Long.parseLong(readProcFileValue("/proc/stat", "btime", ""));
            return timeStamp * 1000; // 转化为毫秒
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getAvailableMemory(Context context) {
        // Returns ActivityManager.MemoryInfo.availMem in bytes. Nothing is caught here, so a
        // failing service lookup or call throws to the caller.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public static long getTotalMemoryBytes(Context context) {
        // Parses only the first line of /proc/meminfo, taking its second whitespace-separated
        // token as kB and multiplying by 1024L; 3891234 gives 3984623616. Any failure leaves the
        // starting value 1, which is still stored and, being positive, returned by later calls.
        if (totalMemoryBytes > 0) {
            return totalMemoryBytes;
        }
        long mTotal = 1;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String line = br.readLine();
            if (line != null) {
                String[] array = line.split("\\s+");
                mTotal = Integer.valueOf(array[1]) * 1024L;
            }
            br.close();
        } catch (Exception e) {
        }
        totalMemoryBytes = mTotal;
        return totalMemoryBytes;

    }

    /***
     * Gets Mac address
     */
    private static String getWlanMacAddress() {
        // Looks up the interface named by getWifiInterfaceName and formats the bytes from g_2.b as
        // uppercase two-digit hex pairs joined by colons, so bytes 0x0a and 0xff become 0A:FF. A
        // missing interface, null bytes or any throwable gives empty.
        String strMacAddr = "";
        final String interfaceName = getWifiInterfaceName();
        try {
            final NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            if (networkInterface == null) {
                return "";
            }
            final byte[] macBytes = g_2.b(networkInterface);
            if (macBytes == null) {
                return "";
            }

            StringBuilder stringBuilder = new StringBuilder();

            final int len = macBytes.length;
            for (int i = 0; i < len; i++) {
                final byte b = macBytes[i];
                // Masking with 0xFF maps negative bytes to 0 to 255, so -1 prints as ff rather
                // than ffffffff.
                final String hex = Integer.toHexString(b & 0xFF);
                // Pads single-digit values so that 0x0a becomes 0a rather than a.
                if (hex.length() == 1) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(hex);

                if (i != len - 1) {
                    stringBuilder.append(':');
                }
            }


            strMacAddr = stringBuilder.toString().toUpperCase(Locale.US);
        } catch (Throwable t) {
        }
        return strMacAddr;
    }

    /**
     * 获取ANDROID_ID
     *
     * @param context
     * @return ANDROID_ID
     */
    public static String getAndroidId(final Context context) {
        // Caches the ANDROID_ID setting read through d_2.i. Null results and throwables both store
        // empty, which the check above treats as not cached.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        if (context == null) {
            return "";
        }
        try {
            androidId = d_2.i(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
        } catch (Throwable e) {
            androidId = "";
        }

        return androidId;
    }

    /**
     * Unlike the other telephony readers, an empty d_2.g result is returned without being written
     * to the field; only a non-empty value is cached.
     */
    public static String getImsi(final Context context) {
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }

        try {
            if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String temp = d_2.g(telephonyManager);
                    if (TextUtils.isEmpty(temp)) {
                        return "";
                    }
                    imsi = temp;
                    return imsi;
                }
            } else {
                Logger2.debug("Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable thr) {
            Logger2.warnWithError("getDeviceIMSI", thr);
        }
        return "";
    }

}
