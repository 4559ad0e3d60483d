/*
 * Fluent builder that collects what a ShareDialog needs: the host activity, share item, listeners,
 * params, scene and channel type lists. Setters return the builder for chaining, and build passes
 * the builder itself to the ShareDialog constructor. ShareManager.createDialog uses it with
 * addDefaultTypes and setShareData only.
 */
package com.tencent.iwan.share.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.iwan.share.callback.ShareResultListener;
import com.tencent.iwan.share.callback.ShareStatusListener;
import com.tencent.iwan.share.item.ShareItem;
import com.tencent.iwan.share.item.ShareType;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShareDialogBuilder {
    private boolean shown;
    private ShareStatusListener dialogListener;
    @NonNull
    private Activity activity;

    /**
     * Starts empty and has no adder here; the getter returns the live list, so callers can fill it
     * directly.
     */
    private ArrayList<ShareType> selectedTypes = new ArrayList<>();
    /**
     * Stays null until setParams is called, as do shareData, scene and both listeners.
     */
    private HashMap<String, Object> params;
    @Nullable
    private ShareItem shareData;
    private ArrayList<ShareType> defaultTypes = new ArrayList<>();
    @Nullable
    private String scene;
    @Nullable
    private ShareResultListener resultListener;
    /**
     * Starts true, and this builder has no setter for it.
     */
    private boolean showDefault = true;

    public ShareDialogBuilder(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;

    }

    public final ArrayList<ShareType> getSelectedTypes() {
        return this.selectedTypes;
    }

    @NonNull
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final ShareStatusListener getDialogListener() {
        return this.dialogListener;
    }

    @Nullable
    public final String getScene() {
        return this.scene;
    }

    @Nullable
    public final HashMap<String, Object> getParams() {
        return this.params;
    }


    @Nullable
    public final ShareItem getShareData() {
        return this.shareData;
    }

    public final ArrayList<ShareType> getDefaultTypes() {
        return this.defaultTypes;
    }

    public final ShareResultListener getResultListener() {
        return this.resultListener;
    }

    public final boolean isShowDefault() {
        return this.showDefault;
    }

    public final boolean isShown() {
        return this.shown;
    }

    @NotNull
    public final ShareDialogBuilder setDialogListener(@NotNull ShareStatusListener dialogListener) {
        Intrinsics.checkNotNullParameter(dialogListener, "dialogListener");
        this.dialogListener = dialogListener;
        return this;
    }


    @NotNull
    public final ShareDialogBuilder setParams(@NotNull HashMap<String, Object> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
        return this;
    }

    @NotNull
    public final ShareDialogBuilder setShareData(@NotNull ShareItem shareData) {
        Intrinsics.checkNotNullParameter(shareData, "shareData");
        this.shareData = shareData;
        return this;
    }

    @NotNull
    public final ShareDialogBuilder setResultListener(@NotNull ShareResultListener shareResultListener) {
        Intrinsics.checkNotNullParameter(shareResultListener,"shareResultListener");
        this.resultListener = shareResultListener;
        return this;
    }

    /**
     * Appends types 105, 104, 106 and 102 in that order; calling it twice adds each type twice.
     */
    @NotNull
    public final ShareDialogBuilder addDefaultTypes() {
        this.defaultTypes.add(ShareType.Companion.type105());
        this.defaultTypes.add(ShareType.Companion.type104());
        this.defaultTypes.add(ShareType.Companion.type106());
        this.defaultTypes.add(ShareType.Companion.type102());
        return this;
    }

    /**
     * Each call creates a new dialog from this same builder, so dialogs built from one builder
     * share its lists.
     */
    @NotNull
    public final ShareDialog build() {
        return new ShareDialog(this);
    }
}
