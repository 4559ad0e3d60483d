// Stand-in for the DT report SDK's dialog base (DT is not served): the SDK's build step makes the
// app's dialogs extend it so that a shown dialog is reported as a page. Without the SDK it is the
// plain Dialog.
package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.Dialog;
import android.content.Context;

public class ReportDialog extends Dialog {

    public ReportDialog(Context context) {
        super(context);
    }

    public ReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
