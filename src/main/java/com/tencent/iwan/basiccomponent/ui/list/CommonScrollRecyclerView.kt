/*
 * Extends RecyclerView with scroll and touch behaviours that share cached visible positions and
 * header state. A scroll listener added in the constructor records the first and last visible
 * positions when a bottom listener is set, reports header scroll progress, and forwards the
 * positions to onScrollListener. On each move, onTouchEvent checks whether the list end is
 * reached. When a ListHeader is set and the list is at its top, the same move stretches the header
 * by the finger movement divided by damp, and the header is animated back on release.
 * dispatchTouchEvent decides from the movement direction whether the parent may intercept.
 */
package com.tencent.iwan.basiccomponent.ui.list

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tencent.iwan.log.IWanLog
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.min

open class CommonScrollRecyclerView : RecyclerView {

    private val logTag = "CommonScrollRecyclerView"
    private var roomHeader: ListHeader? = null
    private var hasRoomHeader: Boolean = false
    private var atBottom: Boolean = false
    private var onScrollListener: OnScrollListener? = null
    private var onHeaderScroll: OnHeaderScrollListener? = null

    private var hasScrollBottomListener: Boolean
    private var onScrollBottomListener: OnScrollBottomListener? = null
    /**
     * How many items from the end still count as the bottom: with 20 items, a last visible
     * position of 18 or more qualifies.
     */
    val preLoadItem = 2
    private var headerPosition: Int = 0

    /**
     * Heights keyed by adapter position, filled only for positions that have been the first
     * visible item.
     */
    private val itemHeights = SparseIntArray()
    private var headerAnimator: ValueAnimator? = null
    /**
     * Becomes true after the first reported offset; until then an offset of 0 is not reported.
     */
    private var scrollReported = false
    private var lastVisiblePosition: Int = -1
    private var firstVisiblePosition: Int = -1
    /**
     * -1 marks that no gesture is in progress; it is set again on release.
     */
    private var touchStartY = -1f
    private var isAtTop: Boolean = true

    /**
     * Estimates the scroll offset as the cached heights of all positions above the first visible
     * one plus how far that item is scrolled off. Positions never seen first count as 0. With
     * heights 100 and 120 cached, and position 2 first with top -30, the result is 250.
     */
    private fun getScrollDistance(): Int {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            val position = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleItemView = layoutManager.getChildAt(0) ?: return 0
            var totalItemHeight = -firstVisibleItemView.top
            itemHeights.put(position, firstVisibleItemView.height)

            for (i in 0 until position) {
                val height = itemHeights.get(i)
                totalItemHeight += height
            }

            return totalItemHeight
        }
        return 0
    }

    /**
     * Reports only while the item at headerPosition is first visible, and reads the child at the
     * index equal to that position. A header top of -150 with a height of 300 gives 0.5; a top of
     * -400 is capped at 1.
     */
    private fun notifyHeaderScroll() {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition == headerPosition) {
                val headerView = layoutManager.getChildAt(firstVisibleItemPosition)
                headerView?.apply {
                    val absTop = this.top.absoluteValue
                    // Offset 0 sets isAtTop, which onTouchEvent needs before it allows stretching.
                    if (absTop == 0) {
                        isAtTop = true
                        if (!scrollReported) {
                            return
                        }
                    } else {
                        isAtTop = false
                    }
                    scrollReported = true
                    val scrollHeight = if (scrollHeaderHeight == 0) this.height else scrollHeaderHeight
                    val percent = min(absTop.toFloat() / scrollHeight, 1f)
                    onHeaderScroll?.onScroll(absTop, percent)
                }
            }
        }
    }

    /**
     * Requires a non-empty array; the staggered layout manager fills one entry per span.
     */
    private fun findMaxValue(ints: IntArray): Int {
        var max = ints[0]
        for (anInt in ints) {
            if (anInt > max) {
                max = anInt
            }
        }
        return max
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Position tracking stays off until setOnScrollBottomListener is called.
        hasScrollBottomListener = false
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The staggered branch updates only the last position, so firstVisiblePosition
                // keeps its previous value, which starts at -1.
                if (hasScrollBottomListener) {
                    val layoutManager = layoutManager
                    when (layoutManager) {
                        is LinearLayoutManager -> {
                            lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                            firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        }

                        is StaggeredGridLayoutManager -> {
                            val positions = IntArray(layoutManager.spanCount)
                            layoutManager.findLastVisibleItemPositions(positions)
                            lastVisiblePosition = findMaxValue(positions)
                        }
                    }
                }
                if (onHeaderScroll != null || hasRoomHeader) {
                    notifyHeaderScroll()
                }
                // Called on every scroll, even when tracking is off; in that case both positions
                // keep their initial -1.
                onScrollListener?.onScrolled2(dx, dy, firstVisiblePosition, lastVisiblePosition)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 检查是否滚动到底部
     */
    private fun checkScrollBottom(): Boolean {
        val child = getChildAt(0) ?: return false

        // True once the first attached child has moved above the top padding, so a list still
        // resting at its top is not treated as at the bottom.
        val lastIsHidden = child.top < paddingTop
        val count = layoutManager?.itemCount ?: 0
        // Fires on every move event that meets the condition, not once per arrival.
        if (lastVisiblePosition >= count - preLoadItem && lastIsHidden) {
            atBottom = true
            onScrollBottomListener?.onScrollBottom()
        } else {
            atBottom = false
        }

        return atBottom
    }

    fun setOnHeaderScroll(onHeaderScroll: OnHeaderScrollListener) {
        this.onHeaderScroll = onHeaderScroll
    }

    var currentHeaderHeight = 0

    // 头部高度未超过原始高度（未被拉伸）时返回 true
    private fun isHeaderFullHeight(): Boolean {
        // Needs roomHeader to be non-null.
        return roomHeader!!.getOrgHeight() >= currentHeaderHeight
    }

    /**
     * Grows or shrinks the header by y / damp, never below its original height. With an original
     * of 300, a current of 360 and damp 2, y = -40 gives 340, while y = -200 is limited to -60 and
     * gives 300.
     */
    private fun stretchHeader(y: Float) {
        // 0 means no stretch has started yet, so the original height becomes the base.
        if (currentHeaderHeight == 0) {
            currentHeaderHeight = roomHeader!!.getOrgHeight()
        }
        val newHeightFloat = maxOf(y / damp, (roomHeader!!.getOrgHeight() - currentHeaderHeight).toFloat())
        val newHeight = currentHeaderHeight + newHeightFloat.toInt()
        // 限制拉伸高度
        if (newHeight > roomHeader!!.getMaxScrollHeight()) {
            // A step past the maximum is dropped whole rather than clamped, so the header can stop
            // short of the limit.
            return
        }
        // Receives the change in height for this step, not the total height.
        overScrollChange?.invoke(newHeightFloat)
        currentHeaderHeight = newHeight
        roomHeader!!.updateHeight(currentHeaderHeight)
    }

    var damp = 2
    var overScrollChange: ((Float) -> Unit)? = null
    /**
     * Runs from the current height to the original height in 220 ms; a new touch down cancels it
     * through headerAnimator.
     */
    private fun animateHeaderBack() {
        val targetHeight = roomHeader!!.getOrgHeight()
        headerAnimator = ValueAnimator.ofInt(currentHeaderHeight, targetHeight).apply {
            duration = 220
            addUpdateListener { animator -> this@CommonScrollRecyclerView.onHeaderAnimationUpdate(animator) }
        }
        headerAnimator?.start()
    }

    private fun onHeaderAnimationUpdate(animator: ValueAnimator) {
        val targetHeight = animator.animatedValue as Int
        IWanLog.debug(logTag, targetHeight.toString())
        // 设置高度
        overScrollChange?.invoke((targetHeight - currentHeaderHeight).toFloat())
        // Stored so the next frame's delta is measured from this frame's height.
        currentHeaderHeight = targetHeight
        roomHeader!!.updateHeight(currentHeaderHeight)
    }

    private var downX = 0
    private var downY = 0
    var atViewPager2 = false
    /**
     * Down stops the parent from intercepting. A move allows interception again when horizontal
     * travel exceeds vertical travel, or three times the vertical travel when atViewPager2 is set.
     * For example, dx 40 and dy 20 release the parent normally, but not in ViewPager2 mode, since
     * 40 is not above 60.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                if (abs(moveX - downX) > abs(moveY - downY) * if (atViewPager2) 3 else 1) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            // A new touch cancels any return animation and refreshes isAtTop before moves are
            // measured.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                touchStartY = e.rawY
                if (onHeaderScroll != null || hasRoomHeader) {
                    headerAnimator?.cancel()
                    notifyHeaderScroll()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchStartY == -1f) {
                    touchStartY = e.rawY
                }

                if (hasScrollBottomListener) {
                    checkScrollBottom()
                }

                // 处理头部拉伸逻辑
                if (hasRoomHeader) {
                    // Deltas are measured between consecutive moves, because the start point
                    // advances each time.
                    val deltaY = e.rawY - touchStartY
                    touchStartY = e.rawY

                    // A stretch returns without calling super, so the list does not scroll under
                    // the finger while the header changes height.
                    if (isAtTop) {
                        // 头部已被拉伸时继续拉伸
                        if (!isHeaderFullHeight()) {
                            stretchHeader(deltaY)
                            return true // 消费事件
                        }
                        // 头部未拉伸时仅处理下拉
                        else if (deltaY > 0) {
                            stretchHeader(deltaY)
                            return true // 消费事件
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                touchStartY = -1f
                if (hasRoomHeader) {
                    // 回弹动画
                    if (!isHeaderFullHeight()) {
                        animateHeaderBack()
                        // The header is told of the release only if it had been stretched.
                        roomHeader?.onRelease()
                    }
                }
            }
        }
        return super.onTouchEvent(e)
    }

    fun setOnScrollBottomListener(onScrollBottomListener: OnScrollBottomListener) {
        this.onScrollBottomListener = onScrollBottomListener
        // Also turns on position tracking in the scroll listener; nothing here turns it off again.
        this.hasScrollBottomListener = true
    }

    interface OnScrollBottomListener {
        fun onScrollBottom()
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        this.onScrollListener = listener
    }

    interface OnScrollListener {
        fun onScrolled2(
            dx: Int,
            dy: Int,
            firstCompletelyVisible: Int,
            lastVisibleItemPosition: Int
        )
    }

    interface OnHeaderScrollListener {
        fun onScroll(offset: Int, fraction: Float)
    }

    fun setRoomHeader(header: ListHeader?) {
        this.roomHeader = header
        // A null header disables stretching; header scroll reports then depend only on
        // onHeaderScroll.
        hasRoomHeader = (header != null)
    }

    /**
     * 0 makes notifyHeaderScroll measure progress against the header view's own height.
     */
    var scrollHeaderHeight = 0

}
