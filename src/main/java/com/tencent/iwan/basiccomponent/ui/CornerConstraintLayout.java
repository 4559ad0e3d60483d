/*
 * ConstraintLayout that clips its content to rounded corners or a circle, can draw a border around
 * it, and accepts touches only inside its outline. Attributes set the radii, stroke and inner
 * padding. onSizeChanged turns these and the current size into three paths and a touch region,
 * which draw and dispatchTouchEvent then use. Setters store the new value and rebuild at once if
 * the view already has a size.
 */
package com.tencent.iwan.basiccomponent.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.iwan.basiccomponent.R;

public final class CornerConstraintLayout extends ConstraintLayout {
    /**
     * Outline of the padded bounds; it also defines where touches are accepted.
     */
    private final Path outerPath = new Path();
    /**
     * Area that content is drawn into: the outline shrunk by the stroke and the inner padding.
     */
    private final Path clipPath = new Path();
    private final Path strokePath = new Path();

    /**
     * Four x/y radius pairs clockwise from top-left (top-left, top-right, bottom-right,
     * bottom-left), the layout that Path.addRoundRect expects.
     */
    private float[] radii = new float[8];

    private boolean roundAsCircle;
    private int strokeWidth;
    private int strokeColor;
    private int innerPadding;

    private final Region touchRegion;

    private final Paint strokePaint;

    public CornerConstraintLayout (final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CornerRelativeLayout);
        setMRoundAsCircle(array.getBoolean(R.styleable.CornerRelativeLayout_round_as_circle, false));
        setMStrokeColor(array.getColor(R.styleable.CornerRelativeLayout_stroke_color, 0xFFFFFFFF));
        setMStrokeWidth(array.getDimensionPixelSize(R.styleable.CornerRelativeLayout_stroke_width, 0));
        setMInnerPadding(array.getDimensionPixelSize(R.styleable.CornerRelativeLayout_inner_padding, 0));
        int radius = array.getDimensionPixelSize(R.styleable.CornerRelativeLayout_round_corner, 0);
        // Each corner attribute falls back to the shared round_corner value, which is itself 0
        // when absent.
        int leftTopRadius = array.getDimensionPixelSize(R.styleable.CornerRelativeLayout_round_corner_top_left, radius);
        int rightTopRadius = array.getDimensionPixelSize(R.styleable.CornerRelativeLayout_round_corner_top_right, radius);
        int leftBottomRadius = array.getDimensionPixelSize(R.styleable.CornerRelativeLayout_round_corner_bottom_left, radius);
        int rightBottomRadius = array.getDimensionPixelSize(R.styleable.CornerRelativeLayout_round_corner_bottom_right, radius);
        array.recycle();
        radii[0] = radii[1] = (float) leftTopRadius;
        radii[2] = radii[3] = (float) rightTopRadius;
        radii[4] = radii[5] = (float) rightBottomRadius;
        radii[6] = radii[7] = (float) leftBottomRadius;

        this.touchRegion = new Region();

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the border is drawn antialiased.
        Paint paint = new Paint(1);
        paint.setColor(0xFFFFFFFF);
        this.strokePaint = paint;

        // A ViewGroup without a background skips draw(), which would leave out both the clip and
        // the border; a transparent color keeps draw() running.
        if (getBackground() == null) {
            setBackgroundColor(0x00000000);
        }
    }

    public CornerConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events outside the touch region are refused before they reach the children or this view.
        return !this.touchRegion.contains((int) event.getX(), (int) event.getY()) ? false : super.dispatchTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Content, background included, is clipped. The border is drawn after restore, outside the
        // clip, so the clip path never cuts it.
        canvas.clipPath(this.clipPath);
        super.draw(canvas);
        canvas.restore();
        if (this.strokeWidth > 0) {
            Paint paint = this.strokePaint;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The border is stroked one pixel wider than strokeWidth, in stroke_color, which
            // defaults to opaque white.
            paint.setStrokeWidth((float) this.strokeWidth + 1.0F);
            paint.setColor(this.strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.strokePath, paint);
        }
    }

    public final int getMInnerPadding() {
        return this.innerPadding;
    }

    public final boolean getMRoundAsCircle() {
        return this.roundAsCircle;
    }

    public final int getMStrokeColor() {
        return this.strokeColor;
    }

    public final int getMStrokeWidth() {
        return this.strokeWidth;
    }

    public final float[] getRadii() {
        // Returns the live array, so edits to it only change the corners at the next rebuild.
        return this.radii;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The three paths and the touch region are built here, from the size, padding, radii,
        // stroke width and inner padding at that moment.
        super.onSizeChanged(w, h, oldw, oldh);
        RectF boundRectF = new RectF();
        RectF rect = boundRectF;
        boundRectF.left = (float) this.getPaddingLeft();
        rect.top = (float) this.getPaddingTop();
        rect.right = (float) (w - this.getPaddingRight());
        rect.bottom = (float) (h - this.getPaddingBottom());
        this.outerPath.reset();
        this.clipPath.reset();
        this.strokePath.reset();
        int halfStrokeWidth = this.strokeWidth / 2;
        if (this.roundAsCircle) {
            // Example: w 100, h 80, no padding, stroke 4 and inner padding 2 give radius 40, a
            // border circle of 38 and a clip circle of 34, all centred on the view.
            float radius = (float) (Math.min(boundRectF.height(), boundRectF.width()) / 2);
            PointF centerCoordinate = new PointF((float) (w / 2), (float) (h / 2));
            PointF center = centerCoordinate;
            this.outerPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
            this.strokePath.addCircle(center.x, center.y, radius - (float) halfStrokeWidth, Path.Direction.CW);
            this.clipPath.addCircle(center.x, center.y, radius - (float) this.innerPadding - (float) this.strokeWidth, Path.Direction.CW);
        } else {
            this.outerPath.addRoundRect(boundRectF, this.radii, Path.Direction.CW);
            // rect and boundRectF are the same object, so these insets also shift the bounds used
            // for the touch region below.
            rect.left += (float) halfStrokeWidth;
            rect.top += (float) halfStrokeWidth;
            rect.right -= (float) halfStrokeWidth;
            rect.bottom -= (float) halfStrokeWidth;
            this.strokePath.addRoundRect(boundRectF, this.radii, Path.Direction.CW);
            // The clip rectangle is inset again by innerPadding plus a second half stroke.
            // Example: 200 x 100, stroke 6, inner padding 4 give an outline of 0..200, a border
            // rect of 3..197 and a clip rect of 10..190 by 10..90.
            RectF innerRectF = new RectF(rect.left + (float) this.innerPadding + (float) halfStrokeWidth, rect.top + (float) this.innerPadding + (float) halfStrokeWidth, rect.right - (float) this.innerPadding - (float) halfStrokeWidth, rect.bottom - (float) this.innerPadding - (float) halfStrokeWidth);
            this.clipPath.addRoundRect(innerRectF, this.radii, Path.Direction.CW);
        }

        Region region = new Region((int) boundRectF.left, (int) boundRectF.top, (int) boundRectF.right, (int) boundRectF.bottom);
        // The touch region is the outline intersected with the bounds rectangle; in round-rect
        // mode that rectangle is already inset by half the stroke.
        this.touchRegion.setPath(this.outerPath, region);
    }

    public final void setMInnerPadding(int value) {
        this.innerPadding = value;
        this.rebuildPaths();
        this.requestLayout();
    }

    public final void setMRoundAsCircle(boolean value) {
        this.roundAsCircle = value;
        this.rebuildPaths();
        this.requestLayout();
    }

    public final void setMStrokeColor(int value) {
        this.strokeColor = value;
        this.invalidate();
    }

    public final void setMStrokeWidth(int value) {
        this.strokeWidth = value;
        this.rebuildPaths();
        this.invalidate();
    }

    public final void setRadii(float[] value) {
        // The caller's array is kept, not copied, and it must hold eight values for addRoundRect.
        this.radii = value;
        this.rebuildPaths();
        this.requestLayout();
    }

    /**
     * Does nothing while width or height is 0, so setters called from the constructor only store
     * their values and onSizeChanged builds the paths at the first layout.
     */
    private void rebuildPaths() {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            onSizeChanged(w, h, w, h);
            invalidate();
        }
    }

}
