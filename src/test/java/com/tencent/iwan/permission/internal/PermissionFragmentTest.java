/*
 * Requests permissions through PermissionFragment from the main screen, replays the system's
 * answer to each request, and records every callback as a string in calls. request runs the
 * request and drains the main looper. answer takes the permissions the activity last asked for and
 * feeds them back, with the given results, as the result of the started request. A special
 * permission such as the overlay one must instead open the system settings page for this package.
 */
package com.tencent.iwan.permission.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.activity.MainActivity;
import com.tencent.iwan.permission.PermissionCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Permission requests from the app's main screen, answered as the system answers them. */
public class PermissionFragmentTest extends RunningApp {
    /**
     * Holds callbacks in arrival order; JUnit builds a new instance per test, so each test starts
     * with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        public void onGranted(List<String> granted, boolean all) {
            // The all flag is recorded so a partial grant (false) can be told apart from a full
            // one (true).
            calls.add("granted " + granted + " " + all);
        }

        public void onDenied(List<String> denied, boolean never) {
            calls.add("denied " + denied);
        }
    };

    private void request(MainActivity activity, String... permissions) {
        PermissionFragment.request(activity, new ArrayList<>(List.of(permissions)), callback);
        // Idling runs the fragment's work so the request has been issued before answer reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's answer to the runtime dialog the activity showed last, delivered as the system delivers it. */
    private static void answer(MainActivity activity, int... results) {
        // The names come from the recorded request, so the results passed in line up with them
        // index by index.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The answer goes back as the result of the activity the request started, with names and
        // results in the extras a permission request result carries.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGrantedPermissionReachesOnGrantedAndADeniedOneOnDenied() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        request(main, Manifest.permission.CAMERA);
        answer(main, PackageManager.PERMISSION_GRANTED);
        request(main, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Camera granted and audio denied: onDenied fires for audio, then onGranted for camera
        // alone with all false.
        answer(main, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);

        // The denial sits before the partial grant in the expected list, fixing the order the
        // callback must receive them.
        assertEquals(List.of("granted [" + Manifest.permission.CAMERA + "] true",
                "denied [" + Manifest.permission.RECORD_AUDIO + "]",
                "granted [" + Manifest.permission.CAMERA + "] false"), calls);
    }

    @Test
    public void aSpecialPermissionOpensItsSettingsScreenForThisApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        request(main, Manifest.permission.SYSTEM_ALERT_WINDOW);

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.getAction());
        // The data URI names this app's package, so the settings screen opens for it and not for
        // every app.
        assertEquals("package:" + main.getPackageName(), started.intent.getDataString());
    }
}
