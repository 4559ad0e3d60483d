/*
 * Reads a fixed set of pixel sizes once, when the class is first loaded, and keeps them as static
 * constants that the mark drawers in this package use for text sizes, margins, offsets and box
 * heights. Each value comes from a dimension resource converted by DensityUtils against the
 * resources of BasicConfig's context, so that context must be available before any drawer touches
 * this class. sharedRect is one static Rect for every caller, so its contents hold only until the
 * next caller sets it.
 */
package com.tencent.iwan.framework.ui.mark;

import android.content.res.Resources;
import android.graphics.Rect;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basiccomponent.R;
import com.tencent.qqlive.utils.DensityUtils;

/**
 * 打标控件使用的尺寸
 */
public class MarkDimens {

    /**
     * 共享的rect
     */
    public final static Rect sharedRect = new Rect();

    /**
     * Each size is final and set only in the static block below, so it stays fixed for the life of
     * the process and later resource changes are not picked up.
     */
    protected static final int smallGap;
    protected static final int topGap;
    protected static final int horizontalMargin;
    protected static final int leftMargin;
    protected static final int rightMargin;
    protected static final int innerGap;
    protected static final int spacingH;
    protected static final int smallTextSize;
    protected static final int boldTextSize;
    public static final int largeTextSize;
    protected static final int highlightSize;
    protected static final int shadowRadius;
    protected static final int compactOffset;
    public static final int cornerRadius;
    protected static final int mediumGap;
    protected static final int largeOffset;
    protected static final int boxHeight;
    protected static final int tipHeight;
    protected static final int bigBoxHeight;
    protected static final int maxSize;

    static {
        // Runs on the first access to any field here; a null context at this point would throw
        // during class initialization and leave the class unusable.
        Resources res = BasicConfig.getContext().getResources();
        smallGap = DensityUtils.getDimensionPixelSize(res, R.dimen.d01);
        topGap = DensityUtils.getDimensionPixelSize(res, R.dimen.d02);
        horizontalMargin = DensityUtils.getDimensionPixelSize(res, R.dimen.d03);
        leftMargin = DensityUtils.getDimensionPixelSize(res, R.dimen.d04);
        rightMargin = DensityUtils.getDimensionPixelSize(res, R.dimen.d07);
        innerGap = DensityUtils.getDimensionPixelSize(res, R.dimen.d08);
        spacingH = DensityUtils.getDimensionPixelSize(res, R.dimen.d11);
        smallTextSize = DensityUtils.getDimensionPixelSize(res, R.dimen.d12);
        boldTextSize = DensityUtils.getDimensionPixelSize(res, R.dimen.d14);
        largeTextSize = DensityUtils.getDimensionPixelSize(res, R.dimen.d15);
        highlightSize = DensityUtils.getDimensionPixelSize(res, R.dimen.d17);
        shadowRadius = DensityUtils.getDimensionPixelSize(res, R.dimen.d18);
        compactOffset = DensityUtils.getDimensionPixelSize(res, R.dimen.d20);
        cornerRadius = DensityUtils.getDimensionPixelSize(res, R.dimen.d24);
        DensityUtils.getDimensionPixelSize(res, R.dimen.d25);
        mediumGap = DensityUtils.getDimensionPixelSize(res, R.dimen.d26);
        DensityUtils.getDimensionPixelSize(res, R.dimen.d27);
        largeOffset = DensityUtils.getDimensionPixelSize(res, R.dimen.d30);
        boxHeight = DensityUtils.getDimensionPixelSize(res, R.dimen.d38);
        tipHeight = DensityUtils.getDimensionPixelSize(res, R.dimen.d40);
        bigBoxHeight = DensityUtils.getDimensionPixelSize(res, R.dimen.d64);
        maxSize = DensityUtils.getDimensionPixelSize(res, R.dimen.d200);
    }
}
