package com.tencent.iwan.app;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.LoadedApk;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLoadedApk;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;

/**
 * Robolectric's package has no native library dir, which SoLoader.init (Fresco, in ImageLoaderInit)
 * reads: the app's package gets an empty one under its data dir. SoLoader's native part does not
 * load under Robolectric either way.
 */
@Implements(value = LoadedApk.class, isInAndroidSdk = false)
public class ShadowNativeLibraryDir extends ShadowLoadedApk {

    @RealObject
    private LoadedApk loadedApk;

    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        ApplicationInfo info = reflector(LoadedApkReflector.class, loadedApk).getApplicationInfo();
        if (info != null && info.nativeLibraryDir == null && info.dataDir != null) {
            File dir = new File(info.dataDir, "lib");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getPath();
        }
        return info;
    }

    @ForType(LoadedApk.class)
    interface LoadedApkReflector {
        @Direct
        ApplicationInfo getApplicationInfo();
    }
}
