/*
 * Scroll listener for linear RecyclerViews in either orientation. When scrolling settles it may
 * call onLoadMoreThreshold, near the end or when every item fits, and then onEdgeReached when the
 * first item sits exactly at the start. Each callback can be vetoed by its own guard, and
 * onScrolled feeds the last real movement on both axes into the decision.
 */
package com.tencent.iwan.basiccomponent.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.basicapi.device.ActionHandler;

public abstract class LinearOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Protected so that subclasses can read it; it is refreshed from the RecyclerView on every
     * idle event.
     */
    protected LinearLayoutManager layoutManager;

    private int scrollDy;
    private int scrollDx;

    private ActionHandler thresholdGuard;
    private ActionHandler edgeGuard;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Moves of one pixel or less are ignored, so each field keeps the sign of the last real
        // scroll on its own axis.
        if (Math.abs(dy) > 1) {
            scrollDy = dy;
        }
        if (Math.abs(dx) > 1) {
            scrollDx = dx;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: /* idle */
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // One past the last visible position. Example: 20 items, first 14 and 4 children
                // give 18, which meets 20 * 0.9 = 18.
                int lastPosition = firstPosition + visibleCount;

                int offsetTop = 0;
                int offsetLeft = 0;

                View firstView = layoutManager.getChildAt(0);
                if (firstView != null) {
                    ViewGroup.MarginLayoutParams layoutParams;
                    layoutParams = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
                    // Subtracting the margin makes an item flush with the start, margin included,
                    // read 0. The cast requires margin layout params.
                    offsetTop = firstView.getTop() - layoutParams.topMargin;
                }

                if (firstView != null) {
                    ViewGroup.MarginLayoutParams layoutParams;
                    layoutParams = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
                    offsetLeft = firstView.getLeft() - layoutParams.leftMargin;
                }

                // 末尾与第一个条目全部都在可视范围内 则进入加载更多
                if (((scrollDy > 0 || scrollDx > 0) && (lastPosition >= totalItemCount * 0.9f)) ||
                        (firstPosition == 0 && lastPosition == totalItemCount && offsetTop == 0)) {
                    // A rejecting threshold guard returns from the whole method, so onEdgeReached
                    // is also skipped for this idle event.
                    if (thresholdGuard != null && !thresholdGuard.handle()) {
                        return;
                    }
                    onLoadMoreThreshold();
                }

                // 判断到达顶部
                int edgeOffset = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? offsetLeft : offsetTop;
                if (edgeOffset == 0 && firstPosition == 0) {
                    // The offset along the list's own axis at 0 with index 0 first counts as the
                    // edge: the left offset for a horizontal list, the top offset for a vertical one.
                    if (edgeGuard != null && !edgeGuard.handle()) {
                        return;
                    }
                    onEdgeReached();
                }
                break;
        }
    }

    /**
     * Empty by default; subclasses override it to react to the list resting at its start.
     */
    public void onEdgeReached() {
    }

    public abstract void onLoadMoreThreshold();
}
