/*
 * Draws style-10 labels: it fills the canvas with the label's color, then centers one or two lines
 * of white text both horizontally and vertically. The top line uses a bold per-instance paint
 * whose size depends on the mainBanner flag, and the bottom line uses a static paint shared by all
 * instances. Each line's width is capped at the canvas width minus twice the horizontal padding.
 * Each line's layout comes from a TextLayoutHelper cache keyed on text, text size, color and
 * width.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.ColorUtils2;

public class BottomTextLabelDrawer {
    /**
     * Shared across instances and configured once in the static block, so its height is measured
     * only once.
     */
    private static final TextPaint bottomPaint = new TextPaint();
    private final TextPaint topPaint;

    //头条文条带的水平内部填充
    private static final int horizontalPadding = MarkDimens.rightMargin;
    private static final int verticalGap = MarkDimens.innerGap;
    /**
     * Full font height (metrics bottom minus top) of bottomPaint, used when centering the text
     * block vertically.
     */
    private static final int bottomTextHeight;
    private final int topTextHeight;

    private final TextLayoutHelper layoutHelper;

    static {
        bottomPaint.setColor(Color.WHITE);
        bottomPaint.setTextSize(MarkDimens.largeTextSize);
        bottomPaint.setAntiAlias(true);

        bottomTextHeight = TextLayoutHelper.getTextHeight(bottomPaint);
    }

    public BottomTextLabelDrawer(boolean mainBanner) {
        layoutHelper = new TextLayoutHelper(mainBanner);

        topPaint = new TextPaint();
        topPaint.setColor(Color.WHITE);
        topPaint.setTextSize(mainBanner ? MarkDimens.shadowRadius : MarkDimens.largeTextSize);
        topPaint.setTypeface(Typeface.DEFAULT_BOLD);
        topPaint.setAntiAlias(true);

        topTextHeight = TextLayoutHelper.getTextHeight(topPaint);
    }

    private void drawColorBackground(Canvas canvas, LabelInfo info) {
        // Only colors starting with "#" are painted. drawColor fills the whole current clip, not
        // just the text area.
        if (!StringUtils.isEmpty(info.getColor()) && info.getColor().startsWith("#")) {
            canvas.drawColor(ColorUtils2.parseColor(info.getColor()));
        }
    }

    private void drawBothTexts(Canvas canvas, LabelInfo info, int w, int h) {
        // Centers the stacked block of top line, gap and bottom line. Example: h=100,
        // topTextHeight=30, verticalGap=4, bottomTextHeight=20 gives top=(100-54)/2=23, and the
        // bottom line then starts at 23+34=57.
        int top = (h - (topTextHeight + verticalGap + bottomTextHeight)) / 2;
        int textWidth = w - horizontalPadding * 2;
        {
            int topWidth = TextLayoutHelper.measureTextWidth(info.getTopText(), topPaint, textWidth);
            int left = (w - topWidth) / 2;
            // save/restore undoes this translate, so the second line is positioned from the
            // untranslated origin.
            canvas.save();
            canvas.translate(left, top);

            Layout layout = layoutHelper.getCachedLayout(info.getTopText(), topPaint, topWidth);
            layout.draw(canvas);

            canvas.restore();
        }
        {
            top += topTextHeight + verticalGap;

            // Holds the measured width of the bottom text, capped at textWidth, not a left
            // coordinate.
            int textLeft = TextLayoutHelper.measureTextWidth(info.getBottomText(), bottomPaint, textWidth);
            int left = (w - textLeft) / 2;
            canvas.save();
            canvas.translate(left, top);

            Layout layout = layoutHelper.getCachedLayout(info.getBottomText(), bottomPaint, textLeft);
            layout.draw(canvas);

            canvas.restore();
        }
    }

    private void drawTopText(Canvas canvas, LabelInfo info, int w, int h) {
        drawSingleText(canvas, info.getTopText(), topPaint, topTextHeight, w, h);
    }

    private void drawSingleText(Canvas canvas, CharSequence charSequence, TextPaint textPaint, int textHeight, int w, int h) {
        int top = (h - textHeight) / 2;
        int textWidth = TextLayoutHelper.measureTextWidth(charSequence, textPaint, w - horizontalPadding * 2);
        int left = (w - textWidth) / 2;
        // This translate is not undone here; MarkLabelView.drawLabel wraps every drawer call in
        // save/restore.
        canvas.translate(left, top);
        Layout layout = layoutHelper.getCachedLayout(charSequence, textPaint, textWidth);
        layout.draw(canvas);
    }

    private void drawBottomText(Canvas canvas, LabelInfo info, int w, int h) {
        drawSingleText(canvas, info.getBottomText(), bottomPaint, bottomTextHeight, w, h);
    }

    /**
     * 绘制位置 10 的底部文本
     */
    public void draw(Canvas canvas, LabelInfo info, int w, int h) throws Exception {
        // Any other style throws; MarkLabelView.drawLabel catches and logs the exception.
        if (info.getStyle() != 10) {
            throw new Exception("Un-support, style = " + BottomTextLabelDrawer.class.getSimpleName() + ", position = " + info.getStyle());
        }

        boolean hasTopText = !TextUtils.isEmpty(info.getTopText());
        boolean hasBottomText = !TextUtils.isEmpty(info.getBottomText());
        // When both texts are empty, even the background color is skipped.
        if (hasTopText || hasBottomText) {
            drawColorBackground(canvas, info);
            if (hasTopText) {
                if (hasBottomText) {
                    drawBothTexts(canvas, info, w, h);
                } else {
                    drawTopText(canvas, info, w, h);
                }
            } else {
                drawBottomText(canvas, info, w, h);
            }
        }
    }

}
