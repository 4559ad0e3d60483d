/*
 * A RelativeLayout that clips its children to a rounded rectangle covering the whole view. The
 * corner radius comes from the RoundLayout layout_radius attribute, default 0, or from setRadius.
 * Configuration changes are forwarded to an optional listener after the framework has handled
 * them.
 */
package com.tencent.iwan.framework.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.iwan.framework.R;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.AndroidUtils;

/**
 * 圆角 RelativeLayout，绘制时按圆角裁剪
 */
public class RoundRelativeLayout extends RelativeLayout {

    private Path clipPath = new Path();
    private RectF clipRect = new RectF();
    private int radius;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        radius = ta.getDimensionPixelSize(R.styleable.RoundLayout_layout_radius, 0);
        ta.recycle();
        // A software layer makes canvas.clipPath take effect, since hardware-accelerated canvases
        // do not support clipPath before API 18.
        if (AndroidUtils.hasHoneycomb()) setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            final int saveCount = canvas.save();
            // Clipping waits until the view has a non-zero size; a radius of 0 still clips, to a
            // plain rectangle.
            if (radius >= 0 && getWidth() > 0 && getHeight() > 0) {
                clipRect.set(0, 0, getWidth(), getHeight());
                // The path is rebuilt on every draw, so size or radius changes are picked up
                // without extra bookkeeping.
                clipPath.reset();
                clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW);
                clipPath.close();
                canvas.clipPath(clipPath);
            }
            super.dispatchDraw(canvas);
            // Restoring to the saved count removes the clip before anything drawn after the
            // children.
            canvas.restoreToCount(saveCount);
        } catch (Throwable e) {
            IWanLog.errorOf("RoundRelativeLayout", e);
        }
    }

    private ConfigurationChangeListener configListener;
    public void setConfigurationChangeListener(ConfigurationChangeListener listener) {
        this.configListener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.configListener != null) this.configListener.onConfigurationChanged(newConfig);
    }

    /**
     * The new radius applies from the next draw; this setter requests no redraw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public interface ConfigurationChangeListener {
        void onConfigurationChanged(Configuration newConfig);
    }
}
