/*
 * Scroll listener for grid RecyclerViews that decides, each time scrolling comes to rest, whether
 * to ask the subclass for more items. onScrolled records the direction of the last real movement.
 * onScrollStateChanged combines it with the visible range and the first child's offset to call
 * onLoadMore, unless a guard vetoes.
 */
package com.tencent.iwan.basiccomponent.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.basicapi.device.ActionHandler;

public abstract class GridOnScrollListener extends RecyclerView.OnScrollListener {
    private GridLayoutManager layoutManager;

    private int scrollDy;
    private ActionHandler loadMoreGuard;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Moves of one pixel or less are ignored, so scrollDy keeps the sign of the last real
        // scroll; positive means toward the end.
        if (Math.abs(dy) > 1) {
            scrollDy = dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: /* idle */
                layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // One past the last visible position. Example: first 30, 6 children and 40 items
                // give 36, which meets 40 * 0.9 = 36, so a downward scroll triggers loading.
                int lastPosition = firstPosition + visibleCount;

                int offsetTop = 0;
                View firstView = layoutManager.getChildAt(0);
                if (firstView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
                    if (layoutParams == null) {
                        offsetTop = firstView.getTop();
                    } else {
                        // The top margin is subtracted so that a first item resting at the very
                        // top, margin included, reads 0.
                        offsetTop = firstView.getTop() - layoutParams.topMargin;
                    }
                }

                // 末尾与第一个条目全部都在可视范围内 则进入加载更多
                if (((scrollDy > 0) && (lastPosition >= totalItemCount * 0.9f)) ||
                        (firstPosition == 0 && lastPosition == totalItemCount && offsetTop == 0)) {
                    // When a guard is present and its handle() returns false, loading is skipped
                    // for this idle event.
                    if (loadMoreGuard != null && !loadMoreGuard.handle()) {
                        return;
                    }
                    onLoadMore();
                }
                break;
        }
    }

    public abstract void onLoadMore();
}
