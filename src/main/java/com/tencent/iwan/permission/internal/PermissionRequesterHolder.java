/*
 * Keeps one lazily created PermissionRequester that relays results to PermissionCallbacks. It also
 * offers checks of whether every permission in a list or an array is granted.
 */
package com.tencent.iwan.permission.internal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tencent.iwan.permission.PermissionCallback;
import com.tencent.iwan.permission.PermissionCallbacks;
import com.tencent.iwan.permission.PermissionRequester;

import java.util.List;

/**
 * 该类不是线程安全的
 */
@Deprecated
public final class PermissionRequesterHolder {

    /**
     * Kept in a static field and never replaced once set.
     */
    private static PermissionRequester requester;

    /**
     * 获取回调委托
     */
    static PermissionRequester getRequester() {
        // Built on first use; the delegate passes its own reference as the requester to
        // PermissionCallbacks.
        if (requester == null) {
            requester = new PermissionRequester() {

                @Override
                public void deliverGranted(FragmentActivity activity, PermissionCallback callback,
                                           List<String> denied, boolean never) {
                    // The parameters named denied and never here carry the permission list and the
                    // all flag that the fragment passes to deliverGranted.
                    PermissionCallbacks.callbackGranted(this, activity, callback, denied, never);
                }

                @Override
                public void deliverDenied(FragmentActivity activity, PermissionCallback callback,
                                          List<String> permissions, boolean never) {
                    PermissionCallbacks.callbackDenied(this, activity, callback, permissions, never);
                }
            };
        }
        return requester;
    }

    /**
     * 是否包含所有权限
     */
    public static boolean hasPermissions(final Context context, final List<String> permissions) {
        return PermissionUtils.arePermissionsGranted(context, permissions);
    }

    /**
     * 是否包含所有权限
     */
    public static boolean hasPermissionArray(final Context context, final String[] permissions) {
        // Converts the array to a list and reuses the list check.
        return PermissionRequesterHolder.hasPermissions(context,
                PermissionUtils.toArrayList(permissions));
    }
}
