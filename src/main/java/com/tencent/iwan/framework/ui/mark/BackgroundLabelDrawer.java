/*
 * Draws a rounded-corner outline for style-8 labels. It strokes a single static GradientDrawable
 * with the label's color over the given width and height.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.tencent.qqlive.utils.ColorUtils2;

/**
 * 绘制位置 8 的圆角描边
 */
public class BackgroundLabelDrawer {
    /**
     * Static and shared by every instance. Each drawGradient call resets its stroke and bounds
     * just before drawing.
     */
    private static final GradientDrawable background;

    private static final int strokeWidth = MarkDimens.smallGap;
    private static final int cornerRadius = MarkDimens.maxSize;

    static {
        background = new GradientDrawable();
        // A fill color of 0 is fully transparent, so only the stroke is visible.
        background.setColor(0);
        background.setCornerRadius(cornerRadius);
        background.setFilterBitmap(true);
    }

    public void drawGradient(Canvas canvas, LabelInfo info,
                             int width, int height) throws Exception {
        if (info.getStyle() != 8) {
            throw new Exception("Un-support, style = " + BackgroundLabelDrawer.class.getSimpleName() +
                    ", position = " + info.getStyle());
        }
        // With no color nothing is drawn, and the shared drawable keeps the stroke set by the
        // previous call.
        if (TextUtils.isEmpty(info.getColor())) {
            return;
        }
        //渲染描边
        background.setStroke(strokeWidth, ColorUtils2.parseColor(info.getColor()));
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
    }

}
