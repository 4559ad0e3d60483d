/*
 * Integer type constants, with 1 for H5 and 2 for dialog.
 */
package com.tencent.iwan.bean;

public final class WujiDataKt {

    public static final int TYPE_DIALOG = 2;
    public static final int TYPE_H5 = 1;
}
