/*
 * Configures the QAPM performance monitor for the application. It sets QAPM properties from
 * privacy consent, AppContext values and the debug flag, then starts one scene. The scene's
 * monitoring modes are chosen by process and build type.
 */
package com.tencent.iwan.monitor;

import android.app.Application;

import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.privacy.PrivacyManager;
import com.tencent.qapmsdk.QAPM;
import com.tencent.qapmsdk.base.listener.IExtraDataListener;

import java.util.List;

import org.json.JSONException;

public class QapmInitializer {

    /**
     * Processes other than the main one monitor ANR only. The main process enables every mode in a
     * debug build.
     */
    protected static int getQapmMode() {
        if (!ProcessUtils.isMainProcess()) {
            return QAPM.ModeANR;
        }
        // Checked only after the process test, so a debug build running in another process still
        // gets ModeANR.
        if (AppContext.isDebug()) {
            return QAPM.ModeAll;
        }
        // Stable and ceiling monitoring, without the crash and resource modules
        return (QAPM.ModeStable | QAPM.ModeCeiling) & ~QAPM.ModeCrash & ~QAPM.ModeResource;
    }

    public static void initQapm(Application application) throws JSONException {
        // This first property follows whether PrivacyManager reports consent, and it is set before
        // every other property.
        if (!PrivacyManager.instance.isPrivacyAgreed()) {
            QAPM.setProperty(201, false);
        } else {
            QAPM.setProperty(201, true);
        }
        QAPM.setProperty(109, application);
        QAPM.setProperty(101, "YOUR_QAPM_APP_KEY");
        QAPM.setProperty(103, AppContext.versionName);
        QAPM.setProperty(104, AppContext.label);
        QAPM.setProperty(102, "123456");
        // Debug builds log at debug level; other builds turn QAPM logging off.
        QAPM.setProperty(105, AppContext.isDebug() ? QAPM.LevelDebug : QAPM.LevelOff);
        // The mode is computed once at this call from getQapmMode.
        QAPM.beginScene("SCENE_ALL", getQapmMode());
        // Registered after the scene has begun; both handlers return null lists.
        QAPM.setProperty(115, new IExtraDataListener() {
            @Override
            public List<String> onAnrExtraFileHandler() {
                return null;
            }
            @Override
            public List<String> onCrashExtraFileHandler() {
                return null;
            }
        });
    }
}
