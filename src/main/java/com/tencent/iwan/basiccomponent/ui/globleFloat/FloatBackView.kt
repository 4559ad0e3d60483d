/*
 * Implements a floating view that is dragged by rewriting the margins of its MarginLayoutParams
 * and requesting layout. dispatchTouchEvent handles all touch input itself. It tracks whether the
 * gesture has passed a doubled touch slop, shifts the margins while dragging, and on release calls
 * snapToEdge to clamp the view inside its parent. A GestureDetector fed from the same events hides
 * the view on a fast leftward fling. The clamped top margin is stored in a companion field, so
 * views inflated later start at that height.
 */
package com.tencent.iwan.basiccomponent.ui.globleFloat

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.iwan.basicapi.device.DeviceUtils
import com.tencent.iwan.basicapi.device.ViewExtKt.dpToPx
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qqlive.utils.DensityUtils

/**
 * A floating view moved by changing its margins inside the parent. It consumes every touch itself,
 * and a touch released without becoming a drag counts as a click.
 */
@QAPMInstrumented
class FloatBackView : FrameLayout {
    companion object {
        /**
         * Shared by all instances for the life of the process; snapToEdge writes it and
         * onFinishInflate reads it.
         */
        private var savedTopMargin = DeviceUtils.getScreenWidth() - DensityUtils.dp2px(200.0f)
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Only onFling is overridden, so no other gesture the detector recognises has any effect.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // A fast fling to the left hides the view
                val flingThreshold = -400f
                // Velocity is in pixels per second and negative toward the left, so a fling at
                // -500 hides the view while -300 or any rightward fling does not.
                if (velocityX < flingThreshold) {
                    this@FloatBackView.hide()
                }
                return true
            }
        })
    }

    /**
     * Twice the platform slop: a slop of 8 px gives 16, which is compared below as the squared
     * value 256.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop shl 1
    private var downRawX = 0f
    private var downRawY = 0f
    private var isDragging = false
    private lateinit var gestureDetector: GestureDetector

    private fun hide() {
        visibility = GONE
    }

    // Keeps the view inside its parent and remembers the vertical position for the next inflation
    private fun snapToEdge() {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val currentX = params.leftMargin
        if (currentX < 0) {
            // More than half the width off the left edge hides the view; in both branches the left
            // margin is then set to 0.
            if (currentX < -width / 2) {
                params.leftMargin = -width
                hide()
            }
            params.leftMargin = 0
        }
        if (params.topMargin < dpToPx(this, 30f)) {
            params.topMargin = dpToPx(this, 30f)
        }

        // The right and bottom edges are pulled back so they meet the parent's edges when the view
        // would overflow.
        if (params.leftMargin + width > (parent as View).width) {
            params.leftMargin = (parent as View).width - width
        }
        if (params.topMargin + height > (parent as View).height) {
            params.topMargin = (parent as View).height - height
        }
        savedTopMargin = params.topMargin
        requestLayout()
    }

    /**
     * Never calls super, so children never receive touches. Every path returns true except a move
     * whose layout params are not margin params.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                downRawX = event.rawX
                downRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val currentRawX = event.rawX
                val currentRawY = event.rawY
                // Until the slop is passed, moves only feed the detector. A move of (10, 13) px
                // gives 100 + 169 = 269 > 256 and starts a drag. The down point is reset so the
                // margins do not jump by the slop distance.
                if (!isDragging) {
                    val moveDistance = Math.pow((currentRawX - downRawX).toDouble(), 2.0) + Math.pow((currentRawY - downRawY).toDouble(), 2.0)
                    if (moveDistance > touchSlop.toDouble() * touchSlop) {
                        isDragging = true
                        downRawX = currentRawX
                        downRawY = currentRawY
                    }
                    gestureDetector.onTouchEvent(event)
                    return true
                }
                val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return super.onTouchEvent(event)
                val deltaX = (currentRawX - downRawX).toInt()
                // Positive left margins are cut to 0, so a drag can move the view left but never
                // to a left margin above 0.
                params.leftMargin += deltaX
                if (params.leftMargin > 0) {
                    params.leftMargin = 0
                }
                params.topMargin += (currentRawY - downRawY).toInt()
                requestLayout()
                downRawX = currentRawX
                downRawY = currentRawY
                gestureDetector.onTouchEvent(event)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A touch that never became a drag counts as a click on up and is ignored on
                // cancel; the detector does not see this release.
                if (!isDragging) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        performClick()
                    }
                    return true
                }
                // After a drag, the release still reaches the detector below, so a leftward fling
                // can hide the view after it is clamped.
                snapToEdge()
            }
        }
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only takes effect if the layout params are already margin params when inflation
        // finishes.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = savedTopMargin
    }
}
