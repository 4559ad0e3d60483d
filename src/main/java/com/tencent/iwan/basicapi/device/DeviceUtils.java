/*
 * Caches device and app facts in static fields and reads the rest from the platform-info service
 * fetched in init. Getters guarded by ready return an empty string until other code sets that
 * flag. init fetches the service and then calls each getter once, so cached values are filled
 * early. Getters that use platformInfoService directly depend on init having run first, because
 * the field starts null.
 */
package com.tencent.iwan.basicapi.device;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.mobileqq.pandora.PandoraUtils;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.utils.LanguageUtils;
import com.tencent.qqlive.utils.ResourceUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Gate for the guarded getters, which return "" while it is false; it is public and is not set
     * inside this class.
     */
    public static boolean ready = false;
    private static IVBPlatformInfoService platformInfoService;
    public static float density = 0.0f;
    private static String brand = null;
    public static String language = null;
    private static String versionName = "";
    private static String omgId = "";
    /**
     * -1 means not yet computed, 0 means the lookup failed, and any other value is the APK file's
     * last-modified time in seconds.
     */
    public static long apkModifiedTime = -1;

    public DeviceUtils() {
    }

    public static synchronized String getPandoraId() {
        if ((!ready)) {
            return "";
        }
        return PandoraUtils.getPandoraId(AppContext.getApplication());
    }

    /**
     * Computes the value once and then serves it from apkModifiedTime: a lastModified of 12,345 ms
     * caches 12. A failed lookup caches 0, so later calls return 0 without retrying.
     */
    public static long getAppInstallTime() {
        if (apkModifiedTime != -1) {
            return apkModifiedTime;
        }
        PackageManager packageManager = BasicConfig.getContext().getPackageManager();
        try {
            String sourceDir = packageManager.getApplicationInfo(BasicConfig.getContext()
                    .getPackageName(), 0).sourceDir;
            File file = new File(sourceDir);
            apkModifiedTime = file.lastModified() / 1000;
            return apkModifiedTime;
        } catch (Throwable e) {
            apkModifiedTime = 0;
        }
        return 0;
    }

    public static String getBrand() {
        if ((!ready)) {
            return "";
        }
        // Build.BRAND is read only once; if reading it throws, an empty string is cached instead.
        if (brand == null) {
            try {
                brand = Build.BRAND;
            } catch (Throwable e) {
                brand = "";
            }
        }
        return brand;
    }

    public static String getPandoraExtra() {
        return PandoraUtils.getPandoraExtra(AppContext.getApplication());
    }

    /**
     * Uses platformInfoService without checking ready, so init must have run before this is
     * called; the same holds for the screen and version getters below.
     */
    public static int getDeviceTypeId() {
        return platformInfoService.getDeviceInfo().getDeviceType2();
    }

    public static String getLanguage2() {
        // The cached language is reused only when it is non-empty, so an empty result from the
        // conversion makes the next call convert again.
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        Locale locale = Locale.getDefault();
        language = LanguageUtils.convert(locale.getLanguage());
        return language;
    }

    public static String getEmptyId() {
        return "";
    }

    public static String getEmptyTag() {
        return "";
    }

    public static String getDeviceModel() {
        if ((!ready)) {
            return "";
        }
        return platformInfoService.getDeviceInfo().getModel();
    }

    public static String getOmgId() {
        // An empty cache triggers a fresh read of omg_id_key from KeyValue, so an id stored later
        // is picked up, and an empty value is never treated as cached.
        if (TextUtils.isEmpty(omgId)) {
            omgId = KeyValue.getString("omg_id_key", "");
        }
        return omgId;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        if ((!ready)) {
            return "";
        }
        // versionName starts empty, so the first call made while ready is set fetches the name
        // from the service and caches it.
        if (TextUtils.isEmpty(versionName)) {
            versionName = platformInfoService.getVersionInfo().getVersionName();
        }
        return versionName;
    }

    public static int getScreenWidth() {
        return platformInfoService.getDeviceInfo().getScreenWidth();
    }

    public static int getScreenHeight() {
        return platformInfoService.getDeviceInfo().getScreenHeight();
    }

    public static int getVersionCode() {
        return platformInfoService.getVersionInfo().getVersionCode();
    }

    public static String getVersionName() {
        return platformInfoService.getVersionInfo().getVersionName();
    }

    /**
     * Order matters: the service is assigned before initScreenInfo and the getters that use it.
     * The getters' results are discarded; they run to fill caches such as install time and
     * language. Guarded getters fill nothing while ready is false.
     */
    public static void init() {
        platformInfoService =
                RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class);
        initScreenInfo();
        getPandoraId();
        getAppInstallTime();
        getPandoraExtra();
        getDeviceModel();
        getLanguage2();
        getAppVersion();
    }

    private static void initScreenInfo() {
        int height = getScreenHeight();
        int width = getScreenWidth();
        Resources resources = ResourceUtils.getResources();
        // A null Resources only logs and returns, so density keeps its previous value, which is
        // 0.0 before the first success.
        if (resources == null) {
            Logger2.error("DeviceUtils", "initScreenInfo", "Get Resource fail");
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // density is the display scale factor, for example 2.0 on a screen at twice the baseline
        // density.
        density = metrics.density;
        if (Math.max(height, width) >= 800) {
            int densityLevel = density < 1.0f ? -1 : density == 1.0f ? 0 : 1;
        }
        String osVersion = Build.VERSION.RELEASE;
    }

    /**
     * Uses reflection on a vendor BuildEx class, so a missing class or method, or a failing
     * invoke, yields false. It returns true only when that class's loader has a null parent and
     * getOsBrand returns the compared brand string.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            System.out.println("classLoader: " + classLoader);
            return classLoader != null && classLoader.getParent() == null
                    && "harmony".equals(getOsBrand.invoke(buildExClass));
        } catch (Exception e) {
            return false;
        }
    }


}
