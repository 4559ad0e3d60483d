/*
 * Draws one line of text, the mark's top text, at a position picked by the mark's style: top left
 * (0), top right (1), bottom left with mask (2), bottom right with optional mask (3), or centered
 * at the bottom in the secondary paint with mask (7). init must run before draw5, since it builds
 * the helper, both paints and the default configs for styles 2 and 3. On each draw5 call the
 * StyleConfig registered for the style, or defaults when none is registered, is written into the
 * single shared textPaint. The draw methods translate the canvas without restoring it.
 */
package com.tencent.iwan.framework.ui.mark;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.iwan.basiccomponent.R;
import com.tencent.qqlive.utils.AppContext;

/**
 * 单行文字角标的绘制, 按样式位置绘制文本及可选的背景遮罩.
 */
public class TextSingleMarkDrawer {

    /**
     * 所有样式的字体
     */
    private TextPaint textPaint;

    /**
     * Recomputed whenever applyStyle changes the text size, so vertical offsets match the current
     * paint.
     */
    private int textPaintHeight;

    /**
     * 副字幕的画笔
     */
    private TextPaint subTextPaint;

    private int subTextHeight; //副字幕高度

    private static final int shadowRadius = Math.min(MarkDimens.innerGap, 25); // 阴影半径, 最大为25
    private int shadowColor;

    /**
     * Height of the mask drawn by drawBackground, set in init to the big or normal box height; it
     * is separate from the helper's background height, which is used for text offsets.
     */
    private int backgroundHeight;

    /**
     * 文本的混合渲染
     */
    private TextLayoutHelper backgroundDrawer;

    /**
     * Keyed by style number and created with the object, so setStyle works before init and entries
     * set that early survive init.
     */
    private SparseArray<StyleConfig> styleMap = new SparseArray<>();

    private boolean backgroundVisible = true;

    /**
     * Gates the mask only for style 3; styles 2 and 7 check only backgroundVisible.
     */
    private boolean backgroundEnabled;

    private boolean initialized = false;

    /**
     * 底部居左的文字, 带背景
     *
     * @param canvas 画布
     * @param mark   标签
     */
    private void drawStyleTwo(Canvas canvas, LabelInfo mark, int rightBound,
                              int bottomBound, int width, StyleConfig config) {
        // The mask is drawn before the text so the text lands on top; the text sits offsetY above
        // bottomBound and offsetX from the left, both taken from the config for style 2.
        drawBackground(canvas, rightBound, bottomBound);
        canvas.translate(config.offsetX, bottomBound - textPaintHeight - config.offsetY);
        Layout layout = backgroundDrawer.getCachedLayout(mark.getTopText(), textPaint, width);
        layout.draw(canvas);
    }

    /**
     * 底部居中的副字幕, 带背景
     *
     * @param canvas canvas
     * @param mark   标签
     */
    private void drawStyleSeven(Canvas canvas, LabelInfo mark, int rightBound, int bottomBound) {
        drawBackground(canvas, rightBound, bottomBound);
        // Measured with the sub paint, capped at the full width, then centered. Example:
        // rightBound 1000 and textWidth 300 give dx 350. The vertical offset uses the helper's
        // background height rather than a config, and applyStyle only touches textPaint, so
        // setStyle(7, ...) does not change this style.
        int textWidth = TextLayoutHelper.measureTextWidth(mark.getTopText(), subTextPaint,
                rightBound);
        int dx = (rightBound - textWidth) / 2;
        canvas.translate(dx, bottomBound - subTextHeight - backgroundDrawer.getBackgroundHeight());
        Layout layout = backgroundDrawer.getCachedLayout(mark.getTopText(), subTextPaint,
                textWidth);
        layout.draw(canvas);

    }

    /**
     * 底部居右的文字, 背景可选
     *
     * @param canvas 画布
     * @param mark   标签
     */
    private void drawStyleThree(Canvas canvas, LabelInfo mark,
                                int rightBound, int bottomBound, int width, StyleConfig config) {
        if (backgroundEnabled) {
            drawBackground(canvas, rightBound, bottomBound);
        }
        int textWidth = TextLayoutHelper.measureTextWidth(mark.getTopText(), textPaint, width);
        // Right-aligned and inset by offsetX. Example: rightBound 1000, textWidth 240, offsetX 12
        // gives dx 748; the layout is built at the measured width so it is no wider than the text.
        int dx = rightBound - textWidth - config.offsetX;
        canvas.translate(dx, bottomBound - textPaintHeight - config.offsetY);
        Layout layout = backgroundDrawer.getCachedLayout(mark.getTopText(), textPaint,
                textWidth);
        layout.draw(canvas);
    }

    private void drawBackground(Canvas canvas, int rightBound, int bottomBound) {
        if (!backgroundVisible) {
            return;
        }
        Drawable mask = backgroundDrawer.getMaskDrawable();
        mask.setBounds(0, bottomBound - backgroundHeight, rightBound, bottomBound);
        mask.draw(canvas);
    }

    /**
     * 顶部居左的文字
     *
     * @param canvas 画布
     * @param mark   标签
     */
    private void drawStyleZero(Canvas canvas, LabelInfo mark, int width) {
        canvas.translate(MarkDimens.horizontalMargin, 0);
        Layout layout = backgroundDrawer.getCachedLayout(mark.getTopText(), textPaint,
                width);
        layout.draw(canvas);
    }

    /**
     * 顶部居右的文字
     *
     * @param canvas 画布
     * @param mark   标签
     */
    private void drawStyleOne(Canvas canvas, LabelInfo mark, int rightBound, int width) {
        int textWidth = TextLayoutHelper.measureTextWidth(mark.getTopText(), textPaint, width);
        // The text's right edge sits rightMargin from rightBound; there is no vertical offset, so
        // the text starts at the top.
        int dx = rightBound - textWidth - MarkDimens.rightMargin;
        canvas.translate(dx, 0);
        Layout layout = backgroundDrawer.getCachedLayout(mark.getTopText(), textPaint,
                textWidth);
        layout.draw(canvas);

    }

    /**
     * Fills styles 2 and 3 only when nothing is registered for them yet, so configs set earlier
     * win. It reads the helper's background height and shadowColor, which is why init calls it
     * after setting both; style 3 adds a shadow dropped smallGap downward.
     */
    private void initDefaultStyles(boolean shouldDoubleLine) {
        if (styleMap.get(2) == null) {
            StyleConfig config = new StyleConfig();
            config.offsetX = MarkDimens.leftMargin;
            config.offsetY = backgroundDrawer.getBackgroundHeight();
            setStyle(2, config);
        }
        if (styleMap.get(3) == null) {
            StyleConfig config = new StyleConfig();
            config.offsetX = MarkDimens.leftMargin;
            config.offsetY = backgroundDrawer.getBackgroundHeight();
            config.shadowEnabled = true;
            config.shadowColor = shadowColor;
            config.shadowRadius = shadowRadius;
            config.shadowDx = 0;
            config.shadowDy = MarkDimens.smallGap;
            setStyle(3, config);
        }
    }

    private void applyStyle(StyleConfig config) {
        if (config == null) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(MarkDimens.smallTextSize);
            textPaintHeight = TextLayoutHelper.getTextHeight(textPaint);
            // Clears any shadow a previous style left on the shared paint.
            textPaint.setShadowLayer(0, 0, 0, 0);
        } else {
            // setAlpha comes after setColor because setColor also sets the alpha channel and would
            // overwrite config.alpha.
            textPaint.setColor(config.color);
            textPaint.setTextSize(config.textSize);
            textPaint.setAlpha(config.alpha);
            textPaintHeight = TextLayoutHelper.getTextHeight(textPaint);
            if (config.shadowEnabled) {
                textPaint.setShadowLayer(config.shadowRadius, config.shadowDx, config.shadowDy, config.shadowColor);
            } else {
                textPaint.setShadowLayer(0, 0, 0, 0);
            }
        }
    }

    public void init(boolean shouldDoubleLine) {
        this.backgroundDrawer = new TextLayoutHelper(shouldDoubleLine);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(MarkDimens.smallTextSize);
        textPaintHeight = TextLayoutHelper.getTextHeight(textPaint);

        subTextPaint = new TextPaint();
        subTextPaint.setColor(AppContext.getColor(R.color.white_70));
        subTextPaint.setAntiAlias(true);
        // The sub paint is larger in double-line mode; its height sets the vertical placement of
        // style 7.
        float textSize = shouldDoubleLine ? MarkDimens.largeTextSize : MarkDimens.smallTextSize;
        subTextPaint.setTextSize(textSize);
        subTextHeight = TextLayoutHelper.getTextHeight(subTextPaint);

        backgroundHeight = shouldDoubleLine ? MarkDimens.bigBoxHeight : MarkDimens.boxHeight;

        Resources res = AppContext.getResources();
        shadowColor = res.getColor(R.color.black_60);

        initDefaultStyles(shouldDoubleLine);

        initialized = true;
    }

    /**
     * Do nothing if the text associated is empty.
     *
     * @param canvas the canvas to draw
     * @param mark   the text info to show
     * @param width  the width of the drawing area
     * @param height the height of the drawing area
     * @throws Exception if the style is not supported
     */
    public void draw5(Canvas canvas, LabelInfo mark, int width, int height) throws Exception {
        // Only the top text is drawn, so an empty or null top text skips drawing even when other
        // texts are set.
        boolean gone = TextUtils.isEmpty(mark.getTopText());
        if (gone) {
            return;
        }
        // Styles with no registered config get null here, and applyStyle then falls back to white
        // small text without shadow.
        StyleConfig config = styleMap.get(mark.getStyle());
        applyStyle(config);
        switch (mark.getStyle()) {
            case 0:
                // 绘制文字
                drawStyleZero(canvas, mark, width);
                break;

            case 1:
                drawStyleOne(canvas, mark, width, width);
                break;

            case 2:
                drawStyleTwo(canvas, mark, width, height, width, config);
                break;

            case 3:
                drawStyleThree(canvas, mark, width, height, width, config);
                break;

            case 7:
                drawStyleSeven(canvas, mark, width, height);
                break;
            default:
                throw new Exception("Un-support, style = TextSingle, position = " + mark);
        }
    }

    /**
     * Whether init has been called.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Replaces any config already stored for the position; it takes effect on the next draw5 call,
     * because the paint is reconfigured on every draw.
     */
    public void setStyle(int position, @NonNull StyleConfig config) {
        styleMap.put(position, config);
    }

    /**
     * 配置是否显示背景
     */
    public void setBackgroundEnabled(boolean enabled) {
        this.backgroundEnabled = enabled;
    }

    /**
     * 单个文字样式的配置参数
     */
    public static class StyleConfig {
        public int offsetX = 0;
        public int offsetY = 0;
        public int color = Color.WHITE;
        public float textSize = MarkDimens.smallTextSize;
        public int alpha = 255;
        public boolean shadowEnabled = false;
        public float shadowRadius = 0.f;
        public int shadowColor = 0;
        public float shadowDx = 0.f;
        public float shadowDy = 0.f;
    }
}
