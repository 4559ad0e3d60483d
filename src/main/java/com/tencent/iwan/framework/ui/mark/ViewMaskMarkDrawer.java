/*
 * Draws a colored tag in the top-right corner: a rectangle filled with the mark's color, an
 * optional icon loaded by image key, and the top text right-aligned inside it. draw accepts only
 * style 1 and draws nothing when the text or color is empty. The static paint and paddings are
 * shared by all instances, while the reused Rects and the icon loader belong to each instance.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.tencent.iwan.basiccomponent.R;
import com.tencent.qqlive.utils.AppContext;
import com.tencent.qqlive.utils.ColorUtils2;

/**
 * 右上角标签, 带背景色, 可带图标
 */
public class ViewMaskMarkDrawer {

    private final IconLabelDrawer iconLoader;

    private Rect iconRect;
    private Rect clipRect;

    private static final TextPaint textPaint;
    private static final int textHeight;
    private static final int leftPadding = MarkDimens.horizontalMargin;
    private static final int topPadding = MarkDimens.topGap;
    private static final int iconSize = MarkDimens.smallTextSize;
    private final TextLayoutHelper textRenderer;

    static {
        textPaint = new TextPaint();
        textPaint.setColor(AppContext.getColor(R.color.cb1));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MarkDimens.smallTextSize);
        textHeight = TextLayoutHelper.getTextHeight(textPaint);
    }

    public ViewMaskMarkDrawer(View host) {
        iconLoader = new IconLabelDrawer(host);
        textRenderer = new TextLayoutHelper(false);
    }

    private Rect clipBackground(Canvas canvas, LabelInfo mark, int deviceWidth, int textWidth, int iconWidth) {
        if (clipRect == null) {
            clipRect = new Rect();
        }
        // An icon adds its width plus one more padding as the space before the text. Example:
        // device 1080, padding 10, text 200, icon 30 gives left = 1080-20-200-40 = 820; the height
        // is one text line plus topPadding above and below.
        iconWidth = iconWidth == 0 ? 0 : iconWidth + leftPadding;
        int left = deviceWidth - (leftPadding << 1) - textWidth - iconWidth;
        clipRect.set(left, 0, deviceWidth, textHeight + (topPadding << 1));
        canvas.save();
        // Clipping and then filling with drawColor paints exactly the tag rectangle; restore
        // removes the clip before the icon and text are drawn.
        canvas.clipRect(clipRect);
        canvas.drawColor(ColorUtils2.parseColor(mark.getColor()));
        canvas.restore();
        return clipRect;
    }

    private void drawIcon(Canvas canvas, Bitmap icon, Rect rect, int iconWidth) {
        if (iconRect == null) {
            iconRect = new Rect();
        }
        int left = rect.left + leftPadding;
        int top = rect.top;
        int height = rect.height();
        // Centers the icon vertically in the tag and places it one padding in from the tag's left
        // edge.
        top = top + ((height - iconSize) / 2);
        iconRect.set(left, top, left + iconWidth, top + iconSize);
        canvas.drawBitmap(icon, iconLoader.getSourceRect(icon), iconRect, null);
    }

    private void drawText(Canvas canvas, LabelInfo mark, int deviceWidth, int textWidth) {
        Layout layout = textRenderer.getCachedLayout(mark.getTopText(), textPaint, textWidth);
        // The text's right edge sits leftPadding from the device edge, matching the padding
        // reserved in clipBackground; the canvas stays translated afterwards.
        int left = deviceWidth - textWidth - leftPadding;
        canvas.translate(left, topPadding);
        layout.draw(canvas);
    }

    private int iconWidthFor(Bitmap icon) {
        int iconWidth = 0;
        if (icon != null) {
            int height = icon.getHeight();
            if (height != 0) {
                // Scales the width so the icon is iconSize tall, keeping the aspect ratio with
                // integer division. Example: a 60x30 bitmap with iconSize 24 gives 48; a null or
                // zero-height bitmap gives 0, so no icon is drawn.
                iconWidth = icon.getWidth() * iconSize / height;
            }
        }
        return iconWidth;
    }

    public void draw(Canvas canvas, LabelInfo mark, int deviceWidth) throws Exception {
        if (mark.getStyle() != 1) {
            throw new Exception("Un-support, style = ViewMask, position = " + mark.getStyle());
        }
        if (TextUtils.isEmpty(mark.getTopText()) || TextUtils.isEmpty(mark.getColor())) {
            return;
        }
        Bitmap icon = iconLoader.loadBitmap(mark.getImageKey());
        int iconWidth = iconWidthFor(icon);
        int textWidth = TextLayoutHelper.measureTextWidth(mark.getTopText(), textPaint, deviceWidth / 2);
        Rect rect = clipBackground(canvas, mark, deviceWidth, textWidth, iconWidth);
        if (iconWidth != 0) {
            drawIcon(canvas, icon, rect, iconWidth);
        }
        drawText(canvas, mark, deviceWidth, textWidth);
    }

}
