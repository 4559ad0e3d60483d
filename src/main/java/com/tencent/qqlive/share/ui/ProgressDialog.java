/*
 * A modal progress dialog that shows a message from the share module's layout and ignores taps
 * outside it. show and dismiss first look for a live Activity behind the dialog's context and do
 * nothing otherwise, catching any exception and logging it instead of passing it to the caller.
 * The content view and message are set in onCreate, so the message given to the constructor is the
 * one displayed.
 */
package com.tencent.qqlive.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.qqlive.share.R;

import java.lang.ref.WeakReference;

public class ProgressDialog extends ReportAlertDialog {

    /**
     * Shown in tipText only when it is non-empty.
     */
    private String message;
    private boolean backKeyAllowed = false;//set whether support clicking back key to dismiss dialog

    public ProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
        if (context instanceof Activity) {
            new WeakReference<Activity>((Activity) context);
        }
    }

    private void initViews() {
        setContentView(R.layout.ona_layout_progressdialog);
        // A null or empty message leaves whatever text the layout itself gives tipText.
        if (!TextUtils.isEmpty(message)) {
            final TextView message = (TextView) findViewById(R.id.tipText);
            // The local TextView shadows the field, so the field has to be read through this.
            message.setText(this.message);
        }
    }

    /**
     * Dismisses the dialog only while its activity is not finishing and the dialog is showing.
     */
    public void dismiss() {
        try {
            Context context = this.getContext();
            // Only one wrapper level is peeled off, and the check below needs an Activity at that
            // level.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                // Skipping when not showing makes repeated dismiss calls harmless.
                if (isShowing())
                    super.dismiss();
            }
        } catch (Exception e) {
            Log.i("DialogException", "Share module ProgressDialog dismissDialog " + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Outside taps never cancel it; with onKeyUp below, the dialog stays up until code
        // dismisses it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 控制返回键是否生效
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While backKeyAllowed is false, a released Back key is consumed here and never reaches
        // the base dialog's cancel handling. Other keys always go on to the default handling.
        if(!backKeyAllowed) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Shows the dialog only while its activity is not finishing.
     */
    public void show() {
        // Any exception while showing is only logged at info level, so callers never see it.
        try {
            Context context = this.getContext();
            // A dialog whose context does not lead to an Activity one wrapper level down is never
            // shown by this method. An Activity that is finishing also blocks showing.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            Log.i("DialogException", "Share module ProgressDialog showDialog " + e.getLocalizedMessage());
        }
    }
}
