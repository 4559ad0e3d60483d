/*
 * Shows and dismisses dialogs only when the dialog's context unwraps to an Activity that is not
 * finishing, and logs any exception instead of throwing it. createLoadingDialog builds a small
 * centered loading dialog from a layout, with optional tip text, and shows it through showDialog.
 */
package com.tencent.iwan.basiccomponent.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.iwan.basiccomponent.R
import com.tencent.iwan.log.IWanLog
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog
import com.tencent.qqlive.utils.DensityUtils

object DialogHelper {
    fun dismissDialog(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        try {
            var context: Context = dialog.context
            // A dialog's context is commonly a theme wrapper around the activity, so one level of
            // unwrapping is done to reach the Activity.
            if (context is ContextWrapper) {
                context = context.baseContext
            }
            // Nothing happens when the dialog is not showing or the activity is finishing.
            if (context is Activity && !context.isFinishing && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            IWanLog.infoDetail("DialogException", e, "dismissDialog")
        }
    }

    fun showDialog(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        try {
            var context = dialog.context
            if (context is ContextWrapper) {
                context = context.baseContext
            }
            if (context is Activity && !context.isFinishing) {
                dialog.show()
            }
        } catch (e: Exception) {
            IWanLog.infoDetail("DialogException", e, "showDialog")
        }
    }

    fun createLoadingDialog(
        activity: Activity?,
        tip: String?,
        cancelable: Boolean,
        autoReport: Boolean = false
    ): Dialog? {
        activity?.let { _activity ->
            if (!_activity.isFinishing) {
                // autoReport picks DialogFadeInFadeOut, while the default false uses the NoDim
                // style.
                val dialog: Dialog = if (autoReport) {
                    ReportDialog(_activity, R.style.DialogFadeInFadeOut)
                } else {
                    ReportDialog(_activity, R.style.DialogFadeInFadeOutNoDim)
                }
                val view =
                    LayoutInflater.from(_activity).inflate(R.layout.layout_loading_dialog, null)
                dialog.setContentView(view)
                // A null or empty tip hides the tip view; otherwise the view is shown with the
                // text.
                if (!TextUtils.isEmpty(tip)) {
                    DensityUtils.setVisible(view.findViewById(R.id.loading_tip), true)
                    val tv = view.findViewById<View>(R.id.loading_tip) as TextView
                    tv.text = tip
                } else {
                    DensityUtils.setVisible(view.findViewById(R.id.loading_tip), false)
                }
                val params = dialog.window!!.attributes
                // The values 155 and 77 are passed to toPixels to give a fixed, centered window
                // size.
                params.width = com.tencent.iwan.basicapi.ui.DensityUtils.toPixels(155f)
                params.height = com.tencent.iwan.basicapi.ui.DensityUtils.toPixels(77f)
                params.gravity = Gravity.CENTER
                dialog.window!!.setAttributes(params)
                dialog.setCanceledOnTouchOutside(cancelable)
                dialog.setCancelable(cancelable)
                // The dialog is returned even when showDialog skipped showing it; null comes only
                // from a null or finishing activity.
                showDialog(dialog)
                return dialog
            }
        }
        return null
    }
}
