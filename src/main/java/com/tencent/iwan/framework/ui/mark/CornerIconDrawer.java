/*
 * Draws a corner icon label. It picks a target icon height from the label's style and then
 * delegates to IconLabelDrawer, which places the image or color block. Styles 0 and 1 use the
 * caller's left-top and right-top heights, and styles 2 and 3 use a fixed fallback height.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class CornerIconDrawer {

    public static final int defaultLeftTopHeight = MarkDimens.tipHeight;
    public static final int defaultRightTopHeight = MarkDimens.cornerRadius;
    public static final int fallbackTextHeight = MarkDimens.largeTextSize;

    private IconLabelDrawer iconHelper;

    public CornerIconDrawer(View view) {
        iconHelper = new IconLabelDrawer(view);
    }

    private int resolveTargetHeight(int position, int leftTopHeight, int rightTopHeight) {
        switch (position) {
            case 0:
                return leftTopHeight;
            case 1:
                return rightTopHeight;
            case 2:
            case 3:
                return fallbackTextHeight;
        }
        // Other styles get WRAP_CONTENT (-2). Being negative, it makes IconLabelDrawer use the
        // image's own height, and color blocks get the shared rect.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void draw(Canvas canvas, LabelInfo info, int w, int h
            , int leftTopHeight, int rightTopHeight) throws Exception {
        // The size is state on iconHelper, so it is set again before every draw.
        iconHelper.setIconSize(resolveTargetHeight(info.getStyle(), leftTopHeight, rightTopHeight));
        iconHelper.draw(canvas, info, w, h);
    }
}
