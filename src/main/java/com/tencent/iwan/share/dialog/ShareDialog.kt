/*
 * Builds a bottom share sheet from a ShareDialogBuilder: the constructor copies the builder's
 * settings and resolves its channel types, and onCreate drops unavailable channels before building
 * the title, a horizontal channel list and a cancel button. Tapping a channel runs a ShareLauncher
 * with the builder's share data and notifies the status listener. show() slides the layout in once
 * it is laid out, and dismiss() slides it out before really closing. Closing by any route other
 * than the cancel button reports a "clck" event, and every real dismissal drops both listeners.
 */
package com.tencent.iwan.share.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.iwan.basicapi.adapter.RecyclerItemClickCallback
import com.tencent.iwan.basicapi.device.TranslationAnimator
import com.tencent.iwan.basiccomponent.ui.list.decoration.RecyclerViewGapDecoration
import com.tencent.iwan.share.R
import com.tencent.iwan.share.callback.ShareResultListener
import com.tencent.iwan.share.callback.ShareStatusListener
import com.tencent.iwan.share.item.ShareLauncher
import com.tencent.iwan.share.ShareManager.INSTANCE as ShareModelUtils
import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.collect.ReportAgent
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy as ExposurePolicy
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog
import com.tencent.qqlive.utils.DensityUtils

class ShareDialog(private val builder: ShareDialogBuilder) : ReportDialog(builder.activity, R.style.CommonDialog) {

    var reporter: ShareResultListener? = null
        private set
    private var activity: Activity? = null
    private var listener: ShareStatusListener? = null
    private var title: String? = null
    private val shareModels = ArrayList<ShareChannel>()
    private val extraModels = ArrayList<ShareChannel>()
    private var animator: ObjectAnimator? = null
    private var dialogLayout: ViewGroup? = null
    private var isShow = true
    private var dismissOnSelect = true
    private var cancelledByUser = false

    /**
     * Runs before onCreate, so shareModels still holds every resolved channel here; unavailable
     * ones are removed later by filterShareModels.
     */
    init {
        isShow = builder.isShown
        activity = builder.activity
        shareModels.addAll(ShareModelUtils.resolveChannels(builder.defaultTypes))
        extraModels.addAll(ShareModelUtils.resolveChannels(builder.selectedTypes))
        listener = builder.dialogListener
        reporter = builder.resultListener
        title = builder.scene
        // The builder's isShowDefault flag decides whether tapping a channel also closes the
        // sheet.
        dismissOnSelect = builder.isShowDefault
    }

    private fun share(channel: ShareChannel) {
        val item = builder.shareData
        // With no share data, a tap on a channel launches nothing, but the click handler still
        // notifies the listener and may dismiss.
        if (item != null) {
            val launcher = ShareLauncher(activity)
            launcher.setShareType(channel.itemType)
            launcher.setShareData(item)
            launcher.setListener(reporter)
            launcher.share()
        }
    }

    private fun initCancelButton() {
        val cancelBtn = findViewById<TextView>(R.id.shareCancel)!!
        cancelBtn.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onShareStatus(1)
            }
            // Set before dismiss() so the real dismissal skips the "close" click report and only
            // this button's own click is reported.
            cancelledByUser = true
            dismiss()
            ReportAgent.getInstance().onViewClicked(v!!)
        }
        VideoReport.setElementParams(cancelBtn, builder.params)
        VideoReport.setElementId(cancelBtn, "cancel")
        VideoReport.setElementExposePolicy(cancelBtn, ExposurePolicy.REPORT_NONE)
    }

    private fun filterShareModels() {
        // Removes through the iterator so the list can shrink while it is being walked.
        val iterator = shareModels.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (!ShareModelUtils.isChannelAvailable(model.itemType)) {
                iterator.remove()
            }
        }
    }

    private fun initRecycler() {
        val recyclerView: RecyclerView = findViewById(R.id.shareRecycler)!!
        // If filtering left no channels, the list is hidden and only the title and cancel button
        // remain.
        if (shareModels.size == 0) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
        }
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val decoration = RecyclerViewGapDecoration()
        decoration.setGap(DensityUtils.dpToPx(18f))
        recyclerView.addItemDecoration(decoration)
        val adapter = ShareAdapter()
        adapter.submitChannels(shareModels)
        adapter.setClickListener(object : RecyclerItemClickCallback<ShareAdapter.ViewHolder>() { override fun onItemClick(holder: ShareAdapter.ViewHolder, position: Int, element: View) {
            // The click position indexes shareModels directly, which works because the adapter was
            // given this same filtered list.
            val channel = shareModels[position]
            share(channel)
            if (listener != null) {
                listener!!.onShareFinished(channel.itemType, position, channel)
            }
            if (dismissOnSelect) {
                if (listener != null) {
                    listener!!.onShareStatus(2)
                }
                dismiss()
            }
        }})
        recyclerView.adapter = adapter
    }

    private fun initViews() {
        val titleView: TextView = findViewById(R.id.shareTitle)!!
        // INVISIBLE rather than GONE keeps the title's space, so the layout height does not
        // change.
        titleView.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        if (!title.isNullOrEmpty()) {
            titleView.text = title
        }
        // Stored so that show() and dismiss() can animate this layout's vertical translation.
        dialogLayout = findViewById(R.id.dialog_layout)
        initRecycler()
        initCancelButton()
    }

    override fun dismiss() {
        // A second call while the sheet is already hidden, or once the activity is finishing, does
        // nothing.
        if (activity!!.isFinishing || !isShowing) return

        // Play the slide-out animation first; its end callback calls dismiss() again
        if (animator != null && dialogLayout != null) {
            if (animator!!.isRunning) {
                animator!!.cancel()
            }
            // Starts from the current translation, so an interrupted slide-in reverses from where
            // it stopped, and moves to the layout's height, which pushes it below its resting
            // place.
            animator = TranslationAnimator.animateTranslationY(
                dialogLayout,
                dialogLayout!!.translationY.toInt(),
                dialogLayout!!.height,
                100
            ) as ObjectAnimator
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the animator makes the repeated dismiss() skip this branch and
                    // reach super.dismiss().
                    animator = null
                    this@ShareDialog.dismiss()
                }
            })
            animator?.start()
            return
        }
        try {
            super.dismiss()
            if (!cancelledByUser) {
                val dialogLayout = findViewById<View>(R.id.dialog_layout)
                VideoReport.setElementId(dialogLayout, "close")
                VideoReport.setElementParams(dialogLayout, builder.params)
                VideoReport.setElementExposePolicy(dialogLayout, ExposurePolicy.REPORT_NONE)
                VideoReport.reportEvent("clck", dialogLayout, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dropped only after a real dismissal, so no callback reaches them after the sheet closes.
        listener = null
        reporter = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before filterShareModels and initViews, because the views are
        // looked up by id.
        window?.setContentView(R.layout.share_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // Passing 0 turns off the window's own animation, leaving only the translation animations
        // in show() and dismiss().
        window?.setWindowAnimations(0)
        VideoReport.setPageTag(this, "iwan_game_share_layer")
        VideoReport.setElementParams(this, builder.params)
        // Must run before initViews so the list's visibility and adapter see only the available
        // channels.
        filterShareModels()
        initViews()
    }

    override fun show() {
        if (activity!!.isFinishing || isShowing) return
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        try {
            // This is false until onCreate has run and set dialogLayout.
            if (dialogLayout != null && dialogLayout!!.viewTreeObserver != null) {
                dialogLayout!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed at once so the slide-in plays on the first drawn frame only,
                        // when the layout's height is already known.
                        dialogLayout?.viewTreeObserver?.removeOnPreDrawListener(this)
                        // Animates from the full layout height to 0, so the sheet moves up from
                        // below into its resting place.
                        animator = TranslationAnimator.animateTranslationY(
                            dialogLayout,
                            if (dialogLayout != null) dialogLayout!!.height else 0,
                            0,
                            100
                        ) as ObjectAnimator
                        animator?.start()
                        return true
                    }
                })
            }
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The window is non-focusable only while super.show() runs and becomes focusable again
        // afterwards.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
