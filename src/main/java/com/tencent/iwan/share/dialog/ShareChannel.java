/*
 * Value holder pairing a string resource title and a drawable icon with the ShareType a dialog
 * cell shares through. ShareTypeRegistry creates one per channel, and ShareAdapter reads them to
 * draw cells.
 */
package com.tencent.iwan.share.dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.tencent.iwan.share.item.ShareType;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ShareChannel {
    private int titleRes;
    @DrawableRes
    private int iconRes;
    @NotNull
    private ShareType itemType;

    /**
     * Only itemType is null-checked; the resource ids are stored unchecked and fail only when a
     * view loads them.
     */
    public ShareChannel(@StringRes int titleRes, @DrawableRes int iconRes, @NotNull ShareType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.itemType = itemType;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    @NotNull
    public final ShareType getItemType() {
        return this.itemType;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
