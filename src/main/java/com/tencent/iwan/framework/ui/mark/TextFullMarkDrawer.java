/*
 * Draws a full-width caption over the bottom of an area: a bold line and a dimmer line stacked at
 * the bottom left, an optional white text at the bottom right, and a mask drawable behind them.
 * draw4 works out which texts are present and paints the mask first, then the right text, whose
 * left edge becomes the width limit for the left texts so they cannot run into it. The three
 * paints and their line heights are static and shared by every instance. Each instance owns a
 * TextLayoutHelper that supplies layouts, the mask drawable and the background height used as
 * vertical padding.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.iwan.basiccomponent.R;
import com.tencent.qqlive.utils.AppContext;

/**
 * 全屏文字角标的实现. 左侧最多两行文本, 右下角可选一段文本, 底部绘制背景遮罩.
 */
public class TextFullMarkDrawer {

    private static final TextPaint boldPaint;
    private static final int boldTextHeight;
    private static final TextPaint dimPaint;
    private static final int dimTextHeight;
    /**
     * 右下角字幕
     */
    private static final TextPaint whitePaint;
    private static final int whiteTextHeight;

    static {
        whitePaint = new TextPaint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        whitePaint.setTextSize(MarkDimens.smallTextSize);
        whiteTextHeight = TextLayoutHelper.getTextHeight(whitePaint);

        boldPaint = new TextPaint();
        boldPaint.setColor(AppContext.getColor(R.color.cb1));
        boldPaint.setAntiAlias(true);
        boldPaint.setTextSize(MarkDimens.boldTextSize);
        boldPaint.setTypeface(Typeface.DEFAULT_BOLD);
        boldTextHeight = TextLayoutHelper.getTextHeight(boldPaint);

        dimPaint = new TextPaint();
        dimPaint.setColor(AppContext.getColor(R.color.white_70));
        dimPaint.setAntiAlias(true);
        dimPaint.setTextSize(MarkDimens.smallTextSize);
        dimTextHeight = TextLayoutHelper.getTextHeight(dimPaint);
    }

    /**
     * 负责文本布局与背景遮罩
     */
    private TextLayoutHelper renderer;

    public TextFullMarkDrawer(boolean shouldDoubleLine) {
        renderer = new TextLayoutHelper(shouldDoubleLine);
    }

    private void drawStackedTexts(Canvas canvas, LabelInfo mark, int height, int width) {
        // Both lines are anchored at the bottom: the bold line starts backgroundHeight plus both
        // line heights above height, and the dim line follows one bold line lower, so the dim line
        // ends backgroundHeight above the bottom.
        int top = height - renderer.getBackgroundHeight() - boldTextHeight - dimTextHeight;
        canvas.translate(MarkDimens.boldTextSize, top);
        Layout layout = renderer.getCachedLayout(mark.getTopText(), boldPaint, width);
        layout.draw(canvas);
        canvas.translate(0, boldTextHeight);
        layout = renderer.getCachedLayout(mark.getAltText(), dimPaint, width);
        layout.draw(canvas);
    }

    private void drawBackground(Canvas canvas, int width, int top, boolean hasBoldText, boolean hasDimText) {
        // The mask covers whichever left lines exist plus backgroundHeight above and below them;
        // with neither present (only the right text), the white line height is used instead.
        // Example: bold 20, dim 16, background 10 gives 20+16+20=56, so the mask spans top-56 to
        // top.
        int height = ((hasBoldText ? boldTextHeight : 0) + (hasDimText ? dimTextHeight : 0));
        if (height == 0) {
            height = whiteTextHeight;
        }
        height += renderer.getBackgroundHeight() << 1;
        Drawable mask = renderer.getMaskDrawable();
        mask.setBounds(0, top - height, width, top);
        mask.draw(canvas);
    }

    private void drawBoldText(Canvas canvas, LabelInfo mark, int top, int width) {
        top = top - renderer.getBackgroundHeight() - boldTextHeight;
        canvas.translate(MarkDimens.boldTextSize, top);
        Layout layout = renderer.getCachedLayout(mark.getTopText(), boldPaint, width);
        layout.draw(canvas);
    }

    /**
     * 绘制右下角文本
     *
     * @param canvas c
     * @param mark   m
     * @param width  w
     * @param top    t
     * @return 文本的左边界
     */
    private int drawWhiteText(Canvas canvas, LabelInfo mark, int width, int top) {
        // Save and restore keep this translation local, so the left texts are later positioned
        // from the original origin.
        canvas.save();
        // The right text is capped at half the width. Example: width 1000, measured 200,
        // leftMargin 12 puts its left edge at 788, which is returned to limit the left texts.
        int textWidth = TextLayoutHelper.measureTextWidth(mark.getBottomText(), whitePaint, width / 2);
        int right = width - textWidth - MarkDimens.leftMargin;
        canvas.translate(right, top - whiteTextHeight - renderer.getBackgroundHeight());
        Layout layout = renderer.getCachedLayout(mark.getBottomText(), whitePaint, textWidth);
        layout.draw(canvas);
        canvas.restore();
        return right;
    }

    private void drawDimText(Canvas canvas, LabelInfo mark, int top, int width) {
        top -= (renderer.getBackgroundHeight() + dimTextHeight);
        canvas.translate(MarkDimens.boldTextSize, top);
        Layout layout = renderer.getCachedLayout(mark.getAltText(), dimPaint, width);
        layout.draw(canvas);
    }

    private void drawTexts(Canvas canvas, LabelInfo mark, int top, boolean hasBoldText, boolean hasDimText, int width) {
        // Save and restore undo the translations made by the helpers below, so draw4 leaves the
        // canvas origin as it found it.
        canvas.save();
        if (hasBoldText) {
            if (hasDimText) {
                drawStackedTexts(canvas, mark, top, width);
            } else {
                drawBoldText(canvas, mark, top, width);
            }
        } else if (hasDimText) {
            drawDimText(canvas, mark, top, width);
        }
        canvas.restore();
    }

    public void draw4(Canvas canvas, LabelInfo mark, int width, int height) throws Exception {
        boolean hasBold = !TextUtils.isEmpty(mark.getTopText());
        boolean hasWhite = !TextUtils.isEmpty(mark.getBottomText());
        boolean hasDim = !TextUtils.isEmpty(mark.getAltText());
        // When every text is empty nothing is drawn and the style is not checked; otherwise only
        // style 4 is accepted.
        if (hasBold || hasWhite || hasDim) {
            if (mark.getStyle() == 4) {
                drawBackground(canvas, width, height, hasBold, hasDim);
                if (hasWhite) {
                    width = drawWhiteText(canvas, mark, width, height);
                }
                // The left texts are translated right by boldTextSize, so subtracting it here
                // makes their layout end at the right text's left edge, or at the full width when
                // there is no right text.
                width -= MarkDimens.boldTextSize;
                drawTexts(canvas, mark, height, hasBold, hasDim, width);
            } else {
                throw new Exception("Un-support, style = TextFull, position = " + mark.getStyle());
            }
        }
    }
}
