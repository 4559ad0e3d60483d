// Stand-in for the DT report SDK's AlertDialog base (DT is not served): the SDK's build step makes
// the app's alert dialogs extend it so that a shown dialog is reported as a page. Without the SDK
// it is the plain AlertDialog.
package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ReportAlertDialog extends AlertDialog {

    protected ReportAlertDialog(Context context) {
        super(context);
    }
}
