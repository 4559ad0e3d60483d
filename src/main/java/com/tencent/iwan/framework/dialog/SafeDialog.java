/*
 * A dialog whose show and dismiss return early unless the context, unwrapped one ContextWrapper
 * level, is an Activity that is not finishing; both calls log and swallow exceptions. Dismiss
 * events go through a fixed forwarder: the constructor registers dismissForwarder with the
 * framework, setOnDismissListener only stores the caller's listener, and the forwarder calls
 * notifyDismiss to reach that listener.
 */
package com.tencent.iwan.framework.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.tencent.iwan.injector.log.Logger2;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

import java.lang.ref.WeakReference;

/**
 * 具有安全处理的 dialog
 * <br>dismiss 前检查 activity 存活状态
 * <br>show 前检查 activity 存活状态
 */
public class SafeDialog extends ReportDialog {

    private DialogInterface.OnDismissListener userDismissListener;

    /**
     * Field initializers run after the super constructor returns but before the constructor body,
     * so this is already set when registered below.
     */
    private WeakDismissListener dismissForwarder = new WeakDismissListener(this);

    protected SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnDismissListener(dismissForwarder);
    }

    protected void notifyDismiss(DialogInterface dialog) {
        if (userDismissListener != null) {
            userDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        // Each call replaces the previous listener; passing null silences it, because
        // notifyDismiss checks for null.
        this.userDismissListener = listener;
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) context = ((ContextWrapper)context).getBaseContext();
            if (!(context instanceof Activity) || ((Activity)context).isFinishing()) return;
            super.show();
        } catch (Exception e) {
            Logger2.traceInfo("SafeDialog", "show", e.toString());
        }
    }

    @Override
    public void dismiss() {
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) context = ((ContextWrapper)context).getBaseContext();
            if (!(context instanceof Activity) || ((Activity)context).isFinishing()) return ;
            // Dismissing a dialog that is not showing does nothing.
            if (!isShowing()) return;
            super.dismiss();
        } catch (Exception e) {
            Logger2.traceInfo("SafeDialog", "dismissDialog", e.toString());
        }
    }

    /**
     * 以弱引用持有 dialog 的 dismiss 监听器，将 dismiss 事件转发给外部监听器
     */
    private static class WeakDismissListener implements OnDismissListener {

        private WeakReference<SafeDialog> dialogRef;
        WeakDismissListener(SafeDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            SafeDialog dlg = dialogRef.get();
            // The dialog itself, not the framework's argument, is handed to the stored listener.
            if (dlg != null) dlg.notifyDismiss(dlg);
        }
    }
}
