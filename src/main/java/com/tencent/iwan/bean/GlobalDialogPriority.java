/*
 * Non-instantiable set of integer dialog priorities; the forced update value of 6 is the largest
 * of the four.
 */
package com.tencent.iwan.bean;

public final class GlobalDialogPriority {
    private GlobalDialogPriority() {
    }

    public static final int PRIORITY_COMMON = 0;

    public static final int PRIORITY_APP_UPDATE = 1;
    public static final int PRIORITY_FS_GUIDE = 2;
    // 强制升级
    public static final int PRIORITY_FORCE_APP_UPDATE = 6;

}
