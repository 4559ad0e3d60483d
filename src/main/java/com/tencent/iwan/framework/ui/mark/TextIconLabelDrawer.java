/*
 * Draws a style-0 label: an icon or color block from IconLabelDrawer in the top-left corner, with
 * the label's top text drawn over it and inset by a padding. The icon size and text size are fixed
 * per instance by the mainBanner flag. Subclasses may override the icon size, text size, text top
 * and accepted style. getTextSize and getIconSize are called from the constructor, so overrides
 * run before any subclass fields are initialized.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

public class TextIconLabelDrawer {
    private final IconLabelDrawer iconHelper;
    protected final TextPaint textPaint;
    private final TextLayoutHelper layoutHelper;
    private final Rect emptyRect;
    protected final int padding;

    public TextIconLabelDrawer(View view, boolean mainBanner) {
        layoutHelper = new TextLayoutHelper(mainBanner);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize(mainBanner));

        int iconSize = getIconSize(mainBanner);
        emptyRect = new Rect(0, 0, iconSize, iconSize);

        // Padding is an eighth of the icon size, and getTextTop uses half of that. Example:
        // iconSize 40 gives padding 5 and a text top of rect.top + 2.
        padding = iconSize / 8;
        iconHelper = new IconLabelDrawer(view);
        iconHelper.setIconSize(iconSize);
    }

    private void drawText(Canvas canvas, LabelInfo info, Rect rect) {
        CharSequence charSequence = info.getTopText();
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }

        // The text width is capped at the rect's width, and the layout then ellipsizes anything
        // longer.
        int textWidth = TextLayoutHelper.measureTextWidth(info.getTopText(),
                textPaint, rect.width());
        // This translate is not restored here; MarkLabelView.drawLabel wraps the call in
        // save/restore.
        canvas.translate(rect.left + padding, getTextTop(rect));

        Layout layout = layoutHelper.getCachedLayout(info.getTopText(), textPaint, textWidth);
        layout.draw(canvas);
    }

    protected int getIconSize(boolean mainBanner) {
        return (mainBanner ?
                MarkDimens.tipHeight :
                MarkDimens.mediumGap);
    }

    protected int getTextSize(boolean mainBanner) {
        return (mainBanner ?
                MarkDimens.shadowRadius :
                MarkDimens.smallTextSize);
    }

    protected int getTextTop(Rect rect) {
        return rect.top + padding / 2;
    }

    protected int getStyle() {
        return 0;
    }

    /**
     * 基于 DrawBitmap 渲染，文本ui但存在异步加载，需确保异步渲染完毕也进行
     */
    public void draw(Canvas canvas, LabelInfo info, int w, int h) throws Exception {
        if (info.getStyle() != getStyle()) {
            throw new Exception("Un-support, style = " + getClass().getSimpleName() + ", position = " + info.getStyle());
        }
        Rect rect = iconHelper.draw(canvas, info, w, h);
        // When no icon or block was drawn, the text is still placed, using a square of icon size
        // at the origin.
        drawText(canvas, info, rect == null ? emptyRect : rect);
    }
}
