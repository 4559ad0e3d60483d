/*
 * Runs one permission request from a headless fragment. request reserves an unused random code,
 * stores it with the permission list in the arguments and adds the fragment. On the first resume,
 * each missing special permission opens its settings screen, and the first matching activity
 * result schedules run; with no screen opened, requestRemaining runs at once. requestRemaining may
 * first ask for foreground location in a nested fragment, then requests the list.
 * onRequestPermissionsResult corrects the results from current state, frees the code, removes the
 * fragment and delivers through PermissionRequesterHolder.
 */
package com.tencent.iwan.permission.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.iwan.permission.PermissionCallback;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类不是线程安全的
 */
@Deprecated
public final class PermissionFragment extends ReportAndroidXFragment implements Runnable {

    /**
     * Request codes currently reserved across all fragments. A code is added in request and
     * removed in onRequestPermissionsResult, so requests that are pending at the same time get
     * distinct codes.
     */
    private static final SparseBooleanArray usedRequestCodes = new SparseBooleanArray();

    /**
     * The callback is held only in memory, which is why the instance is retained. It is cleared on
     * destroy and when the result is delivered.
     */
    private PermissionCallback callback;
    /**
     * The orientation the activity requested before attach; onDetach resets the orientation only
     * when this was unspecified.
     */
    private int originalOrientation;
    /**
     * Set by the first matching activity result, so several settings screens opened together
     * schedule the follow-up only once.
     */
    private boolean resultReceived;
    /**
     * Lets the special-permission step run on the first resume only; later resumes, such as coming
     * back from a settings screen, skip it.
     */
    private boolean resumed;

    public static void request(
            final FragmentActivity activity,
            final ArrayList<String> permissions,
            final PermissionCallback callback) {

        final PermissionFragment fragment = new PermissionFragment();
        final Bundle bundle = new Bundle();
        int requestCode;
        // Draws random codes until one is not reserved, then reserves it.
        while (true) {
            requestCode = PermissionUtils.randomRequestCode();
            if (!usedRequestCodes.get(requestCode)) {
                usedRequestCodes.put(requestCode, true);
                break;
            }
        }
        bundle.putInt("request_code", requestCode);
        bundle.putStringArrayList("request_permissions", permissions);
        fragment.setArguments(bundle);
        // Keeps this instance across configuration changes, so the callback survives even though
        // it is not stored in the arguments.
        fragment.setRetainInstance(true);
        fragment.setCallback(callback);
        fragment.addToActivity(activity);
    }

    public void addToActivity(final FragmentActivity activity) {
        // Adds the fragment without a view, under its own toString tag. commitAllowingStateLoss
        // avoids the exception a plain commit throws after the activity has saved its state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(this, this.toString())
                .commitAllowingStateLoss();
    }

    public void removeFromActivity(final FragmentActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();
    }

    /**
     * Requests the stored permissions at runtime. On Android 10 or later, when background location
     * is asked for, any foreground location permission still missing is requested first in a
     * nested fragment.
     */
    public void requestRemaining() {
        final FragmentActivity activity = getActivity();
        final Bundle arguments = getArguments();
        // Without an activity, arguments or a non-empty list, nothing is requested and the
        // callback is never called.
        if (activity == null || arguments == null) return;
        final ArrayList<String> requestedPermissions = arguments.getStringArrayList("request_permissions");
        if (requestedPermissions == null || requestedPermissions.size() == 0) return;
        ArrayList<String> request = null;
        // Example: asking for coarse, fine and background location on Android 10 with neither
        // foreground permission granted puts coarse and fine into the nested request.
        if (PermissionUtils.isAtLeastQ() &&
                requestedPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            request = new ArrayList<>();
            if (requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    !PermissionUtils.isPermissionGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 添加大致位置权限请求
                request.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !PermissionUtils.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 添加精准位置权限请求
                request.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
        if (request != null && !request.isEmpty()) {
            // 为了兼容后台定位权限单独请求
            PermissionFragment.request(activity, request, new PermissionCallback() {

                @Override
                public void onGranted(final List<String> permissions, final boolean all) {
                    // The outer fragment may already have been removed while the nested request
                    // ran. A partial grant also reaches onDenied, which carries the request on.
                    if (!all || !PermissionFragment.this.isAdded()) return;
                    // Example: three requested permissions and two granted in the nested step
                    // gives 2 == 3 - 1, so the outcome is built from current state without a
                    // second dialog.
                    if (permissions.size() == requestedPermissions.size() - 1) {
                        // Every result is queried directly from the current permission state.
                        final int[] results = new int[requestedPermissions.size()];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = PermissionUtils.getPermissionResult(activity, requestedPermissions.get(i));
                        }
                        // Calls this fragment's own result handler with its stored code, which
                        // delivers to the callback and removes the fragment.
                        PermissionFragment.this.onRequestPermissionsResult(
                                arguments.getInt("request_code"),
                                requestedPermissions.toArray(new String[0]),
                                results);
                    } else {
                        // Otherwise the whole requested list goes to the system with this
                        // fragment's code.
                        PermissionFragment.this.requestPermissions(requestedPermissions.toArray(
                                new String[requestedPermissions.size() - 1]),
                                arguments.getInt("request_code"));
                    }
                }

                @Override
                public void onDenied(final List<String> permissions, final boolean never) {
                    // After any denial the outer request continues with its own list.
                    if (PermissionFragment.this.isAdded()) {
                        PermissionFragment.this.requestPermissions(requestedPermissions.toArray(
                                new String[requestedPermissions.size() - 1]),
                                arguments.getInt("request_code"));
                    }
                }
            });
        } else {
            // With no nested step, the whole list is requested directly, and the answer arrives in
            // onRequestPermissionsResult.
            requestPermissions(requestedPermissions.toArray(new String[requestedPermissions.size() - 1]),
                    getArguments().getInt("request_code"));
        }
    }

    /**
     * Opens a settings screen, using this fragment's code, for each listed special permission that
     * is not yet allowed. If no screen was opened, runtime permissions are requested right away.
     */
    public void handleSpecialPermissions() {
        final Bundle arguments = getArguments();
        final FragmentActivity activity = getActivity();
        if (arguments == null || activity == null) return;
        final List<String> permissions = arguments.getStringArrayList("request_permissions");
        boolean request = false;
        if (PermissionUtils.containsSpecialPermission(permissions)) {
            // The manage-storage screen is only opened on Android 11 or later.
            if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE) &&
                    !PermissionUtils.canManageExternalStorage(activity) &&
                    PermissionUtils.isAtLeastR()) {
                request = true;
                startActivityForResult(PermissionIntents.getManageStorageIntent(activity),
                        getArguments().getInt("request_code"));
            }
            if (permissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES) &&
                    !PermissionUtils.canInstallPackages(activity)) {
                request = true;
                startActivityForResult(PermissionIntents.getInstallPackagesIntent(activity),
                        getArguments().getInt("request_code"));
            }
            if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW) &&
                    !PermissionUtils.canDrawOverlays(activity)) {
                request = true;
                startActivityForResult(PermissionIntents.getOverlayIntent(activity),
                        getArguments().getInt("request_code"));
            }
            // This literal is matched as a permission name and leads to the notification settings
            // screen.
            if (permissions.contains("android.permission.NOTIFICATION_SERVICE") &&
                    !PermissionUtils.isNotificationEnabled(activity)) {
                request = true;
                startActivityForResult(PermissionIntents.getNotificationSettingsIntent(activity),
                        getArguments().getInt("request_code"));
            }
            if (permissions.contains(Manifest.permission.WRITE_SETTINGS) &&
                    !PermissionUtils.canWriteSettings(activity)) {
                request = true;
                startActivityForResult(PermissionIntents.getWriteSettingsIntent(activity),
                        getArguments().getInt("request_code"));
            }
        }
        // When a screen was opened, requestRemaining waits for onActivityResult and run instead.
        if (!request) requestRemaining();
    }

    public void setCallback(final PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        final Activity activity = getActivity();
        final Bundle arguments = getArguments();
        // Results carrying another code, and any result after the first matching one, are ignored.
        if (activity == null || arguments == null ||
                requestCode != arguments.getInt("request_code") || resultReceived)
            return;
        resultReceived = true;
        // Continues through run on the decor view's thread after 200 ms.
        activity.getWindow().getDecorView().postDelayed(this, 200);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        final Activity activity = getActivity();
        if (activity == null) return;
        // An activity that already requested an orientation is left alone.
        originalOrientation = activity.getRequestedOrientation();
        if (originalOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return;
        // Pins the current landscape or portrait orientation while this fragment is attached; any
        // other value leaves the orientation unspecified.
        final int orientation = activity.getResources().getConfiguration().orientation;
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {
            // A refused orientation change is printed, and attach still completes.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the callback gone, any later result returns early in onRequestPermissionsResult.
        callback = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only an orientation this fragment pinned is reset to unspecified.
        if (originalOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        final Bundle arguments = getArguments();
        final FragmentActivity activity = getActivity();
        // Requires a live activity, arguments, a pending callback and this fragment's code.
        if (activity == null || arguments == null || callback == null ||
                requestCode != arguments.getInt("request_code")) return;
        final PermissionCallback callback = this.callback;
        // Taking the callback and clearing the field makes a repeated result for the same code do
        // nothing.
        this.callback = null;
        // For special permissions, and for some permissions on particular Android versions, the
        // grant result is overwritten in place with the state queried now. Examples are background
        // location on Android 11 or later, and ANSWER_PHONE_CALLS below Android 8.
        for (int i = 0; i < permissions.length; i++) {
            final String permission = permissions[i];
            if (PermissionUtils.isSpecialPermission(permission)) {
                grantResults[i] = PermissionUtils.getPermissionResult(activity, permission);
            } else if (PermissionUtils.isAtLeastR() &&
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                grantResults[i] = PermissionUtils.getPermissionResult(activity, permission);
            } else if (!PermissionUtils.isAtLeastQ() &&
                    (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission) ||
                            Manifest.permission.ACTIVITY_RECOGNITION.equals(permission) ||
                            Manifest.permission.ACCESS_MEDIA_LOCATION.equals(permission))) {
                grantResults[i] = PermissionUtils.getPermissionResult(activity, permission);
            } else if (!PermissionUtils.isAtLeastP() &&
                    Manifest.permission.ACCEPT_HANDOVER.equals(permission)) {
                grantResults[i] = PermissionUtils.getPermissionResult(activity, permission);
            } else if (!PermissionUtils.isAtLeastO() &&
                    (Manifest.permission.ANSWER_PHONE_CALLS.equals(permission) ||
                            Manifest.permission.READ_PHONE_NUMBERS.equals(permission))) {
                grantResults[i] = PermissionUtils.getPermissionResult(activity, permission);
            }
        }
        // The code is released and the fragment removed before any callback runs.
        usedRequestCodes.delete(requestCode);
        removeFromActivity(activity);
        final List<String> denied = PermissionUtils.getGrantedPermissions(
                permissions, grantResults);
        // This list holds the granted entries. When every entry is granted, it goes to
        // deliverGranted with all set to true. Otherwise the denied ones go to deliverDenied
        // (never when any is permanently denied), then any granted ones to deliverGranted.
        if (denied.size() == permissions.length) {
            PermissionRequesterHolder.getRequester().deliverGranted(
                    activity, callback, denied, true);
        } else {
            // Example: with CAMERA granted and RECORD_AUDIO denied, denied holds one of two
            // entries. So granted goes to deliverDenied with the permanent-denial check, then
            // denied goes to deliverGranted with false.
            final List<String> granted = PermissionUtils.getDeniedPermissions(
                    permissions, grantResults);
            PermissionRequesterHolder.getRequester().deliverDenied(activity, callback,
                    granted,
                    PermissionUtils.anyPermissionPermanentlyDenied(activity, granted));
            // When nothing was granted, delivery ends after deliverDenied.
            if (!denied.isEmpty()) {
                PermissionRequesterHolder.getRequester().deliverGranted(activity, callback,
                        denied,
                        false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) return;
        resumed = true;
        handleSpecialPermissions();
    }

    @Override
    public void run() {
        // The post from onActivityResult may arrive after the fragment was removed; in that case
        // nothing is requested.
        if (!isAdded()) return;
        requestRemaining();
    }
}
