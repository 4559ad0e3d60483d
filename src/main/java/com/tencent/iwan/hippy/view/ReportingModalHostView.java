/*
 * Modal host view that adjusts the dialog it creates. It applies status bar settings to the dialog
 * window. If report params were set beforehand, it also tags the dialog with a VideoReport page id
 * taken from "pgid" and passes the whole map as element params. IwanModalHostManager sets
 * reportParams, and createDialog writes the dialog field.
 */
package com.tencent.iwan.hippy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.tencent.iwan.basicapi.display.StatusBarHelper;
import com.tencent.mtt.hippy.views.modal.HippyModalHostView;
import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.Map;
import java.util.Objects;

public final class ReportingModalHostView extends HippyModalHostView {

    /**
     * Holds the most recently created dialog; each createDialog call overwrites it.
     */
    private Dialog dialog;
    private Map<String, Object> reportParams;

    public ReportingModalHostView(Context context) {
        super(context);
    }

    @Override
    protected Dialog createDialog(Context context) {
        // Stored in the field first because getCreateDialog, used for reporting below, reads the
        // field.
        dialog = super.createDialog(context);
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // second argument left at its default value (mask 2)
                StatusBarHelper.applyToWindowWithDefaults(StatusBarHelper.instance, window, false, 2, null);
            }
        }

        Map<String, Object> params = reportParams;
        if (params != null) {
            // A map without "pgid" gives the page id "null" through String.valueOf. The full map,
            // pgid included, then goes to setElementParams.
            VideoReport.setPageId(getCreateDialog(), String.valueOf(params.get("pgid")));
            VideoReport.setElementParams(getCreateDialog(), params);
        }

        Dialog dialog = this.dialog;
        // If the superclass returned null, this throws NullPointerException instead of returning
        // null.
        Objects.requireNonNull(dialog);
        return dialog;
    }

    public final Dialog getCreateDialog() {
        return this.dialog;
    }

    public final void setCreateDialog(Dialog value) {
        this.dialog = value;
    }

    public final Map<String, Object> getReportParams() {
        return this.reportParams;
    }

    public final void setReportParams(Map<String, Object> value) {
        this.reportParams = value;
    }
}
