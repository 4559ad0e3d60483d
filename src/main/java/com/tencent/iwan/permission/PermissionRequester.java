/*
 * Delivery step for permission results. The fragment calls deliverGranted or deliverDenied with
 * the activity, the callback, a permission list and a flag, and the implementation decides how the
 * callback is reached.
 */
package com.tencent.iwan.permission;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface PermissionRequester {

    void deliverGranted(
        final FragmentActivity activity,
        final PermissionCallback callback,
        final List<String> permissions,
        final boolean all
    );

    void deliverDenied(
        final FragmentActivity activity,
        final PermissionCallback callback,
        final List<String> permissions,
        final boolean never
    );
}
