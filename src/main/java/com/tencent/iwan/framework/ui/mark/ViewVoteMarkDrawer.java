/*
 * Draws a vote button at the bottom right: a mask across the full width behind it, a button
 * background, an icon drawable whose resource id is the image key, and the top text. draw accepts
 * only style 3, returns null without drawing when the text is empty or the key is not numeric, and
 * otherwise returns the button bounds. The button drawable and its padding are loaded lazily into
 * static fields shared by all instances; drawRect belongs to the instance and is reused, so the
 * returned Rect changes on the next draw.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.iwan.basicapi.device.NumberUtils;
import com.tencent.iwan.basiccomponent.R;
import com.tencent.qqlive.utils.AppContext;

/**
 * 投票角标的实现. 在右下角的按钮背景内绘制图标和文字, 底部带背景遮罩.
 */
public class ViewVoteMarkDrawer {

    private static Drawable buttonDrawable;

    private static Rect buttonPadding;

    private static final TextPaint textPaint;

    private static final int textHeight;

    private static final int iconHeight = MarkDimens.smallTextSize;

    private Rect drawRect;

    private static final int iconGap = MarkDimens.horizontalMargin;

    private static final int minTextGap = MarkDimens.mediumGap;

    private final TextLayoutHelper textRenderer;

    static {
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MarkDimens.smallTextSize);
        textHeight = TextLayoutHelper.getTextHeight(textPaint);
    }

    public ViewVoteMarkDrawer(boolean shouldDoubleLine) {
        textRenderer = new TextLayoutHelper(shouldDoubleLine);
    }

    /**
     * Sets drawRect, which drawIcon and drawText read, so it must run before them.
     */
    private Rect drawBackground(Canvas canvas, int rightBound, int width, int height, int bottom) {
        drawRect.set(rightBound - width, bottom - height, rightBound, bottom);
        buttonDrawable.setBounds(drawRect);
        buttonDrawable.draw(canvas);
        return drawRect;
    }

    private void drawBox(Canvas canvas, int deviceWidth, int bottom, int top) {
        Drawable mask = textRenderer.getMaskDrawable();
        mask.setBounds(0, top, deviceWidth, bottom);
        mask.draw(canvas);
    }

    private void drawIcon(Canvas canvas, Drawable icon, int iconWidth) {
        int left = drawRect.left + buttonPadding.left;
        int top = drawRect.top;
        int height = drawRect.height();
        top = top + ((height - iconHeight) / 2);
        icon.setBounds(left, top, left + iconWidth, top + iconHeight);
        icon.setFilterBitmap(true);
        icon.draw(canvas);
    }

    private void drawText(Canvas canvas, LabelInfo mark, int deviceWidth, int textWidth, int iconWidth) {
        Layout layout = textRenderer.getCachedLayout(mark.getTopText(), textPaint, textWidth);
        // Half of the space left after padding, icon and text is kept to the right of the text.
        // Example: button 156 wide, left padding 12, icon 24, text 100 gives (156-12-24-100)>>1 =
        // 10, so the text ends 10 pixels left of deviceWidth.
        int width = (drawRect.width() - buttonPadding.left - iconWidth - textWidth) >> 1;
        int left = deviceWidth - width - textWidth;
        // Centered vertically in the button, then nudged down by smallGap.
        int top = drawRect.top + ((drawRect.height() - textHeight) >> 1) + MarkDimens.smallGap;
        canvas.translate(left, top);
        layout.draw(canvas);
    }

    private int iconWidthFor(Drawable icon) {
        int iconWidth = 0;
        if (icon != null) {
            int height = icon.getIntrinsicHeight();
            if (height != 0) {
                iconWidth = icon.getIntrinsicWidth() * iconHeight / height;
            }
        }
        return iconWidth;
    }

    private void ensureResources() {
        if (buttonDrawable == null) {
            buttonDrawable = AppContext.getResources().getDrawable(R.drawable.button_gray);
            buttonDrawable.setFilterBitmap(true);
        }
        if (buttonPadding == null) {
            buttonPadding = new Rect();
            buttonDrawable.getPadding(buttonPadding);
        }
        if (drawRect == null) {
            drawRect = new Rect();
        }
    }

    public Rect draw(Canvas canvas, LabelInfo mark, int deviceWidth, int deviceHeight) throws Exception {
        if (mark.getStyle() != 3) {
            throw new Exception("Un-support, style = ViewVote, position = " + mark.getStyle());
        }
        if (TextUtils.isEmpty(mark.getTopText()) || TextUtils.isEmpty(mark.getImageKey()) ||
                !NumberUtils.isNumeric(mark.getImageKey())) {
            return null;
        }
        // Must run before the size math, which reads buttonPadding and the button's intrinsic
        // height.
        ensureResources();
        Drawable icon = AppContext.getResources().getDrawable(Integer.valueOf(mark.getImageKey()));
        int iconWidth = iconWidthFor(icon);
        int textWidth = TextLayoutHelper.measureTextWidth(mark.getTopText(), textPaint, deviceWidth / 2);
        // The text slot is at least minTextGap wide, so a short text still gives a button of
        // minimum width.
        int boxTextWidth = Math.max(minTextGap, textWidth);
        // Example: icon 24, iconGap 8, text slot 100 and paddings 12 and 12 give a button 156
        // pixels wide; the height is the larger of one padded text line and the drawable's own
        // height.
        int width = iconWidth + iconGap + boxTextWidth + buttonPadding.left + buttonPadding.right;
        int height = Math.max(textHeight + buttonPadding.top + buttonPadding.bottom,
                buttonDrawable.getIntrinsicHeight());
        int bottom = deviceHeight - MarkDimens.horizontalMargin;
        int top = bottom - height;
        // The mask runs from the button's top to the very bottom of the area, so it also covers
        // the horizontalMargin space below the button.
        drawBox(canvas, deviceWidth, deviceHeight, top);
        drawBackground(canvas, deviceWidth, width, height, bottom);
        drawIcon(canvas, icon, iconWidth);
        drawText(canvas, mark, deviceWidth, textWidth, iconWidth);
        return drawRect;
    }

}
