/*
 * Serves an edited copy of the local server's default data with the upgrade's version_code set to
 * 0, starts MainActivity and waits for the PopAdvertDialog to show. Clicking its picture must
 * start ContainActivity with the advert's page address in the contain_args bundle, and close the
 * dialog.
 */
package com.tencent.iwan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.basiccomponent.activity.ContainActivity;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.view.dialog.PopAdvertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The config server's open advert pops up over the main screen; its picture opens its page. */
// Fresco decodes into a reused bitmap, which only the native graphics honour
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopAdvertTest extends RunningApp {

    @Test
    public void theOpenAdvertPopsUpAndOpensItsPage() throws Exception {
        // no upgrade is offered, so the advert is the start's only dialog
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(LocalServer.DEFAULT_DATA).toPath()),
                StandardCharsets.UTF_8));
        data.getJSONObject("upgrade").put("version_code", "0");
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        serve(file);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Both checks are needed: getLatestDialog keeps returning the most recently created dialog
        // even after it is dismissed, so isShowing confirms it is still up.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PopAdvertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog advert = ShadowDialog.getLatestDialog();
        ((PopAdvertDialog) advert).getBinding().popAdvert.performClick();

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/activity/spring.html",
                page.getBundleExtra("contain_args").getString("url"));
        // The same click that opened the page must also have dismissed the advert.
        assertFalse(advert.isShowing());
    }
}
