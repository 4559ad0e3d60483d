/*
 * Supplies device identifiers, screen metrics and UI-size settings. Most values are read once,
 * cached in fields, and persisted through PlatformInfoStorage where they are identifiers or UI
 * sizes. Screen and full-screen sizes are computed lazily under a shared lock, with 0 marking a
 * value not yet read, so each getter tries again while the context is missing. IMEI and IMSI come
 * from the store first and fall back to a telephony query that writes any non-empty result back.
 * Four ValueObservers are registered on the UI-size keys at construction and forward valid values
 * to weakly held listener sets; setAppContext must run before the context-based getters can return
 * real data.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.qmethod.protection.c.d_2;
import com.tencent.qqlive.modules.vb.platforminfo.api.CurrentWindowUiSizeListener;
import com.tencent.qqlive.modules.vb.platforminfo.api.SizeType;
import com.tencent.qqlive.modules.vb.platforminfo.api.MaxUiSizeListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 设备信息管理
 */
class DeviceInfoProvider implements PlatformInfoProvider {

    private final static String TAG = "PlatformInfo_DeviceInfo:";

    /**
     * hasPermission checks this only on API 23 and above; the telephony query in
     * updateDeviceIdentifiers runs only when it passes.
     */
    private final static String READ_PHONE_STATE_PERMISSION = "android.permission.READ_PHONE_STATE";

    /**
     * An empty string means not read yet; getDeviceId3 tries again while it stays empty.
     */
    private String deviceId = "";

    /**
     * model and manufacturer are filled on the first getter call; an empty value causes another
     * read on the next call.
     */
    private String model = "";

    private String manufacturer = "";

    /**
     * Stored in portrait terms by updateScreenSize; 0 means not computed. Volatile, so the
     * unlocked first check in the getters sees writes made under the lock.
     */
    private volatile int screenWidth;
    private volatile int screenHeight;

    /**
     * Real display size from getRealMetrics on API 17 and above, stored portrait-oriented like
     * screenWidth; 0 means not computed.
     */
    private volatile int fullScreenWidth;
    private volatile int fullScreenHeight;

    /**
     * Guards the lazy computation of both size pairs, so concurrent first calls do not both
     * recompute.
     */
    private final Object lock = new Object();

    /**
     * Keys are held weakly, so a listener stays in the set only while something else references
     * it. The wrapper synchronizes single operations, but iteration must hold the set's own
     * monitor.
     */
    private final Set<MaxUiSizeListener> maxUiSizeListeners = Collections.newSetFromMap(Collections
            .<MaxUiSizeListener, Boolean>synchronizedMap(new WeakHashMap<MaxUiSizeListener, Boolean>()));
    private final Set<CurrentWindowUiSizeListener> currentWindowUiSizeListeners = Collections
            .newSetFromMap(Collections.synchronizedMap(new WeakHashMap<CurrentWindowUiSizeListener, Boolean>()));

    /**
     * Set by setAppContext; each context-based read logs and returns a fallback while this is
     * null.
     */
    private Context context;
    /**
     * For densityDpi, deviceType and screenLayout, 0 marks an unread value; each getter caches the
     * first non-zero result.
     */
    private int densityDpi = 0;
    private int deviceType = 0;
    private int screenLayout = 0;

    /**
     * Registration succeeds only if PlatformInfoStorage already has a store;
     * PlatformInfoInitializer.init sets one before the manager first builds this provider. Field
     * initialisers run before this body, so none of the observers is null here.
     */
    public DeviceInfoProvider() {
        registerKvObservers();
    }

    /**
     * Ignores null and non-Float values, then passes the float to the max-size listeners.
     */
    private final ValueObserver maxUiSizeEntry = new ValueObserver("vb_platformInfo_max_ui_size") {
        @Override
        public void onValueChanged() {
            if (value == null) {
                return;
            }
            if (!(value instanceof Float)) {
                return;
            }
            float maxUiSize = (float) value;
            notifyMaxUiSize(maxUiSize);
        }
    };

    /**
     * Converts the stored int with SizeType.fromValue and drops any value that maps to null, so
     * listeners only receive a known SizeType.
     */
    private final ValueObserver maxUiSizeTypeEntry = new ValueObserver("vb_platformInfo_max_ui_size_type") {
        @Override
        public void onValueChanged() {
            if (value == null) {
                return;
            }
            if (!(value instanceof Integer)) {
                return;
            }
            int maxUiSizeTypeValue = (int) value;
            SizeType maxUiSizeType = SizeType.fromValue(maxUiSizeTypeValue);
            if (maxUiSizeType == null) {
                return;
            }
            notifyMaxUiSizeType(maxUiSizeType);
        }
    };

    /**
     * Same filtering as maxUiSizeEntry, but forwards to the current-window listeners.
     */
    private ValueObserver currentWindowUiSizeEntry = new ValueObserver("vb_platformInfo_current_window_ui_size") {
        @Override
        public void onValueChanged() {
            if (value == null) {
                return;
            }
            if (!(value instanceof Float)) {
                return;
            }
            float currentWindowUiSize = (float) value;
            notifyCurrentWindowUiSize(currentWindowUiSize);

        }
    };

    /**
     * Same int-to-SizeType filtering as maxUiSizeTypeEntry, delivered to the current-window
     * listeners.
     */
    private final ValueObserver currentWindowUiSizeTypeEntry = new ValueObserver(
            "vb_platformInfo_current_window_ui_size_type") {
        @Override
        public void onValueChanged() {
            if (value == null) {
                return;
            }
            if (!(value instanceof Integer)) {
                return;
            }
            int currentWindowUiSizeTypeValue = (int) value;
            SizeType currentWindowUiSizeType = SizeType.fromValue(currentWindowUiSizeTypeValue);
            if (currentWindowUiSizeType == null) {
                return;
            }
            notifyCurrentWindowUiSizeType(currentWindowUiSizeType);
        }
    };

    /**
     * Holds both results of one telephony query, so getImei and getImsi can each take their own
     * field.
     */
    private static class DeviceIds {
        public String imei;
        public String imsi;

        public DeviceIds(String imei, String imsi) {
            this.imei = imei;
            this.imsi = imsi;
        }
    }

    /**
     * 从本地读取缓存好的IMSI
     */
    private String readCachedImsi() {
        // Gives an empty string on a miss or when no store is set, which makes getImsi query the
        // device.
        return PlatformInfoStorage.readString("vb_platformInfo_imsi", "");
    }

    /**
     * 更新屏幕宽高
     */
    private void updateScreenSize() {
        // Leaves both sizes at 0, so the getters try again on the next call.
        if (context == null) {
            PlatformInfoLogger.logError(TAG, "getScreenSize() mAppContext is null cancel");
            return;
        }

        Resources resources = context.getResources();
        int orientation = resources.getConfiguration().orientation;
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;

        // Normalises to portrait. For example, a 2340x1080 landscape reading is stored as width
        // 1080 and height 2340; an undefined orientation stores the smaller side as the width.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setScreenSize(width, height);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setScreenSize(height, width);
        } else {
            setScreenSize(Math.min(width, height), Math.max(width, height));
        }

        // Logs the raw metrics, not the normalised values.
        PlatformInfoLogger.logInfo(TAG, "getScreenSize() screenWidth " + width + " screenHeight " + height);
    }

    private void notifyCurrentWindowUiSize(float currentWindowUiSize) {
        // Holds the set's monitor while iterating, as the synchronized wrapper requires; listener
        // callbacks run under that lock on the thread that calls onValueChanged.
        synchronized (currentWindowUiSizeListeners) {
            for (CurrentWindowUiSizeListener listener : currentWindowUiSizeListeners) {
                listener.onCurrentWindowUiSizeChanged(currentWindowUiSize);
            }
        }
    }

    private void notifyCurrentWindowUiSizeType(SizeType currentWindowUiSizeType) {
        synchronized (currentWindowUiSizeListeners) {
            for (CurrentWindowUiSizeListener listener : currentWindowUiSizeListeners) {
                listener.onCurrentWindowUiSizeTypeChanged(currentWindowUiSizeType);
            }
        }

    }

    private void notifyMaxUiSize(float maxUiSizeType) {
        // Passes the value to each listener still present in the weak set.
        for (MaxUiSizeListener listener : maxUiSizeListeners) {
            listener.onMaxUiSizeChanged(maxUiSizeType);
        }
    }

    private void notifyMaxUiSizeType(SizeType maxUiSizeType) {
        for (MaxUiSizeListener listener : maxUiSizeListeners) {
            listener.onMaxUiSizeTypeChanged(maxUiSizeType);
        }
    }

    /**
     * Binds the four observers to the same keys that the store* methods write.
     */
    private void registerKvObservers() {
        PlatformInfoStorage.registerObserver(maxUiSizeEntry);
        PlatformInfoStorage.registerObserver(maxUiSizeTypeEntry);
        PlatformInfoStorage.registerObserver(currentWindowUiSizeEntry);
        PlatformInfoStorage.registerObserver(currentWindowUiSizeTypeEntry);
    }

    /**
     * Queries the telephony service for both identifiers at once and persists any non-empty value,
     * so later getImei and getImsi calls are served from the cache. Without a context, both come
     * back empty and nothing is written.
     */
    private DeviceIds updateDeviceIdentifiers() {
        if (context == null) {
            PlatformInfoLogger.logError(TAG, "updateDeviceIMESAndIMSI() mAppContext is null cancel");
            return new DeviceIds("", "");
        }

        String imei = null;
        String imsi = null;
        // Any Throwable from the permission check or the query is logged and leaves both values
        // null; the null checks below turn them into empty strings.
        try {
            if (hasPermission(context, READ_PHONE_STATE_PERMISSION)) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    // Which call is used depends on whether the device runs API 26 or later; the
                    // result is taken as the IMEI.
                    imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? d_2.c(manager) : d_2.a(manager);
                    imsi = d_2.j(manager);
                }
            }
        } catch (final Throwable error) {
            PlatformInfoLogger.logInfo(TAG, "updateDeviceIMESAndIMSI() error " + error.getMessage());
        }

        // Null becomes an empty string, so callers never receive null from this path.
        if (imei == null) {
            imei = "";
        }

        if (imsi == null) {
            imsi = "";
        }

        // Empty values are not persisted, so a miss is not cached and the next getter call queries
        // the device again.
        if (!TextUtils.isEmpty(imei)) {
            PlatformInfoStorage.writeString("vb_platformInfo_imei", imei, true);
        }

        if (!TextUtils.isEmpty(imsi)) {
            PlatformInfoStorage.writeString("vb_platformInfo_imsi", imsi, true);
        }

        return new DeviceIds(imei ,imsi);
    }

    private void setRealScreenSize(int realWidth, int realHeight) {
        fullScreenWidth = realWidth;
        fullScreenHeight = realHeight;
    }

    private void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Returns the configuration's screen-size bits (screenLayout masked with
     * SCREENLAYOUT_SIZE_MASK), cached after the first non-zero read. Missing resources or
     * configuration, or any error, give SCREENLAYOUT_SIZE_NORMAL without caching. A masked value
     * of 0 is returned as it is and read again next time.
     */
    @SuppressWarnings("ResourceType")

    private int getDeviceScreenLayout2() {
        // Returns 0 rather than NORMAL, so getDeviceType2 falls back to 1 and does not cache it.
        if (context == null) {
            PlatformInfoLogger.logError(TAG, "getDeviceScreenLayout() mAppContext is null cancel");
            return 0;
        }

        try {
            if (screenLayout == 0) {
                Configuration configuration;
                Resources resources = context.getResources();
                if (resources == null || (configuration = resources.getConfiguration()) == null) {
                    return Configuration.SCREENLAYOUT_SIZE_NORMAL;
                }
                screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            }
            PlatformInfoLogger.logInfo(TAG, "getDeviceScreenLayout() screenLayout is " + screenLayout);
            return screenLayout;
        } catch (final Throwable error) {
            return Configuration.SCREENLAYOUT_SIZE_NORMAL;
        }
    }

    /**
     * Reads the full physical display size, including areas such as system bars that
     * getDisplayMetrics can leave out, and stores it portrait-normalised as updateScreenSize does.
     */
    private void updateRealScreenSize() {

        // getRealMetrics needs API 17, so older devices copy the app-window size instead; if that
        // is still 0, the getters try again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            updateScreenSize();
            fullScreenWidth = screenWidth;
            fullScreenHeight = screenHeight;
            return;
        }

        if (context == null) {
            PlatformInfoLogger.logError(TAG, "getScreenSize() mAppContext is null cancel");
            return;
        }

        Resources resources = context.getResources();
        int orientation = resources.getConfiguration().orientation;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics fills metrics in place with the display's full pixel size.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Same portrait normalisation as updateScreenSize.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRealScreenSize(width, height);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRealScreenSize(height, width);
        } else {
            setRealScreenSize(Math.min(width, height), Math.max(width, height));
        }

        PlatformInfoLogger.logInfo(TAG, "getRealScreenSize() screenWidth " + width + " screenHeight " + height);
    }

    private String readCachedImei() {
        return PlatformInfoStorage.readString("vb_platformInfo_imei", "");
    }

    /**
     * Returns 0 when the key is absent or no store is set.
     */
    public float getMaxUiSize() {
        return PlatformInfoStorage.readFloat("vb_platformInfo_max_ui_size", 0);
    }

    /**
     * Gives whatever SizeType.fromValue returns for the stored int, or for 0 when nothing is
     * stored.
     */
    public SizeType getMaxUiSizeType2() {
        int value = PlatformInfoStorage.readInt("vb_platformInfo_max_ui_size_type", 0);
        return SizeType.fromValue(value);
    }

    /**
     * Double-checked lazy read. The unlocked check skips locking once a value is cached, and the
     * locked recheck stops two threads from both recomputing. Computing the height also fills
     * screenWidth, because updateScreenSize sets both.
     */
    @Override
    public int getScreenHeight() {
        if (screenHeight == 0) {
            synchronized (lock) {
                if (screenHeight == 0) {
                    updateScreenSize();
                }
            }
        }
        return screenHeight;
    }

    /**
     * Uses the persisted value first; only a missing or empty cache triggers a device query.
     */
    @Override
    public String getImsi() {
        String imsi = readCachedImsi();
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }
        return updateDeviceIdentifiers().imsi;
    }

    /**
     * Copies Build.MANUFACTURER once; an empty constant is copied again on each call.
     */
    @Override
    public String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            synchronized (this) {
                manufacturer = Build.MANUFACTURER;
            }
        }
        return manufacturer;
    }

    /**
     * Returns the raw stored int with default 0; getMaxUiSizeType2 gives the SizeType form.
     */
    @Override
    public int getMaxUiSizeType() {
        return PlatformInfoStorage.readInt("vb_platformInfo_max_ui_size_type", 0);
    }

    @Override
    public String getImei() {
        String imei = readCachedImei();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return updateDeviceIdentifiers().imei;
    }

    @Override
    public int getCurrentWindowUiSizeType() {
        return PlatformInfoStorage.readInt("vb_platformInfo_current_window_ui_size_type", 0);
    }

    /**
     * Caches the first successful read in deviceId; if the read throws or yields an empty value,
     * the next call tries again. A null context or content resolver returns an empty string and
     * leaves the cache untouched.
     */
    @Override
    public String getDeviceId3() {
        if (context == null) {
            PlatformInfoLogger.logError(TAG, "getDeviceId() mAppContext is null cancel");
            return "";
        }

        if (context.getContentResolver() == null) {
            PlatformInfoLogger.logError(TAG, "getDeviceId() mAppContext.getContentResolver() return null cancel");
            return "";
        }

        if (TextUtils.isEmpty(deviceId)) {
            try {
                synchronized (this) {
                    deviceId = d_2.i(context.getContentResolver(), "android_id");
                }
            } catch (final Exception error) {
                PlatformInfoLogger.logInfo(TAG, "getDeviceId() error " + error.getMessage());
            }
        }
        return deviceId;
    }

    /**
     * Same double-checked pattern as getScreenHeight, sharing the same lock; one update fills both
     * fields.
     */
    @Override
    public int getScreenWidth() {
        if (screenWidth == 0) {
            synchronized (lock) {
                if (screenWidth == 0) {
                    updateScreenSize();
                }
            }
        }
        return screenWidth;
    }

    /**
     * Caches the value from d_2.e(); an empty result is fetched again on the next call.
     */
    @Override
    public String getModel() {
        if (TextUtils.isEmpty(model)) {
            synchronized (this) {
                model = d_2.e();
            }
        }
        return model;
    }

    /**
     * Reads densityDpi from the display metrics once; the 0 returned for a null context is not
     * cached.
     */
    @Override
    public int getDensityDpi2() {
        if (context == null) {
            PlatformInfoLogger.logError(TAG, "getDensityDpi() but mAppContext is null return 0");
            return 0;
        }

        if (densityDpi == 0) {
            synchronized (this) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                densityDpi = metrics.densityDpi;
            }
        }

        return densityDpi;
    }

    /**
     * Maps the screen-size class to 2 for LARGE and above, and to 1 otherwise. For example, XLARGE
     * (4) >= LARGE (3) gives 2, while NORMAL (2) gives 1. Only the first non-zero answer is
     * cached.
     */
    @Override
    public int getDeviceType2() {
        // If context is null, the screen layout comes back as 0, so 1 is returned without being
        // cached.
        if (deviceType == 0) {
            int screenLayout = getDeviceScreenLayout2();
            if (screenLayout == 0) {
                return 1;
            }
            // Masking again changes nothing, since getDeviceScreenLayout2 already returns only the
            // size bits.
            boolean isPad = ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
            PlatformInfoLogger.logInfo(TAG, "getDeviceType() isPad " + isPad + " Configuration.SCREENLAYOUT_SIZE_LARGE " +
                    Configuration.SCREENLAYOUT_SIZE_LARGE);
            synchronized (this) {
                // 2 平板，1 手机
                deviceType = (isPad ? 2 : 1);
            }
        }
        return deviceType;
    }

    /**
     * Stores the context for all later lookups; PlatformInfoInitializer passes the application
     * context. Values that are already cached are not refreshed.
     */
    @Override
    public void setAppContext(Context context) {
        this.context = context;
    }

    /**
     * Below API 23, permissions are granted at install time, so this returns true without
     * checking. Otherwise it checks the permission for this process's pid and uid. A null context,
     * an empty name or any exception gives false.
     */
    public boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean hasPermission = false;
        if (context != null && !TextUtils.isEmpty(permission)) {
            try {
                int ret = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
                if (ret == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
            } catch (final Exception error) {
                PlatformInfoLogger.logError(TAG, "checkPermission() error " + error.getMessage());
            }
        }
        return hasPermission;
    }

    /**
     * Writes with commit set to true under the key that currentWindowUiSizeEntry observes.
     */
    @Override
    public void storeCurrentWindowUiSize(float currentWindowUiSize) {
        PlatformInfoStorage.writeFloat("vb_platformInfo_current_window_ui_size", currentWindowUiSize, true);
        PlatformInfoLogger.logInfo(TAG, "storeChannelId() new currentWindowUiSize is " + currentWindowUiSize);

    }

    /**
     * A null type is ignored; otherwise its int value is stored, which is the form
     * getCurrentWindowUiSizeType reads back.
     */
    @Override
    public void storeCurrentWindowUiSizeType(SizeType currentWindowUiSizeType) {
        if (currentWindowUiSizeType == null) {
            return;
        }
        PlatformInfoStorage.writeInt("vb_platformInfo_current_window_ui_size_type", currentWindowUiSizeType.getValue(),
                true);
        PlatformInfoLogger.logInfo(TAG, "storeCurrentWindowUiSizeType() new currentWindowUiSizeType is " + currentWindowUiSizeType);

    }

    /**
     * Writes under the key that maxUiSizeEntry observes.
     */
    @Override
    public void storeMaxUiSize(float maxUiSize) {
        PlatformInfoStorage.writeFloat("vb_platformInfo_max_ui_size", maxUiSize, true);
        PlatformInfoLogger.logInfo(TAG, "storeMaxUiSize() new maxUiSize is " + maxUiSize);

    }

    /**
     * A null type is ignored; the stored int is what getMaxUiSizeType and maxUiSizeTypeEntry read.
     */
    @Override
    public void storeMaxUiSizeType(SizeType maxUiSizeType) {
        if (maxUiSizeType == null) {
            return;
        }
        PlatformInfoStorage.writeInt("vb_platformInfo_max_ui_size_type", maxUiSizeType.getValue(), true);
        PlatformInfoLogger.logInfo(TAG, "storeMaxUiSizeType() new maxUiSizeType is " + maxUiSizeType);

    }

    /**
     * Returns 0 when the key is unset or no store is set.
     */
    public float getCurrentWindowUiSize() {
        return PlatformInfoStorage.readFloat("vb_platformInfo_current_window_ui_size", 0);
    }

    /**
     * Calling this triggers every lazy read, including a telephony query and identifier writes
     * when IMEI or IMSI are not cached yet.
     */
    @Override
    public String toString() {
        return "IMEI=" + getImei() +
                "\n IMSI=" + getImsi() +
                "\n DeviceId=" + getDeviceId3() +
                "\n Model=" + getModel() +
                "\n DeviceType=" + getDeviceType2() +
                "\n Manufacturer=" + getManufacturer() +
                "\n DensityDpi=" + getDensityDpi2() +
                "\n ScreenWidth=" + getScreenWidth() +
                "\n ScreenHeight=" + getScreenHeight() +
                "\n FullScreenWidth=" + getFullScreenWidth() +
                "\n FullScreenHeight=" + getFullScreenHeight() +
                "\n MaxUiSize=" + getMaxUiSize() +
                "\n CurrentWindowUiSize=" + getCurrentWindowUiSize() +
                "\n MaxUiSizeByUiSizeType=" + getMaxUiSizeType() +
                "\n CurrentWindowUiSizeByUiSizeType=" + getCurrentWindowUiSizeType() +
                "\n MaxUiSizeByUiSizeType=" + getMaxUiSizeType2() +
                "\n CurrentWindowUiSizeByUiSizeType=" + getCurrentWindowUiSizeTypeValue();
    }

    /**
     * SizeType form of getCurrentWindowUiSizeType, converted through SizeType.fromValue.
     */
    public SizeType getCurrentWindowUiSizeTypeValue() {
        int value = PlatformInfoStorage.readInt("vb_platformInfo_current_window_ui_size_type", 0);
        return SizeType.fromValue(value);
    }

    /**
     * Lazy and double-checked on lock, like getScreenHeight; one updateRealScreenSize call fills
     * both full-screen fields.
     */
    public int getFullScreenHeight() {
        if (fullScreenHeight == 0) {
            synchronized (lock) {
                if (fullScreenHeight == 0) {
                    updateRealScreenSize();
                }
            }
        }
        return fullScreenHeight;

    }

    /**
     * Same as getFullScreenHeight; whichever is called first computes both values.
     */
    public int getFullScreenWidth() {
        if (fullScreenWidth == 0) {
            synchronized (lock) {
                if (fullScreenWidth == 0) {
                    updateRealScreenSize();
                }
            }
        }
        return fullScreenWidth;
    }
}
