package com.tencent.iwan.basiccomponent.ui.list.page;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that the centre of one item rests on the focus point, snapOffset
 * pixels right of the list's left padding, instead of on the list's centre.
 */
public class LeftFocusSnapHelper extends LinearSnapHelper {

    private int snapOffset;
    private boolean scrollIdle = true;
    private int[] snapDistance = new int[2];
    private RecyclerView recyclerView;

    public void setSnapOffset(int snapOffset) {
        this.snapOffset = snapOffset;
    }

    /** Tells the helper whether the list is at rest; see getSnapDistance. */
    public void setScrollIdle(boolean scrollIdle) {
        this.scrollIdle = scrollIdle;
    }

    /**
     * At rest, the distance from the current snap item to the focus point ({0, 0} when the list
     * rests on a page); while moving, the distance of the last snap started.
     */
    public int[] getSnapDistance() {
        RecyclerView.LayoutManager layoutManager =
                recyclerView == null ? null : recyclerView.getLayoutManager();
        if (!scrollIdle || layoutManager == null) {
            return snapDistance;
        }
        View view = findSnapView(layoutManager);
        return view == null ? new int[2] : calculateDistance(layoutManager, view);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /** Scroll distance (x, y) that brings the centre of targetView onto the focus point. */
    public int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            int center = layoutManager.getDecoratedLeft(targetView)
                    + layoutManager.getDecoratedMeasuredWidth(targetView) / 2;
            out[0] = center - (layoutManager.getPaddingLeft() + snapOffset);
        }
        return out;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        snapDistance = calculateDistance(layoutManager, targetView);
        return snapDistance;
    }

    /** The item whose centre is nearest the focus point. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(calculateDistance(layoutManager, child)[0]);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
