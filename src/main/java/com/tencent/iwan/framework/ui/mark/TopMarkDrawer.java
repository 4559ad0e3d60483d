/*
 * Supplies the icon-and-text mark for style 2 by filling in the base drawer's hooks; the large
 * flag picks between two icon sizes and two text sizes.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Rect;
import android.view.View;

/**
 * 图标加文字的角标, 样式位置为 2
 */
public class TopMarkDrawer extends TextIconLabelDrawer {

    /**
     * 文本高度
     */
    private final int textHeight = TextLayoutHelper.getTextHeight(textPaint);

    public TopMarkDrawer(View host, boolean shouldDoubleLine) {
        super(host, shouldDoubleLine);
    }

    @Override
    protected int getIconSize(boolean large) {
        return large ? MarkDimens.largeOffset : MarkDimens.compactOffset;
    }

    @Override
    protected int getTextSize(boolean large) {
        return large ? MarkDimens.highlightSize : MarkDimens.smallTextSize;
    }

    @Override
    protected int getTextTop(Rect rect) {
        // Uses the text height captured at construction: the text top is one line height above
        // rect.bottom, shifted down by topGap.
        return rect.bottom - textHeight + MarkDimens.topGap;
    }

    @Override
    protected int getStyle() {
        return 2;
    }
}
