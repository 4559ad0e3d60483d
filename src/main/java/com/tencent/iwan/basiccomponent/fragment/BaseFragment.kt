/*
 * Tracks whether a fragment is really visible to the user by combining user-visible hints, hidden
 * state, resume and pause, and the parent fragment's visibility, then turns that into onVisible
 * and onVisibleLost callbacks plus one onLazyLoad call per created view. Every visibility change
 * goes through dispatchVisibility, which updates visibleInPager but fires callbacks only once the
 * view is prepared. onViewCreated replays any visibility that arrived earlier. Subclasses fill in
 * initData at creation, initViews after the view exists, and the visibility hooks. The back key is
 * routed to handleBackPressed.
 */
package com.tencent.iwan.basiccomponent.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.tencent.iwan.basiccomponent.activity.CommonActivity
import com.tencent.iwan.log.IWanLog
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment

open class BaseFragment : ReportAndroidXFragment() {

    private var prepared: Boolean = false

    private var visibleInPager: Boolean = false

    private var hostActivity: FragmentActivity? = null

    /**
     * True while the current view still owes its single onLazyLoad call; it is re-armed whenever a
     * view is created or torn down.
     */
    private var lazyLoadPending = true

    private var tagName: String? = this.javaClass.simpleName

    protected fun getHostActivity(): FragmentActivity? = hostActivity ?: activity

    protected fun getTagName(): String? = tagName

    protected fun setTagName(tagName: String?) {
        this.tagName = tagName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host for getHostActivity, which falls back to activity when this is null; the
        // cast throws if the host is not a CommonActivity.
        hostActivity = context as CommonActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each new view re-arms the lazy load, so a fragment whose view is recreated loads again.
        lazyLoadPending = true
        return super.onCreateView(inflater, container, savedInstanceState).also {
            FragmentCollector.onFragmentViewCreated(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before prepared is set, so onVisible and onLazyLoad always see built
        // views; visibility that arrived before the view existed only set visibleInPager and is
        // replayed here.
        initViews()
        prepared = true
        if (visibleInPager) {
            onVisible()
        }
        tryLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchVisibility(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        // Example: a child whose BaseFragment parent has visibleInPager false stays invisible on
        // resume even with its own hint true, and a hidden parent blocks it the same way.
        if (parentFragment != null) {
            // A nested fragment is only visible when its parent is visible and not hidden
            val parentVisible = if (parentFragment is BaseFragment) {
                val bf = parentFragment as BaseFragment
                bf.visibleInPager
            } else {
                val visibility = parentFragment?.userVisibleHint ?: false
                visibility
            }
            val parentAlive = parentFragment?.isHidden?.not() ?: false
            val fromParent = parentAlive and parentVisible
            if (!visibleInPager && userVisibleHint && fromParent && isLazyLoadEnabled) {
                dispatchVisibility(true)
            }
        } else {
            if (!visibleInPager && userVisibleHint && !isHidden && isLazyLoadEnabled) {
                dispatchVisibility(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always reports loss, and onResume restores visibility only if the hint and
        // hidden state still allow it.
        dispatchVisibility(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchVisibility(!hidden)
    }

    override fun onDetach() {
        super.onDetach()
        prepared = false
        lazyLoadPending = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        prepared = false
        lazyLoadPending = true
    }

    /**
     * The getter always returns true, so the lazy-load checks in onResume never block dispatch.
     */
    protected val isLazyLoadEnabled: Boolean
        get() = true

    // Runs onLazyLoad once per view, as soon as the fragment is both visible and prepared
    private fun tryLazyLoad() {
        if (!visibleInPager || !lazyLoadPending || !prepared) {
            return
        }
        lazyLoadPending = false
        onLazyLoad()
    }

    /**
     * Repeated true or false calls return early, so onVisible and onVisibleLost fire only on real
     * transitions and only once prepared.
     */
    private fun dispatchVisibility(visible: Boolean) {
        if (visible) {
            if (visibleInPager) {
                return
            }
            visibleInPager = true
            IWanLog.debug(tag, " [onVisibleInViewPager]\ttrue" + "\tprepared: " + prepared)
            if (!prepared) {
                return
            }
            onVisible()
            tryLazyLoad()
        } else {
            if (!visibleInPager) {
                return
            }
            visibleInPager = false
            IWanLog.debug(tag, " [onVisibleInViewPager]\tfalse" + "\tprepared: " + prepared)
            if (!prepared) {
                return
            }
            onVisibleLost()
        }
    }

    protected open fun initViews() {}

    open fun initData() {}

    open fun onLazyLoad() {}

    open fun onVisible() {}

    open fun onVisibleLost() {}

    /**
     * Only the back key can be consumed here, through handleBackPressed; every other key returns
     * false.
     */
    open fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackPressed()
        }
        return false
    }

    open fun handleBackPressed(): Boolean {
        return false
    }
}
