/*
 * Hippy-backed gift page that draws its own header into the nav container instead of using a title
 * bar. initViews builds the header first and then observes three GiftLiveData streams for loading,
 * error and reload. Scroll offsets published by the page drive a cross-fade between two header
 * backgrounds.
 */
package com.tencent.iwan.fragment

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.iwan.basicapi.device.ViewExtKt.dpToPxSystem
import com.tencent.iwan.basicapi.device.ViewExtKt.show
import com.tencent.iwan.basicapi.display.StatusBarHelper
import com.tencent.iwan.basicapi.thread.ThreadService
import com.tencent.iwan.databinding.LogoHeaderLayoutBinding
import com.tencent.iwan.framework.livedata.gift.GiftLiveData
import com.tencent.iwan.hippy.component.SimpleHippyFragment

class GiftFragment : SimpleHippyFragment() {

    private val fadeDistance = dpToPxSystem(70f)

    init {
        setComponentName("Demo")
    }

    private fun setupHeader() {
        LogoHeaderLayoutBinding.inflate(layoutInflater).also {
            // The header is the status bar height plus 46dp tall, and the logo is pushed down by
            // the status bar height so it sits below the system icons.
            val statusBarHeight = StatusBarHelper.instance.getStatusBarHeight(resources)
            it.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (statusBarHeight + dpToPxSystem(46f)).toInt())

            (it.headerLogo.layoutParams as ConstraintLayout.LayoutParams).topMargin = statusBarHeight

            navContainer?.addView(it.root)
            navContainer?.let { show(it) }

            GiftLiveData.getScrollPage().observe(this) { height : Double ->
                updateHeaderAlpha(it, height)
            }
        }
    }

    private fun updateHeaderAlpha(binding: LogoHeaderLayoutBinding, height: Double) {
        // Clamps the scroll offset to an alpha between 0 and 1 over the first 70dp. For example,
        // with fadeDistance at 210px (70dp at 3x density), a scroll of 105 gives 0.5, a negative
        // scroll gives 0 and anything past 210 gives 1.
        val alpha = height.let {
            when {
                it < 0 -> 0.0
                it > fadeDistance -> 1.0
                else -> it / fadeDistance
            }
        }.toFloat()

        binding.headerWhiteBg.alpha = alpha

        // The two backgrounds fade in opposite directions, so their alphas always sum to 1.
        binding.headerBg.alpha = 1f - alpha
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            // When loading ends, clearContent is posted to the main thread with a delay of 250
            // rather than run at once.
            ThreadService.getInstance().execToMain(
                    {
                        clearContent()
                    }, 250
            )
        }
    }

    private fun onFirstLoad(success: Boolean) {
        if (success) {
            showRetryView()
        }
    }

    private fun onSecondLoad(success: Boolean) {
        if (success) {
            restartHippyEngine()
        }
    }

    override fun getPageId(): String {
        return "iwan_game_gift"
    }

    override fun useTitleBar(): Boolean {
        return false
    }

    override fun isNavBottom(): Boolean {
        return true
    }

    override fun initViews() {
        super.initViews()

        setupHeader()

        GiftLiveData.getShowHippyLoading().observe(this) {
            onLoadingChanged(it)
        }

        GiftLiveData.getShowHippyError().observe(this) {
            onFirstLoad(it)
        }

        GiftLiveData.getReloadEvent().observe(this) {
            onSecondLoad(it)
        }
    }
}
