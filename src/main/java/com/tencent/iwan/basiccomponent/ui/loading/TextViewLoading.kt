/*
 * Draws a rounded bar over the text area as a loading placeholder, pulsing it while the view has
 * no text and hiding it once non-empty text is set. XML attributes give the bar's size, corner and
 * color, and onSizeChanged fills any value still at zero from the view's own size. startLoading
 * runs an endless alpha animation. setText with non-empty text calls hideLoading, which zeroes
 * alpha and swaps in a one-shot animator. Every animator frame writes alpha and invalidates, so
 * onDraw repaints the bar after super draws the text.
 */
package com.tencent.iwan.basiccomponent.ui.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.iwan.basiccomponent.R

class TextViewLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), ValueAnimator.AnimatorUpdateListener{
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    /**
     * Opacity factor for the bar in 0..1, scaled to 0..255 in onDraw; for example 0.8 gives a
     * paint alpha of 204.
     */
    private var alpha: Float = 0.8f
    private val rect = RectF()
    var loadingWidth: Float = 0f
    var loadingHeight: Float = 0f
    var loadingCorner: Float = 0f

    init {
        configCustomParams(context, attrs)
    }

    private fun configCustomParams(context: Context, attrs: AttributeSet?) {
        val loadingColor = context.resources.getColor(R.color.divider)
        context.obtainStyledAttributes(attrs, R.styleable.TextViewLoading)?.apply {
            loadingWidth = getDimension(R.styleable.TextViewLoading_loadingWidth, 0f)
            loadingHeight = getDimension(R.styleable.TextViewLoading_loadingHeight, 0f)
            val color = getColor(
                R.styleable.TextViewLoading_loadingColor,
                loadingColor
            )
            // The default corner is 20% of the bar height, which is 0 when no height attribute was
            // given; onSizeChanged then replaces it.
            loadingCorner =
                getDimension(R.styleable.TextViewLoading_loadingCorner, loadingHeight * 0.2f)
            recycle()
            paint.color = color
        }
    }

    fun startLoading() {
        // A repeatCount of 0 marks the one-shot animator made by hideLoading, so that one is
        // cancelled before pulsing resumes.
        animator?.takeIf { it.repeatCount == 0 }?.cancel()
        // The infinite animator is reused if present; the apply block only runs for a newly built
        // animator, which it also stores.
        animator?.takeIf { it.repeatCount == ValueAnimator.INFINITE } ?: ValueAnimator.ofFloat(1f, 0.5f).apply {
            animator = this
            duration = 1000
            // With REVERSE and INFINITE, alpha runs 1 to 0.5 and back, one second per leg.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@TextViewLoading)
            interpolator = LinearInterpolator()
        }
        animator?.start()
    }

    fun hideLoading() {
        animator?.run {
            cancel()
        }
        // Zeroing alpha before invalidate makes the next draw paint the bar fully transparent.
        alpha = 0f
        invalidate()
        ValueAnimator.ofFloat(alpha, 0f).apply {
            animator = this
            duration = 500
            repeatCount = 0
            addUpdateListener(this@TextViewLoading)
            interpolator = LinearInterpolator()
        }.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        alpha = animation.animatedValue as Float
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        // With the listener removed, further animator frames no longer invalidate this view.
        animator?.removeUpdateListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centers the bar vertically; for a height of 100 and loadingHeight of 75, top is 12.5 and
        // bottom is 87.5.
        val top = (height - loadingHeight) / 2
        rect.left = 0f
        rect.top = top
        rect.right = loadingWidth
        rect.bottom = height - top
        paint.alpha = (alpha * 255).toInt()
        canvas.drawRoundRect(rect, loadingCorner, loadingCorner, paint)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val text = this.text
        // Only a layout inflated with empty text starts pulsing on its own.
        if (text.isNullOrEmpty()) {
            startLoading()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Zero means unset, so XML values win; for a 200x40 view the defaults are width 200,
        // height 30 and corner 6.
        if (loadingWidth == 0f) {
            loadingWidth = width.toFloat()
        }
        if (loadingHeight == 0f) {
            loadingHeight = height * 0.75f
        }
        if (loadingCorner == 0f) {
            loadingCorner = loadingHeight * 0.2f
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null or empty text leaves the current animation as it is; loading is never restarted
        // here.
        if (!text.isNullOrEmpty()) {
            hideLoading()
        }
        super.setText(text, type)
    }
}
