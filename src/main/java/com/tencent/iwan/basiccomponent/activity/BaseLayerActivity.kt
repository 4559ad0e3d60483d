/*
 * Base activity that builds every screen from one wrapper layout with a title container, a content
 * container and a state-view container stacked inside it. onCreate inflates the wrapper, picks the
 * floating or normal bar container, installs a title view through overridable hooks, then adds the
 * subclass's content from either a ViewBinding or a layout id. The state-view container shows one
 * overlay at a time (loading, empty or network error), and each show method clears it first. Retry
 * clicks can switch to the loading overlay before calling the caller's listener, and touch and
 * configuration events are also passed to the videoreport module.
 */
package com.tencent.iwan.basiccomponent.activity

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.tencent.iwan.basicapi.device.ViewExtKt.dpToPx
import com.tencent.iwan.basiccomponent.R
import com.tencent.iwan.basiccomponent.databinding.BaseViewContainBinding
import com.tencent.iwan.basiccomponent.ui.loading.LoadingStateFactory
import com.tencent.iwan.basiccomponent.ui.title.SimpleTitleView
import com.tencent.iwan.basiccomponent.ui.title.TitleBar

abstract class BaseLayerActivity<VB : ViewBinding> : CommonActivity() {

    private lateinit var layerBinding: BaseViewContainBinding
    /**
     * Assigned only when getViewBinding returns non-null, so a subclass that returns null and then
     * reads binding gets an UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    lateinit var titleContainer: FrameLayout
    lateinit var contentContainer: FrameLayout
    lateinit var stateViewContainer: FrameLayout

    var mTitleView: TitleBar? = null

    /**
     * Built on the first showLoading call and reused afterwards, so the progress bar is created
     * only once per activity.
     */
    private var loadingContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layerBinding = BaseViewContainBinding.inflate(layoutInflater)
        setContentView(layerBinding.root)
        contentContainer = layerBinding.contentContainer
        stateViewContainer = layerBinding.stateViewContainer

        // Chosen before the title is set up, so a floating bar subclass gets its title placed in
        // the float container, not the normal bar.
        titleContainer = if (useFloatBar()) {
            layerBinding.floatBarContainer
        } else {
            layerBinding.barContainer
        }

        if (isUseTitleView()) {
            mTitleView = onCreateTitleView()

            // A null title view just hides the container, so any click handling below is skipped.
            if (mTitleView == null) {
                // titleView 为空, 隐藏title
                titleContainer.visibility = View.GONE
            } else {
                // 标题栏
                titleContainer.removeAllViews()
                com.tencent.qqlive.module.videoreport.VideoReport.setElementId(mTitleView?.getBackView(), "back")
                com.tencent.qqlive.module.videoreport.VideoReport.setElementExposePolicy(
                    mTitleView?.getBackView(),
                    com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy.REPORT_NONE
                )
                // The back view finishes the host activity, and its click is then reported.
                mTitleView?.getBackView()?.setOnClickListener { v: View -> onBackClick(v) }
                titleContainer.addView(mTitleView as View)
                titleContainer.visibility = View.VISIBLE
            }
        } else {
            // 不使用title, 隐藏title
            titleContainer.visibility = View.GONE
        }

        // The binding takes precedence, and the layout id is used only when getViewBinding returns
        // null and the id is above 0, so with the default 0 the content area stays empty.
        getViewBinding()?.let {
            binding = it
            contentContainer.addView(binding.root)
        } ?: run {
            if (getLayoutId() > 0) {
                // Passing contentContainer as root attaches the inflated layout directly to it.
                LayoutInflater.from(hostActivity).inflate(getLayoutId(), contentContainer)
            }
        }
    }
    /**
     * 不使用binding返回空，其他使用子类中定义的binding: VB
     */
    abstract fun getViewBinding(): VB?

    open fun getLayoutId(): Int = 0

    open fun isUseTitleView(): Boolean {
        return true
    }

    /**
     * 是否使用悬浮titlebar，默认不使用，子类如需使用，复写为true
     */
    open fun useFloatBar(): Boolean = false

    /**
     * 实现自定义标题栏，默认使用默认的标题栏，返回空则隐藏标题栏
     */
    open fun onCreateTitleView(): TitleBar? {
        return createDefaultTitleView()
    }

    fun setIWanTitle(title: CharSequence) {
        mTitleView?.setTitle(title)
    }

    /**
     * 创建默认的标题栏
     */
    private fun createDefaultTitleView(): SimpleTitleView? {
        return hostActivity?.let {
            SimpleTitleView(it, null)
        }
    }

    // <editor-fold desc="Click Callback">

    private fun onBackClick(view: View) {
        hostActivity?.finish()
        com.tencent.qqlive.module.videoreport.n.b.a().z(view)
    }

    /**
     * Example: showEmptyReload with its default btnText "" only forwards the click, while a button
     * text of "刷新" first replaces the empty view with the loading overlay.
     */
    private fun onRefreshClick(name: String?, onClickListener: View.OnClickListener?, view: View) {
        // 点击 “刷新” 按钮 才显示 loading 动画
        if (name == "刷新") {
            showLoading()
        }
        onClickListener?.onClick(view)
        com.tencent.qqlive.module.videoreport.n.b.a().z(view)
    }

    private fun reportViewClick(view: View) {
        com.tencent.qqlive.module.videoreport.n.b.a().z(view)
    }

    /**
     * Unlike onRefreshClick, this always shows loading, whatever the button text.
     */
    private fun onNetReloadClick(onClickListener: View.OnClickListener?, view: View) {
        showLoading()
        onClickListener?.onClick(view)
        com.tencent.qqlive.module.videoreport.n.b.a().z(view)
    }

    // </editor-fold>

    /**
     * 清除状态视图
     */
    protected fun clearStateView() {
        stateViewContainer.removeAllViews()
    }

    /**
     * 显示空视图
     */
    protected fun showEmptyReload(
        emptyTitle: String = getString(R.string.no_data),
        emptyTip: String = "",
        btnText: String? = "",
        imageId: Int? = null,
        onClickListener: View.OnClickListener? = null,
    ) {
        // Any exception, including a null hostActivity hitting the !!, is printed and swallowed
        // after removeAllViews has already run, which leaves the container empty.
        try {
            stateViewContainer.removeAllViews()
            stateViewContainer.addView(
                LoadingStateFactory.instance.createStateView(
                    hostActivity!!,
                    emptyTitle,
                    emptyTip,
                    btnText,
                    imageId,
                    { view -> onRefreshClick(btnText, onClickListener, view) },
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示正在加载
     */
    protected fun showLoading() {
        stateViewContainer.removeAllViews()
        // Only the first call builds the container; later calls skip straight to re-attaching it.
        if (loadingContainer == null) {
            loadingContainer = hostActivity?.let { NestedScrollView(it) }
            loadingContainer?.setBackgroundColor(resources.getColor(R.color.app_background))
            val progressBar = ProgressBar(hostActivity)
            progressBar.indeterminateTintList = ColorStateList.valueOf(resources.getColor(R.color.loadingGray))
            // The progress bar is a 36 dp square centred in the container.
            dpToPx(progressBar, 36f).let {
                val lp = FrameLayout.LayoutParams(it, it, Gravity.CENTER)
                loadingContainer?.addView(progressBar, lp)
            }
        }
        loadingContainer?.let {
            // A view can have only one parent, so the cached container is detached from any
            // earlier parent before it is added again.
            if (it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeView(it)
            }
            // Clicks on the loading overlay are only reported and do not dismiss it.
            it.setOnClickListener { v -> reportViewClick(v) }
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            stateViewContainer.addView(it, lp)
        }
    }

    /**
     * 显示网络错误
     */
    protected fun showNetErrorReload(
        onClickListener: View.OnClickListener? = null,
    ) {
        try {
            stateViewContainer.removeAllViews()
            // When hostActivity is null the lambda yields null, and any exception from adding it
            // is caught below.
            stateViewContainer.addView(
                hostActivity?.let {
                    // Mask 14 keeps the default title, tip and refresh text.
                    LoadingStateFactory.`createErrorViewDefaults$default`(
                        LoadingStateFactory.instance, it, null, null, null,
                        { view -> onNetReloadClick(onClickListener, view) }, 14, null
                    )
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示空视图或网络错误视图（根据网络状态）
     */
    fun showDataEmptyReload(onClickListener: View.OnClickListener?) {
        // A reachable network gets the empty view, otherwise the error view, and both pass the
        // same listener through their retry paths.
        if (com.tencent.qqlive.utils.NetworkUtils.isNetworkAvailable()) {
            showEmptyReload(onClickListener = onClickListener)
        } else {
            showNetErrorReload(onClickListener)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // The reporting call runs after super has handled the new configuration.
        com.tencent.qqlive.module.videoreport.n.b.a().e(this, configuration)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The same call runs twice: before dispatch with false and true, and after dispatch with
        // the real result and false.
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, event, false, true)
        val result = super.dispatchTouchEvent(event)
        com.tencent.qqlive.module.videoreport.n.b.a().f(this, event, result, false)
        return result
    }

}
