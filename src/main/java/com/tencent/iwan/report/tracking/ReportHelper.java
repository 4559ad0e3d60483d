/*
 * Builds analytics parameter maps for a content module and attaches them, with an element id, to a
 * view or any other object through VideoReport. reportView forwards to reportAny, which builds the
 * map with the item index left unset and then calls sendReport. reportWithParams skips the
 * building step and sends a map the caller has already prepared. sendReport always sets the
 * element id first and the params second, on the same object. The class is a stateless singleton
 * reached through INSTANCE.
 */
package com.tencent.iwan.report.tracking;

import android.view.View;

import com.tencent.qqlive.module.videoreport.VideoReport;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class ReportHelper {
    public static final ReportHelper INSTANCE = new ReportHelper();
    private ReportHelper() {
    }

    // Bit 8 of the mask leaves modIdx unset, bit 16 leaves itemIdx unset
    public static HashMap<String, Object> buildParamsWithDefaults(ReportHelper reportHelper, String modId, String modType, String modTitle, int modIdx, int itemIdx, int i, Object obj) {
        // For example, i = 16 with modIdx 2 and itemIdx 0 passes (2, -1), so the map gets
        // "mod_idx" but no "item_idx". Passing i = 24 unsets both indices.
        return reportHelper.buildParams(modId, modType, modTitle, (i & 8) != 0 ? -1 : modIdx, (i & 16) != 0 ? -1 : itemIdx);
    }

    /**
     * The three string keys are always present. Each index key is added only when its value is not
     * -1, so -1 works as "absent" and an index of -1 can never be reported.
     */
    @NotNull
    public final HashMap<String, Object> buildParams(@NotNull String modId, @NotNull String modType, @NotNull String modTitle, int modIdx, int itemIdx) {
        Intrinsics.checkNotNullParameter(modId, "modId");
        Intrinsics.checkNotNullParameter(modType, "modType");
        Intrinsics.checkNotNullParameter(modTitle, "modTitle");
        HashMap<String, Object> params = new HashMap<>();
        params.put("iwan_mod_id", modId);
        params.put("iwan_mod_type", modType);
        params.put("iwan_mod_title", modTitle);
        if (modIdx != -1) {
            params.put("mod_idx", Integer.valueOf(modIdx));
        }
        if (itemIdx != -1) {
            params.put("item_idx", Integer.valueOf(itemIdx));
        }
        return params;
    }

    public final void reportView(@NotNull View $this$report, @NotNull String elementId, @NotNull String modId, @NotNull String modType, @NotNull String modTitle, int modIdx) {
        Intrinsics.checkNotNullParameter($this$report, "<this>");
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(modId, "modId");
        Intrinsics.checkNotNullParameter(modType, "modType");
        Intrinsics.checkNotNullParameter(modTitle, "modTitle");
        reportAny($this$report, elementId, modId, modType, modTitle, modIdx);
    }

    /**
     * The mask of 16 always drops the item index. The caller's modIdx passes through unchanged, so
     * passing -1 here leaves "mod_idx" out of the map.
     */
    public final void reportAny(@NotNull Object any, @NotNull String elementId, @NotNull String modId, @NotNull String modType, @NotNull String modTitle, int modIdx) {
        Intrinsics.checkNotNullParameter(any, "any");
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(modId, "modId");
        Intrinsics.checkNotNullParameter(modType, "modType");
        Intrinsics.checkNotNullParameter(modTitle, "modTitle");
        sendReport(any, elementId, buildParamsWithDefaults(this, modId, modType, modTitle, modIdx, 0, 16, null));
    }

    /**
     * Sends the caller's map as given; no module keys are added to it.
     */
    public final void reportWithParams(@NotNull View $this$reportView, @NotNull String elementId, @NotNull HashMap<String, Object> params) {
        Intrinsics.checkNotNullParameter($this$reportView, "<this>");
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(params, "params");
        sendReport($this$reportView, elementId, params);
    }

    /**
     * Takes any object, not just a View; the null check reports the first argument under the name
     * "any".
     */
    public final void sendReport(@NotNull Object view, @NotNull String elementId, @NotNull HashMap<String, Object> params) {
        Intrinsics.checkNotNullParameter(view, "any");
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(params, "params");
        VideoReport.setElementId(view, elementId);
        VideoReport.setElementParams(view, params);
    }
}
