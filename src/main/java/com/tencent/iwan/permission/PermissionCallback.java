/*
 * Receives a request's outcome: granted names with an all flag, denied names with a never flag.
 */
package com.tencent.iwan.permission;

import java.util.List;

public interface PermissionCallback {

    void onGranted(final List<String> permissions, final boolean all);

    void onDenied(final List<String> permissions, final boolean never);
}
