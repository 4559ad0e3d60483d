package com.tencent.iwan.basiccomponent.ui.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of gap pixels to the left of every item of a horizontal list.
 */
public class RecyclerViewGapDecoration extends RecyclerView.ItemDecoration {

    private int gap;

    public void setGap(int gap) {
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = gap;
    }
}
