/*
 * Shows a privacy notice as a full-width dialog that the back key and outside touches cannot
 * close, so only its buttons end it. onCreate inflates the layout and defers a height clamp until
 * the view is attached. bindContent then fills in the title and two HTML texts, swaps their links
 * for underline-free spans that open PrivacyWebActivity, and wires the buttons. Agreeing writes
 * consent and the privacy id to PrivacyManager; disagreeing opens a PrivacyConfirmDialog when the
 * notice is forced and otherwise just dismisses.
 */
package com.tencent.iwan.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.tencent.iwan.R
import com.tencent.iwan.basicapi.device.ViewExtKt.dpIntToPxSystem
import com.tencent.iwan.basiccomponent.ui.LinkMovement
import com.tencent.iwan.bean.PrivacyBean
import com.tencent.iwan.databinding.DialogPrivacyBinding
import com.tencent.iwan.framework.dialog.SafeDialog
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qqlive.module.videoreport.collect.ReportAgent
import com.tencent.qqlive.utils.DensityUtils

class PrivacyDialog @JvmOverloads constructor(
    private val mActivity: Activity,
    private val privacyBean: PrivacyBean,
    theme: Int = R.style.CommonDialog
) :
    SafeDialog(mActivity, theme) {
    private lateinit var binding: DialogPrivacyBinding

    private fun unwrapUnderLine(content: TextView) {
        try {
            // The movement method is set first so that TextView keeps its text as Spannable, which
            // the check below needs before spans can be swapped.
            content.movementMethod = LinkMovement.getInstance()
            if (content.text is Spannable) {
                val text = content.text as Spannable

                val spans = text.getSpans<URLSpan>(0, text.length, URLSpan::class.java)
                for (span in spans) {
                    val stStart = text.getSpanStart(span)
                    val stEnd = text.getSpanEnd(span)
                    text.removeSpan(span)

                    // Each URLSpan is replaced over the same start and end with a
                    // NoUnderlineURLSpan carrying the same URL; an exception is printed and leaves
                    // any spans not yet reached unchanged.
                    text.setSpan(
                        PrivacyDialog.NoUnderlineURLSpan(span.url),
                        stStart, stEnd, 0
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun adjustHeight() {
        // 如果高度过大，设定上限
        val height = DensityUtils.getScreenHeight() / 3
        // A third of the screen height is clamped between dpIntToPxSystem(30) and
        // dpIntToPxSystem(200); for example, a 2400 px screen gives 800, which is cut to 600 if
        // the 200 bound converts to 600 px.
        val targetHeight = height.coerceAtLeast(dpIntToPxSystem(30).toInt())
            .coerceAtMost(dpIntToPxSystem(200).toInt())
        binding.privacyTipContain.layoutParams.height = targetHeight
        binding.privacyTipContain.requestLayout()
    }

    private fun bindContent() {
        binding.privacyTitle.text = privacyBean.title
        try {
            // If either HTML parse throws, the exception is printed and the text it did not reach
            // keeps its layout value; the link rewriting below still runs.
            @Suppress("DEPRECATION")
            binding.privacyTip.text = Html.fromHtml(privacyBean.content)
            @Suppress("DEPRECATION")
            binding.privacyFixTip.text = Html.fromHtml(privacyBean.fixContent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        unwrapUnderLine(binding.privacyTip)
        unwrapUnderLine(binding.privacyFixTip)
        val thisObject = this

        binding.privacyAgree.setOnClickListener {
            onAgreeClick(thisObject,it)
        }
        // A forced notice sends disagree to a confirmation dialog; otherwise the button's label
        // depends on whether agreement is already recorded, and the button only dismisses.
        if (privacyBean.isForce) {
            binding.privacyDisagree.setOnClickListener {
                onConfirmClick(thisObject,it)
            }
        } else {
            binding.privacyDisagree.text = if (PrivacyManager.instance.isPrivacyAgreed) "下次再说" else "仅浏览"
            binding.privacyDisagree.setOnClickListener {
                onBrowseClick(thisObject,it)
            }
        }
    }

    private fun onAgreeClick(dialog: PrivacyDialog, view: View) {
        // Consent and the privacy id are stored before the dialog closes and the click is
        // reported.
        PrivacyManager.instance.isPrivacyAgreed = true
        PrivacyManager.instance.privacyId = dialog.privacyBean.privacyId
        dialog.dismiss()
        ReportAgent.getInstance().reportClick(view)
    }

    private fun onConfirmClick(dialog: PrivacyDialog, view: View) {
        // The confirmation dialog gets a reference to this dialog and is shown on top of it; this
        // dialog stays open.
        val builder = PrivacyConfirmDialog(dialog.mActivity)
        builder.privacyDialog = dialog
        builder.show()
        ReportAgent.getInstance().reportClick(view)
    }

    private fun onBrowseClick(dialog: PrivacyDialog, view: View) {
        dialog.dismiss()
        ReportAgent.getInstance().reportClick(view)
    }

    private fun setFullWidth() {
        val window = window
        if (window != null) {
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrivacyBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Posted so the clamp runs once the root view is attached, after onCreate returns.
        binding.root.post { adjustHeight() }
        setFullWidth()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindContent()
    }


    @QAPMInstrumented
    class NoUnderlineURLSpan(url: String?) : URLSpan(url) {
        private fun startWebActivity(context: Context, url: String) {
            val intent = Intent(
                context,
                PrivacyWebActivity::class.java
            )
            intent.putExtra("WEB_URL", url)
            context.startActivity(intent)
        }

        /**
         * A click opens PrivacyWebActivity with the span's URL under the "WEB_URL" extra,
         * bracketed by the QAPM enter and exit calls.
         */
        override fun onClick(widget: View) {
            QAPMActionInstrumentation.onClickEventEnter(widget, this)
            val context = widget.context
            val url = getURL()
            startWebActivity(context, url)
            QAPMActionInstrumentation.onClickEventExit()
        }

        /**
         * Not calling super skips ClickableSpan's styling, so links draw without an underline and
         * in the plain text color rather than the link color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }


    }
}
