/*
 * Draws a filled, shadowed speech bubble behind a FrameLayout's children, with a triangular arrow
 * on one chosen edge, and reports taps that fall outside that shape. Attributes are read once in
 * the constructor. updatePadding insets the children past the bubble body and arrow. updatePath
 * rebuilds the outline and paint from width, height and the current fields on each size change,
 * invalidate or postInvalidate. onDraw only draws that stored path and onTouchEvent tests
 * touch-down points against it, so both use the shape from the last rebuild.
 */
package com.tencent.iwan.framework.ui.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.iwan.framework.R;

public class BubbleLayout extends FrameLayout {

    /**
     * Interface for touch outside
     */
    public interface OnClickEdgeListener {
        /**
         * Not touch on the bubble
         */
        void onOutsideClick();
    }

	/**
	 * Fill paint whose color, corner effect and shadow layer are set again from the fields on each
	 * updatePath.
	 */
	private Paint paint;
	private Path path;
	/**
	 * Edge the arrow sits on. It decides which side of the body updatePath pulls in by arrowLength
	 * and which side updatePadding enlarges.
	 */
	private Arrow arrow;
	private int bubbleColor;
	private int bubbleRadius;
	/**
	 * Offset in pixels along the arrow's edge where the arrow's base starts, before updatePath
	 * clamps it into the body.
	 */
	private int arrowPosition;
	private int arrowWidth;
	private int arrowLength;
	private int shadowColor;
	private int shadowX;
	private int shadowY;
	private int shadowRadius;
	/**
	 * View size from the last onSizeChanged, zero before the first one; the body rectangle is
	 * derived from it.
	 */
	private int width;
	private int height;
	/**
	 * Body rectangle without the arrow, as last computed in updatePath.
	 */
	private int left;
	private int top;
	private int right;
	private int bottom;
	/**
	 * Gap in pixels between the view bounds and the bubble body on every side, with arrowLength
	 * added on the arrow's side.
	 */
	private int bubblePadding;
	//Click region
	private Region touchRegion = new Region();
	//Click event listener
	private OnClickEdgeListener edgeListener;

	public BubbleLayout(Context context) {
		this(context, null);
	}

	public BubbleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A software layer is used so that Paint.setShadowLayer takes effect when the path is
		// drawn.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// FrameLayout skips onDraw by default; clearing this flag lets the bubble path be drawn.
		setWillNotDraw(false);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.BubbleLayout, defStyleAttr, 0);
		readAttributes(typedArray);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setStyle(Paint.Style.FILL);
		path = new Path();
		// Padding depends on arrow and arrowLength, so it must run after readAttributes.
		updatePadding();
	}

	/**
	 * Reads styled attributes with dp defaults: arrow at the bottom, 17 wide, 6 long, 3.3 shadow
	 * radius, 7 corner radius, 8 padding, gray shadow and white fill. The array is recycled at the
	 * end and must not be used afterwards.
	 */
	private void readAttributes(TypedArray typedArray) {
		// An absent arrowAt, or any value other than 1 to 3, gives BOTTOM.
		arrow = Arrow.fromValue(typedArray.getInt(R.styleable.BubbleLayout_arrowAt,
				Arrow.BOTTOM.value));
		arrowPosition = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_arrowPosition, 0);
		arrowWidth = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_arrowWidth,
				BubbleUtils.dpToPx(getContext(), 17));


		arrowLength = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_arrowLength,
				BubbleUtils.dpToPx(getContext(), 6));

		shadowRadius = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_shadowRadius,
				BubbleUtils.dpToPx(getContext(), 3.3f));

		shadowX = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_shadowX,
				BubbleUtils.dpToPx(getContext(), 1));

		shadowY = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_shadowY,
				BubbleUtils.dpToPx(getContext(), 1));

		bubbleRadius = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_bubbleRadius,
				BubbleUtils.dpToPx(getContext(), 7));
		bubblePadding = typedArray.getDimensionPixelOffset(
				R.styleable.BubbleLayout_bubblePadding,
				BubbleUtils.dpToPx(getContext(), 8));

		shadowColor = typedArray.getColor(
				R.styleable.BubbleLayout_shadowColor, 0xFF888888);
		bubbleColor = typedArray.getColor(
				R.styleable.BubbleLayout_bubbleColor, 0xFFFFFFFF);
		typedArray.recycle();
	}

	/**
	 * Rebuilds the outline from width and height. With arrow BOTTOM, width 200, height 100,
	 * bubblePadding 8 and arrowLength 6, the body is left 8, top 8, right 192, bottom 86, and the
	 * arrow tip reaches y 92.
	 */
	private void updatePath() {
		// CornerPathEffect rounds every joint of the path with bubbleRadius, including the arrow's
		// tip and base.
		paint.setPathEffect(new CornerPathEffect(bubbleRadius));
		paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
		left = bubblePadding + (arrow == Arrow.LEFT ? arrowLength : 0);
		top = bubblePadding + (arrow == Arrow.TOP ? arrowLength : 0);
		right = width - bubblePadding - (arrow == Arrow.RIGHT ? arrowLength : 0);
		bottom = height - bubblePadding - (arrow == Arrow.BOTTOM ? arrowLength : 0);
		paint.setColor(bubbleColor);
		path.reset();
		// This is the arrow start along a left or right edge. When arrowPosition + arrowWidth
		// passes bottom, the arrow starts at bottom - arrowWidth, and it is never less than
		// bubblePadding. For example, bottom 100, arrowPosition 98 and arrowWidth
		// 17 give 83.
		int horizontalPos = arrowPosition + arrowWidth > bottom
				? bottom - arrowWidth : arrowPosition;
		horizontalPos = horizontalPos > bubblePadding ? horizontalPos : bubblePadding;
		// The same clamp against right, for arrows on the top or bottom edge. For example, right
		// 192, arrowPosition 180 and arrowWidth 17 give 175.
		int verticalPos = arrowPosition + arrowWidth > right
				? right - arrowWidth : arrowPosition;
		verticalPos = verticalPos > bubblePadding ? verticalPos : bubblePadding;
		// Each case starts at the arrow base on its edge, goes out to the tip and back, then walks
		// the remaining body corners. arrowWidth / 2 is integer division, so an odd width of 17
		// gives a base of 16.
		switch (arrow) {
		case LEFT:
			path.moveTo(left, horizontalPos);
			path.rLineTo(- arrowLength, arrowWidth / 2);
			path.rLineTo(arrowLength, arrowWidth / 2);
			path.lineTo(left, bottom);
			path.lineTo(right, bottom);
			path.lineTo(right, top);
			path.lineTo(left, top);
			break;
		case TOP:
			path.moveTo(verticalPos, top);
			path.rLineTo(arrowWidth / 2, - arrowLength);
			path.rLineTo(arrowWidth / 2, arrowLength);
			path.lineTo(right, top);
			path.lineTo(right, bottom);
			path.lineTo(left, bottom);
			path.lineTo(left, top);
			break;
		case RIGHT:
			path.moveTo(right, horizontalPos);
			path.rLineTo(arrowLength, arrowWidth / 2);
			path.rLineTo(- arrowLength, arrowWidth / 2);
			path.lineTo(right, bottom);
			path.lineTo(left, bottom);
			path.lineTo(left, top);
			path.lineTo(right, top);
			break;
		case BOTTOM:
			path.moveTo(verticalPos, bottom);
			path.rLineTo(arrowWidth / 2, arrowLength);
			path.rLineTo(arrowWidth / 2, - arrowLength);
			path.lineTo(right, bottom);
			path.lineTo(right, top);
			path.lineTo(left, top);
			path.lineTo(left, bottom);
			break;
		}
		// Closing joins the last corner back to the arrow's start so the fill covers the whole
		// body.
		path.close();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		updatePath();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// onDraw runs before the children are drawn, so the bubble appears behind them.
		canvas.drawPath(path, paint);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. The region is clipped to the path's bounds, so a point in
        // the shadow or padding counts as outside and calls onOutsideClick. The event still goes
        // to the superclass in every case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RectF rectF = new RectF();
                path.computeBounds(rectF, true);
                touchRegion.setPath(path, new Region((int) rectF.left, (int) rectF.top,
                        (int) rectF.right, (int) rectF.bottom));
                //if not touch on the bubble
                if (!touchRegion.contains((int) event.getX(), (int) event.getY())) {
                    //notify event click on bubble outside
                    if (this.edgeListener != null) {
                        this.edgeListener.onOutsideClick();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putInt("mArrowPosition", arrowPosition);
		bundle.putInt("mArrowWidth", arrowWidth);
		bundle.putInt("mArrowLength", arrowLength);
		bundle.putInt("mShadowColor", shadowColor);
		bundle.putInt("mShadowRadius", shadowRadius);
		bundle.putInt("mShadowX", shadowX);
		bundle.putInt("mShadowY", shadowY);
		bundle.putInt("mBubbleRadius", bubbleRadius);
		bundle.putInt("mWidth", width);
		bundle.putInt("mHeight", height);
		bundle.putInt("mLeft", left);
		bundle.putInt("mTop", top);
		bundle.putInt("mRight", right);
		bundle.putInt("mBottom", bottom);
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// A state that is not a Bundle is handed to the superclass unchanged.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			arrowPosition = bundle.getInt("mArrowPosition");
			arrowWidth = bundle.getInt("mArrowWidth");
			arrowLength = bundle.getInt("mArrowLength");
			shadowColor = bundle.getInt("mShadowColor");
			shadowRadius = bundle.getInt("mShadowRadius");
			shadowX = bundle.getInt("mShadowX");
			shadowY = bundle.getInt("mShadowY");
			bubbleRadius = bundle.getInt("mBubbleRadius");
			width = bundle.getInt("mWidth");
			height = bundle.getInt("mHeight");
			left = bundle.getInt("mLeft");
			top = bundle.getInt("mTop");
			right = bundle.getInt("mRight");
			bottom = bundle.getInt("mBottom");
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	/**
	 * Pads the children by twice bubblePadding and adds arrowLength on the arrow's side, so
	 * content sits bubblePadding inside the body. With bubblePadding 8 and arrowLength 6 at the
	 * bottom, the padding is 16, 16, 16 and 22.
	 */
	public void updatePadding() {
		int padding = 2 * bubblePadding;
		switch (arrow) {
		case LEFT:
			setPadding(padding + arrowLength, padding, padding, padding);
			break;
		case TOP:
			setPadding(padding, padding + arrowLength , padding, padding);
			break;
		case RIGHT:
			setPadding(padding, padding, padding + arrowLength, padding);
			break;
		case BOTTOM:
			setPadding(padding, padding, padding, padding + arrowLength);
			break;
		}
	}

	@Override
	public void invalidate() {
		// The path is rebuilt on every invalidate so that values changed through the setters get
		// drawn; the setters themselves only store fields.
		updatePath();
		super.invalidate();
	}

	@Override
	public void postInvalidate() {
		updatePath();
		super.postInvalidate();
	}

	public Arrow getArrow() {
		return arrow;
	}

	/**
	 * Padding updates at once; the outline changes on the next invalidate or size change.
	 */
	public void setArrow(Arrow arrow) {
		this.arrow = arrow;
		updatePadding();
	}

    public void setOnClickEdgeListener(OnClickEdgeListener listener) {
        this.edgeListener = listener;
    }

    public int getBubbleColor() {
		return bubbleColor;
	}

	public void setBubbleColor(int bubbleColor) {
		this.bubbleColor = bubbleColor;
	}

	public int getBubbleRadius() {
		return bubbleRadius;
	}

	public void setBubbleRadius(int bubbleRadius) {
		this.bubbleRadius = bubbleRadius;
	}

	public int getArrowLength() {
		return arrowLength;
	}

	public void setArrowLength(int arrowLength) {
		this.arrowLength = arrowLength;
		updatePadding();
	}

	public int getArrowPosition() {
		return arrowPosition;
	}

	public void setArrowPosition(int arrowPosition) {
		this.arrowPosition = arrowPosition;
	}

	public int getArrowWidth() {
		return arrowWidth;
	}

	public void setArrowWidth(int arrowWidth) {
		this.arrowWidth = arrowWidth;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public int getShadowX() {
		return shadowX;
	}

	public void setShadowX(int shadowX) {
		this.shadowX = shadowX;
	}

	public int getShadowY() {
		return shadowY;
	}

	public void setShadowY(int shadowY) {
		this.shadowY = shadowY;
	}

	public int getShadowRadius() {
		return shadowRadius;
	}

	public void setShadowRadius(int shadowRadius) {
		this.shadowRadius = shadowRadius;
	}

	public Paint getPaint() {
		return paint;
	}

	public Path getPath() {
		return path;
	}

	/**
	 * The numeric values match the arrowAt attribute, and fromValue maps any unknown number to
	 * BOTTOM.
	 */
	public enum Arrow {
		LEFT (1), TOP (2), RIGHT (3), BOTTOM (4);
		int value;
		Arrow(int value) {
			this.value = value;
		}
		public static Arrow fromValue(int value) {
			switch (value) {
			case 1:
				return LEFT;
			case 2:
				return TOP;
			case 3:
				return RIGHT;
			default:
				return BOTTOM;
			}
		}
	}
}
