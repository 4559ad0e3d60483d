package com.tencent.iwan.hippy.view.wrapper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.basicapi.adapter.RecyclerItemClickCallback;

/**
 * Scrolls the icon list so a tapped item settles at the snap position. The distance comes from the
 * helper's snap helper, measured against the list's layout manager for the tapped view.
 */
public final class SnapScrollListener
extends RecyclerItemClickCallback {
    final GiftPageRecyclerHelper pageHelper;
    final GameIconList gameIconList;

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position, View view) {
        int[] distance = this.pageHelper.getSnapHelper().calculateDistance(GameIconList.getLinearLayoutManager(this.gameIconList), view);
        // A null distance turns into a scroll of 0,0, which leaves the list where it is.
        this.gameIconList.smoothScrollBy(distance != null ? distance[0] : 0, distance != null ? distance[1] : 0);
    }

    SnapScrollListener(GiftPageRecyclerHelper giftPageRecyclerHelper, GameIconList gameIconList) {
        this.pageHelper = giftPageRecyclerHelper;
        this.gameIconList = gameIconList;
    }
}
