/*
 * Builds a confirmation dialog from a chained builder, with two layouts: a text layout (optional
 * title, a message with clickable links, or a custom view) and a picture layout. Setter calls only
 * record values in builder fields. Nothing touches views until createDialog, which inflates
 * DialogRemindBinding, applies the chosen layout, tags both buttons and the page for VideoReport,
 * and then wires up the buttons and listeners. setPositiveButton must be called before
 * createDialog or build. Each createDialog call inflates a fresh view tree, but a customView can
 * only have one parent, so a builder holding one should create a single dialog.
 */
package com.tencent.iwan.framework.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.tencent.iwan.framework.R
import com.tencent.iwan.framework.databinding.DialogRemindBinding
import com.tencent.qqlive.module.videoreport.VideoReport

class RemindDialog(context: Context, themeResId: Int) :
    SafeDialog(context, themeResId) {

    /**
     * layoutType picks the branch in createDialog. It defaults to 1, which is LAYOUT_TEXT. A value
     * other than LAYOUT_TEXT or LAYOUT_PIC skips both branches and leaves the content views as the
     * layout inflated them.
     */
    class Builder @JvmOverloads constructor(
        private val context: Context,
        private val layoutType: Int = 1
    ) {

        /**
         * Extra spacing in pixels added between message lines. At 0 the TextView's own spacing is
         * kept.
         */
        private var lineSpacing: Float = 0f
        private var canceledOnTouchOutside = true
        private var cancelable = true
        private var title: String? = null
        private var message: CharSequence? = null
        private var imageUri: String? = null
        /**
         * Lateinit fields: reading them in createDialog throws
         * UninitializedPropertyAccessException if setPositiveButton was never called.
         */
        private lateinit var positiveButtonText: String
        private lateinit var positiveButtonListener: DialogInterface.OnClickListener
        private var negativeButtonText: String? = null
        private var negativeButtonListener: DialogInterface.OnClickListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var imageClickListener: DialogInterface.OnClickListener? = null
        private var keyListener: DialogInterface.OnKeyListener? = null
        private var showListener: DialogInterface.OnShowListener? = null
        private var positiveButtonColor: String? = null
        /**
         * Strength of the window dim behind the dialog, from 0 (none) to 1 (opaque).
         */
        private var dimAmount = 0.6f
        private var customView: View? = null

        private var pageId: String? = null
        private var positiveElementId: String? = null
        private var positiveElementParams: HashMap<String, Any>? = null
        private var negativeElementId: String? = null
        private var negativeElementParams: HashMap<String, Any>? = null
        private var removeUnderline = false
        private var centerMessage = false
        /**
         * A negative value means the message keeps the layout's text size. It is only applied when
         * greater than zero.
         */
        private var messageTextSize: Float = -1f

        fun setPageId(pageId: String) = this.apply {
            this.pageId = pageId
        }

        /**
         * The id and params are attached to the positive button for VideoReport. A null params map
         * is passed through unchanged.
         */
        fun setPositiveElement(elementId: String, params: HashMap<String, Any>? = null) =
            this.apply {
                positiveElementId = elementId
                positiveElementParams = params
            }

        fun setNegativeElement(elementId: String, params: HashMap<String, Any>? = null) =
            this.apply {
                negativeElementId = elementId
                negativeElementParams = params
            }


        /**
         * Same as setMessage with centerMessage left false.
         */
        fun setPlainMessage(message: CharSequence?) = this.apply {
            setMessage(message)
        }

        /**
         * [centerMessage] 仅[layoutType] 为[LAYOUT_TEXT] 生效
         */
        fun setMessage(message: CharSequence?, centerMessage: Boolean = false) = this.apply {
            this.message = message
            this.centerMessage = centerMessage
        }

        fun setTitle(title: String?) = this.apply { this.title = title }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener) =
            this.apply {
                positiveButtonText = text
                positiveButtonListener = listener
            }

        /**
         * A null or empty text hides the negative button. A null listener makes the button simply
         * dismiss the dialog.
         */
        fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener? = null) =
            this.apply {
                negativeButtonText = text
                negativeButtonListener = listener
            }


        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = this.apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        fun setCancelable(cancelable: Boolean) = this.apply {
            this.cancelable = cancelable
        }

        /**
         * Only used by the text layout, where it replaces the message view.
         */
        fun setCustomView(view: View) = this.apply {
            this.customView = view
        }

        /**
         * The whole dialog is assembled here in a fixed order: content view, cancel flags, dim,
         * layout branch, reporting tags, then buttons and listeners.
         */
        fun createDialog(theme: Int = R.style.CommonDialog): RemindDialog {
            val dialog = RemindDialog(context, theme)
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val viewBinding = DialogRemindBinding.inflate(inflater)
            dialog.setContentView(viewBinding.root)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(cancelable)
            val window: Window? = dialog.window
            window?.setDimAmount(dimAmount)
            when (layoutType) {
                LAYOUT_TEXT -> {
                    viewBinding.contentText.visibility = View.VISIBLE
                    // An empty title hides the title view, so the message sits at the top of the
                    // card.
                    if (TextUtils.isEmpty(title)) viewBinding.title.visibility = View.GONE
                    else viewBinding.title.text = title

                    if (centerMessage) {
                        viewBinding.message.gravity = Gravity.CENTER
                    }

                    if (TextUtils.isEmpty(message)) viewBinding.message.visibility = View.GONE else {
                        viewBinding.message.text = message
                        viewBinding.message.highlightColor = Color.TRANSPARENT
                        // LinkMovementMethod makes spans in the message clickable. The transparent
                        // highlight avoids a colored flash on the tapped link.
                        viewBinding.message.movementMethod = LinkMovementMethod.getInstance()

                        try {
                            // Each URLSpan is swapped for a NoUnderlineURLSpan over the same
                            // range. This only works when the TextView stored the text as a
                            // Spannable; a plain String is left alone.
                            if (removeUnderline && viewBinding.message.text is Spannable) {
                                val spannable = viewBinding.message.text as Spannable
                                val urlSpans = spannable.getSpans<URLSpan>(
                                    0,
                                    spannable.length,
                                    URLSpan::class.java
                                )
                                for (urlSpan in urlSpans) {
                                    val start: Int = spannable.getSpanStart(urlSpan)
                                    val end: Int = spannable.getSpanEnd(urlSpan)
                                    spannable.removeSpan(urlSpan)
                                    spannable.setSpan(
                                        NoUnderlineURLSpan(urlSpan.url),
                                        start,
                                        end,
                                        0
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (messageTextSize > 0F) {
                            viewBinding.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize)
                        }
                        // Posted so the check runs after layout, when lineCount is known. A
                        // single-line message with no title is enlarged to 18sp, which overrides
                        // messageTextSize.
                        viewBinding.message.post {
                            if (viewBinding.message.lineCount == 1 && TextUtils.isEmpty(title)) {
                                viewBinding.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                            }
                        }
                    }

                    // A custom view hides the message and fills specialView. A view with no layout
                    // params is given MATCH_PARENT in both directions.
                    customView?.let {
                        viewBinding.message.visibility = View.GONE
                        viewBinding.specialView.visibility = View.VISIBLE
                        if (!(customView!!.layoutParams == null)) {
                            viewBinding.specialView.addView(customView);
                        } else {
                            viewBinding.specialView.addView(
                                customView,
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                        }
                    }
                }
                // The picture layout hides all text content, and the URI string is handed to the
                // image view.
                LAYOUT_PIC -> {
                    viewBinding.contentText.visibility = View.GONE
                    viewBinding.picView.setImageURI(imageUri)
                }
            }
            this.showListener?.let {
                dialog.setOnShowListener(showListener)
            }

            // Element ids and params are set even when they are null.
            VideoReport.setElementId(viewBinding.positiveBtn, positiveElementId)
            VideoReport.setElementParams(viewBinding.positiveBtn, positiveElementParams)

            VideoReport.setElementId(viewBinding.negativeBtn, negativeElementId)
            VideoReport.setElementParams(viewBinding.negativeBtn, negativeElementParams)

            VideoReport.setPageId(dialog, pageId)

            // The positive button must have been configured via setPositiveButton
            positiveButtonListener.let {
                viewBinding.positiveBtn.text = positiveButtonText
                viewBinding.positiveBtn.setOnClickListener {
                    positiveButtonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            }

            // The value is added as extra pixels with a multiplier of 1, so lines keep their
            // normal height plus lineSpacing.
            if (lineSpacing != 0f) {
                viewBinding.message.setLineSpacing(lineSpacing, 1f)
            }

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as one missing the leading '#'.
            if (!TextUtils.isEmpty(positiveButtonColor)) {
                viewBinding.positiveBtn.setTextColor(Color.parseColor(positiveButtonColor))
            }
            // With no negative text, the vertical divider is hidden along with the button, leaving
            // the positive button as the only action.
            if (TextUtils.isEmpty(negativeButtonText)) {
                viewBinding.negativeBtn.visibility = View.GONE
                viewBinding.divideVertical.visibility = View.GONE
            } else {
                if (negativeButtonListener != null) {
                    viewBinding.negativeBtn.text = negativeButtonText
                    viewBinding.negativeBtn.setOnClickListener {
                        negativeButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    }
                } else {
                    viewBinding.negativeBtn.text = negativeButtonText
                    viewBinding.negativeBtn.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }

            // Tapping the picture is reported to the listener as BUTTON_POSITIVE.
            imageClickListener?.let { listener ->
                viewBinding.picView.setOnClickListener {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            }
            dismissListener?.let { dialog.setOnDismissListener { dismissListener?.onDismiss(dialog) } }
            keyListener?.let {
                // Key events are consumed only when the stored listener returns true. If it is
                // null the event falls through as unhandled.
                dialog.setOnKeyListener { dialog1, keyCode, event ->
                    keyListener?.onKey(
                        dialog1,
                        keyCode,
                        event
                    ) ?: false
                }
            }

            return dialog
        }

        /**
         * Uses the default R.style.CommonDialog theme.
         */
        fun build(): RemindDialog {
            return createDialog()
        }
    }

    companion object {
        /**
         * Values accepted for the builder's layoutType.
         */
        const val LAYOUT_TEXT = 1
        const val LAYOUT_PIC = 2
    }

    /**
     * Does not call super, so neither the link color nor the underline is applied. Taps still open
     * the URL through URLSpan.onClick.
     */
    class NoUnderlineURLSpan(url: String?): URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
