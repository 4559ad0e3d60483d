/*
 * Builds a layered page: BaseViewContainBinding is the root, an optional title bar goes into a top
 * or floating-bottom navigation container, content goes into contentContainer, and
 * stateViewContainer serves as an overlay for loading and error states. Content comes from a view
 * binding, else a layout id, else createContentView. showLoading and showError swap the overlay's
 * views and clearContent empties it. showTransparentLoading and dismissLoadingDialog handle a
 * separate dialog through DialogHelper. onDestroyView drops the bindings and the overlay, so the
 * overlay helpers do nothing until a new view is created.
 */
package com.tencent.iwan.basiccomponent.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.tencent.iwan.basicapi.device.ViewExtKt.dpToPx
import com.tencent.iwan.basicapi.display.StatusBarHelper
import com.tencent.iwan.basiccomponent.R
import com.tencent.iwan.basiccomponent.databinding.BaseViewContainBinding
import com.tencent.iwan.basiccomponent.ui.loading.LoadingStateFactory
import com.tencent.iwan.basiccomponent.ui.loading.LoadingStateView
import com.tencent.iwan.basiccomponent.ui.title.SimpleTitleView
import com.tencent.iwan.basiccomponent.ui.title.TitleBar
import com.tencent.iwan.basiccomponent.util.DialogHelper
import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.collect.ReportAgent
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector

abstract class BaseLayerFragment<VB : ViewBinding> : CommonFragment() {

    private var titleView: TitleBar? = null

    /**
     * Set only when createViewBinding returns non-null; reading it in the layout-id or
     * createContentView paths throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    lateinit var contentContainer: FrameLayout

    /**
     * The overlay layer, backed by stateViewContainer, where showLoading and showError put their
     * views above the content.
     */
    var topContainer: FrameLayout? = null
        private set
    var navContainer: FrameLayout? = null
        private set

    private var layerBinding: BaseViewContainBinding? = null
    var contentBinding: VB? = null
        private set

    private var loadingContainer: ViewGroup? = null
    private var loadingDialog: Dialog? = null

    open fun createTitleBar(): TitleBar? {
        return buildTitleView()
    }

    protected fun dismissLoadingDialog() {
        DialogHelper.dismissDialog(loadingDialog)
    }

    private fun buildTitleView(): SimpleTitleView? {
        val activity = getHostActivity()
        return if (activity == null) {
            null
        } else {
            SimpleTitleView(activity, null)
        }
    }

    fun setTitle(title: CharSequence) {
        titleView?.setTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var root: RelativeLayout? = null
        StatusBarHelper.applyToActivityWithDefaults(
            StatusBarHelper.instance, getHostActivity(), false, 2, null
        )
        layerBinding = BaseViewContainBinding.inflate(layoutInflater, container, false)
        contentContainer = layerBinding?.contentContainer!!
        topContainer = layerBinding?.stateViewContainer
        // With isNavBottom true the title bar goes into the floating bottom container instead of
        // the top bar container.
        navContainer = if (isNavBottom()) layerBinding?.floatBarContainer else layerBinding?.barContainer

        if (useTitleBar()) {
            titleView = createTitleBar()
            // The default createTitleBar returns null when there is no host activity, and the nav
            // area is then hidden.
            if (null == titleView) {
                navContainer?.visibility = View.GONE
            } else {
                // Old children are cleared so that only one title bar sits in the container, and
                // its back view is wired to onBackClick.
                navContainer?.removeAllViews()
                VideoReport.setElementId(titleView?.getBackView(), "back")
                VideoReport.setElementExposePolicy(titleView?.getBackView(), ElementExposePolicy.REPORT_NONE)
                titleView?.getBackView()?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onBackClick(v)
                    }
                })
                navContainer?.addView(titleView as View)
                navContainer?.visibility = View.VISIBLE
            }
        } else {
            navContainer?.visibility = View.GONE
        }

        // A non-null binding wins; otherwise a positive layout id is inflated straight into
        // contentContainer; otherwise createContentView is used. Example: createViewBinding
        // returns null and getContentLayoutId returns 0, so createContentView is called, and a
        // null result leaves the container empty.
        contentBinding = createViewBinding()
        if (null != contentBinding) {
            binding = contentBinding!!
            contentContainer.addView(binding.root)
        } else if (getContentLayoutId() > 0) {
            LayoutInflater.from(getHostActivity()).inflate(getContentLayoutId(), contentContainer)
        } else {
            val contentView = createContentView(inflater, savedInstanceState)
            if (contentView != null) {
                contentContainer.removeAllViews()
                contentContainer.addView(contentView)
            }
        }
        root = layerBinding?.root
        // super.onCreateView is not called, so the view-created report is made here with the
        // layered root.
        FragmentCollector.onFragmentViewCreated(this, root)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these references turns the overlay helpers into no-ops until the next
        // onCreateView assigns them again.
        contentBinding = null
        layerBinding = null
        topContainer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    open fun createContentView(
        inflater: LayoutInflater, saved: Bundle?
    ): View? {
        return null
    }

    open fun isNavBottom(): Boolean {
        return false
    }

    open fun useTitleBar(): Boolean {
        return true
    }

    open fun getContentLayoutId(): Int {
        return 0
    }

    abstract fun createViewBinding(): VB?

    private fun onBackClick(view: View?) {
        // Finishes the whole host activity, not just this fragment, and then reports the click.
        getHostActivity()?.finish()
        ReportAgent.getInstance().onViewClicked(view)
    }

    private fun reportClick(view: View?) {
        ReportAgent.getInstance().onViewClicked(view)
    }

    private fun handleRetryClick(
        listener: View.OnClickListener?, v: View?
    ) {
        // The loading overlay replaces the error view before the caller's retry listener runs.
        showLoading()
        listener?.onClick(v)
        ReportAgent.getInstance().onViewClicked(v)
    }


    protected fun clearContent() {
        topContainer?.removeAllViews()
    }

    protected fun showLoading() {
        topContainer?.removeAllViews()
        // The container is built once and then reused; with no host activity it stays null and
        // this call shows nothing, so a later call tries again.
        if (loadingContainer == null) {
            loadingContainer = getHostActivity()?.let { ctx -> NestedScrollView(ctx) }
            loadingContainer?.setBackgroundColor(resources.getColor(R.color.app_background))
            val loadingProgress =
                ProgressBar(getHostActivity())
            loadingProgress.indeterminateTintList =
                ColorStateList.valueOf(resources.getColor(R.color.loadingGray))
            // The value 36 goes through dpToPx and is used for both width and height, which gives
            // a square spinner centered in the container.
            val params =
                dpToPx(loadingProgress, 36F)
            loadingContainer?.addView(
                loadingProgress,
                FrameLayout.LayoutParams(params, params, Gravity.CENTER)
            )
        }
        if (loadingContainer != null) {
            val view = loadingContainer as ViewGroup

            val parentView = view.parent
            // A view can have only one parent, so the reused container is detached before it is
            // added again.
            if (parentView is ViewGroup) {
                parentView.removeView(view)
            }

            // The click listener makes the overlay clickable, so taps land on it and are reported
            // instead of reaching the content beneath.
            view.setOnClickListener { v -> reportClick(v) }
            topContainer?.addView(
                view,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
        }
    }

    protected fun showError(listener: View.OnClickListener?) {
        // A fragment that is not added has no host context or resources to build the error view
        // from.
        if (!isAdded) return
        try {
            topContainer?.removeAllViews()
            if (topContainer != null) {
                val loadView: LoadingStateView? = getHostActivity()?.let { ctx ->
                    // Mask 14 keeps the default title, tip and refresh text.
                    LoadingStateFactory.`createErrorViewDefaults$default`(
                        LoadingStateFactory.instance, ctx, null, null, null,
                        View.OnClickListener { v -> handleRetryClick(listener, v) }, 14, null
                    )
                }
                topContainer?.addView(loadView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun showTransparentLoading(tip: String? = null) {
        // Replaces the stored reference that dismissLoadingDialog later dismisses; the result is
        // null when the host is missing or finishing.
        loadingDialog =
            DialogHelper.createLoadingDialog(getHostActivity(), tip, true)
    }
}
