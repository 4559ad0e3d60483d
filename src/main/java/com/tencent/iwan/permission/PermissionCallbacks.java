/*
 * Static relays that hand a permission result straight to its callback.
 */
package com.tencent.iwan.permission;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class PermissionCallbacks {

    /**
     * Passes the list and flag unchanged to onGranted, so callback must be non-null.
     */
    public static void callbackGranted(
            final PermissionRequester requester,
            final FragmentActivity activity,
            final PermissionCallback callback,
            final List<String> permissions,
            final boolean all) {

        callback.onGranted(permissions, all);
    }

    /**
     * The same relay for onDenied, keeping the never flag as given.
     */
    public static void callbackDenied(
            final PermissionRequester requester,
            final FragmentActivity activity,
            final PermissionCallback callback,
            final List<String> permissions,
            final boolean never) {

        callback.onDenied(permissions, never);
    }
}
