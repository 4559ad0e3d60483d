package com.tencent.iwan.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.MainActivity;
import com.tencent.iwan.localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The server offers 2.8.0 (code 1080) to the app's 2.7.4 (1074); the main screen and Mine's check show it. */
public class UpgradeManagerTest extends RunningApp {

    /** The server's data with one field of its upgrade offer changed. */
    private static File offer(String key, String value) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        data.getJSONObject("upgrade").put(key, value);
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The shown dialog that offers 2.8.0, or null. */
    private static Dialog upgradeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "2.8.0")) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAForcedOneCannotBeDismissedAndTheSameVersionNone() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> upgradeDialog() != null);
        Dialog offered = upgradeDialog();
        // "later" closes an optional upgrade
        offered.findViewById(com.tencent.iwan.framework.R.id.dialog_negative_btn).performClick();
        assertFalse(offered.isShowing());

        // asked again from Mine's "check for updates" row: the server forces versions below 1080
        serve(offer("force_below", "1080"));
        UpgradeManager.instance.checkUpgradeAndShow(main);
        idleUntil(() -> upgradeDialog() != null);
        Dialog forced = upgradeDialog();
        forced.onBackPressed();
        forced.findViewById(com.tencent.iwan.framework.R.id.dialog_negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forced.isShowing());
        assertEquals(main.getString(R.string.update_must_execute), ShadowToast.getTextOfLatestToast());

        // the newest version is the app's own: no dialog, a toast
        serve(offer("version_code", "1074"));
        int shown = ShadowDialog.getShownDialogs().size();
        UpgradeManager.instance.checkUpgradeAndShow(main);
        idleUntil(() -> "已经是最新版了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
