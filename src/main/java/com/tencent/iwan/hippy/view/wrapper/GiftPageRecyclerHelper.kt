/*
 * Scales and shifts the item views of a horizontal PageRecyclerView so the page at the snap
 * position is full size, the page before it shrinks toward focusScale and pages after it stay
 * shrunk toward neighborScale, blending by how far the drag is from the snap page's aligned
 * offset. A scroll listener adds each horizontal step to scrollOffset and reapplies the
 * transforms. When scrolling goes idle and the settle condition holds, it resets scrollOffset,
 * stores the snapped page in currentPage and notifies the page change listener. scrollToPage jumps
 * directly and posts a one-pixel nudge so the transforms run on the new layout.
 */
package com.tencent.iwan.hippy.view.wrapper

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.iwan.basiccomponent.ui.list.page.LeftFocusSnapHelper
import com.tencent.iwan.basiccomponent.ui.list.page.PageRecyclerView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

class GiftPageRecyclerHelper(val mRecyclerView: PageRecyclerView) {

    val layoutManager: LinearLayoutManager
    val snapHelper: LeftFocusSnapHelper

    /**
     * Horizontal pixels scrolled since the last settle or scrollToPage; positive means content
     * moved toward later positions.
     */
    private var scrollOffset = 0
    /**
     * Adapter position stored at the last settle or scrollToPage; the transform math measures page
     * distance from it.
     */
    private var currentPage = 0
    /**
     * Setting this also recomputes edgeOffset; while it is 0 applyPageTransforms does nothing,
     * which also avoids dividing by zero.
     */
    var pageWidth = 0f
        set(value) {
            field = value
            edgeOffset = field * (1 - neighborScale) / 2
        }
    /**
     * offsetX shifts a shrunk page before the snap position, offsetY lifts shrunk pages after it
     * (applied as -offsetY); both fade to 0 as a page grows to full size.
     */
    var offsetX = 0f
    var offsetY = 0f
    var neighborScale = 0.6f
        set(value) {
            field = value
            edgeOffset = pageWidth * (1 - neighborScale) / 2
        }
    var focusScale = 0.6f
    /**
     * Half the width a page loses when scaled by neighborScale, used as translationX to close that
     * gap; pageWidth 400 and neighborScale 0.6 give 400 * 0.4 / 2 = 80.
     */
    var edgeOffset: Float = 0f
        private set

    init {
        // The cast throws if the layout manager is missing or not linear, so it must be set on the
        // view before this helper is created.
        layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        snapHelper = LeftFocusSnapHelper()

        if (mRecyclerView.layoutManager !is LinearLayoutManager) {
            throw RuntimeException("need set LinearLayoutManager first ")
        }
        layoutManager.isItemPrefetchEnabled = true
        mRecyclerView.setItemViewCacheSize(10)

        mRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                    super.onScrollStateChanged(recyclerView, state)
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        // Settling is handled when the snap helper's first snap distance entry is
                        // 0, or when some scrolling happened and position 0 is fully visible.
                        val needFinallyDispatch: Boolean =
                            snapHelper.getSnapDistance().get(0) == 0 ||
                                scrollOffset != 0 &&
                                layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                        if (needFinallyDispatch) {
                            // Resetting here makes later drags measure from the newly settled
                            // page, matching the currentPage stored next.
                            scrollOffset = 0
                            currentPage = getSnapPosition()
                            applyPageTransforms()
                            mRecyclerView.onPageChangeListener?.onPageSelected(currentPage)
                        }
                        snapHelper.setScrollIdle(true)
                    } else {
                        snapHelper.setScrollIdle(false)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollOffset += dx
                    applyPageTransforms(dx >= 0)
                }
            }
        )

        snapHelper.attachToRecyclerView(mRecyclerView)
    }

    // 按滑动进度缩放、平移吸附位置前后的页面
    private fun applyPageTransforms(isRightScroll: Boolean = true) {

        if (pageWidth == 0f) {
            return
        }
        val snap = getSnapPosition()
        // Direction comes from the sign of the total scrollOffset, not from the last step.
        val isRight = scrollOffset > 0
        val distance = snap - currentPage
        // progress counts half-page steps scrolled, rounded up. weight is the distance from the
        // snap page's aligned offset in half pages, clamped to 1. With pageWidth 400, currentPage
        // 0, snap still 0 and scrollOffset 100, progress is ceil(0.5) = 1 and weight 100 / 400 * 2
        // = 0.5.
        var progress: Int = ceil(abs(scrollOffset / pageWidth * 2.0)).toInt()
        var weight =
            min((abs(scrollOffset - distance * pageWidth) * 1f) / pageWidth * 2, 1f)
        // At weight 1 the drag is at least half a page from alignment, so the views keep their
        // previous transforms.
        if (weight == 1f) {
            return
        }
        // Parity picks which neighbour is interpolated: moving right, an even count animates the
        // page before the snap position and pins the page after it, an odd count does the reverse;
        // moving left the roles swap.
        val hasFocus = (progress % 2) == 0
        if (isRight) {
            var view = page(snap - 2)

            view = page(snap - 1)
            view?.translationY = 0f
            if (hasFocus) {
                view?.scaleX = focusScale + (1 - focusScale) * weight
                view?.scaleY = focusScale + (1 - focusScale) * weight
                view?.translationX = offsetX - offsetX * weight
            } else {
                view?.scaleX = focusScale
                view?.scaleY = focusScale
                view?.translationX = offsetX
            }

            // In both directions the snap page is reset to full size with no translation.
            view = page(snap)
            view?.translationY = 0f
            view?.translationX = 0f
            view?.scaleX = 1f
            view?.scaleY = 1f

            view = page(snap + 1)
            if (hasFocus) {
                view?.scaleX = neighborScale
                view?.scaleY = neighborScale
                view?.translationY = -offsetY
                view?.translationX = edgeOffset
            } else {
                // In the example above (odd progress, weight 0.5, neighborScale 0.6) this page
                // scales to 0.6 + 0.4 * 0.5 = 0.8 and shifts by half of edgeOffset.
                view?.scaleX = neighborScale + (1 - neighborScale) * weight
                view?.scaleY = neighborScale + (1 - neighborScale) * weight
                view?.translationY = -offsetY + offsetY * weight
                view?.translationX = edgeOffset * (1 - weight)
            }

            // Pages up to snap + 4 are pinned at the neighbour state; views further on keep
            // whatever transforms they had.
            view = page(snap + 2)
            view?.scaleX = neighborScale
            view?.scaleY = neighborScale
            view?.translationY = -offsetY
            view?.translationX = edgeOffset

            view = page(snap + 3)
            view?.translationY = -offsetY
            view?.scaleX = neighborScale
            view?.scaleY = neighborScale
            view?.translationX = edgeOffset

            view = page(snap + 4)
            view?.translationY = -offsetY
            view?.translationX = edgeOffset
            view?.scaleX = neighborScale
            view?.scaleY = neighborScale
        } else {
            var view = page(snap - 2)
            view = page(snap - 1)
            view?.translationY = 0f
            if (hasFocus) {
                view?.scaleX = focusScale
                view?.scaleY = focusScale
                view?.translationX = offsetX
            } else {
                view?.scaleX = focusScale + (1 - focusScale) * weight
                view?.scaleY = focusScale + (1 - focusScale) * weight
                view?.translationX = offsetX - offsetX * weight
            }

            view = page(snap)
            view?.translationY = 0f
            view?.translationX = 0f
            view?.scaleX = 1f
            view?.scaleY = 1f

            view = page(snap + 1)
            if (hasFocus) {
                // Equals neighborScale + (1 - neighborScale) * weight, the same growth as in the
                // rightward odd case.
                view?.scaleX = 1 - (1 - neighborScale) * (1 - weight)
                view?.scaleY = 1 - (1 - neighborScale) * (1 - weight)
                view?.translationY = -offsetY * (1 - weight)
                view?.translationX = edgeOffset * (1 - weight)
            } else {
                view?.scaleX = neighborScale
                view?.scaleY = neighborScale
                view?.translationY = -offsetY
                view?.translationX = edgeOffset
            }

            view = page(snap + 2)
            view?.translationY = -offsetY
            view?.translationX = edgeOffset
            view?.scaleX = neighborScale
            view?.scaleY = neighborScale

            view = page(snap + 3)
            view?.translationY = -offsetY
            view?.translationX = edgeOffset
            view?.scaleX = neighborScale
            view?.scaleY = neighborScale

            view = page(snap + 4)
            view?.translationY = -offsetY
            view?.translationX = edgeOffset
            view?.scaleX = neighborScale
            view?.scaleY = neighborScale
        }
    }

    /**
     * Returns null when the position has no attached view; an item view that is not a ViewGroup
     * makes the cast throw.
     */
    private fun page(position: Int): ViewGroup? {
        val view = layoutManager.findViewByPosition(position)
        return view as ViewGroup?
    }

    private fun nudgeScroll() {
        // The one-pixel smooth scroll produces scroll callbacks, so onScrolled and the idle
        // handler run against the new layout.
        mRecyclerView.smoothScrollBy(1, 0)
        applyPageTransforms()
    }

    fun getSnapPosition(): Int {
        // Returns 0 when no snap view is found, which cannot be told apart from page 0.
        val view = snapHelper.findSnapView(layoutManager) ?: return 0
        return layoutManager.getPosition(view)
    }

    /**
     * offset is truncated to whole pixels, and the listener is notified before layout has run.
     */
    fun scrollToPage(page: Int, offset: Float) {
        layoutManager.scrollToPositionWithOffset(page, offset.toInt())
        this.scrollOffset = 0
        this.currentPage = page
        mRecyclerView.onPageChangeListener?.onPageSelected(currentPage)
        // Posted so the nudge runs after the pending layout has placed views at the new position.
        mRecyclerView.post(::nudgeScroll)
    }
}
