/*
 * Abstract callback through which a RecyclerView adapter reports a click, passing the clicked
 * holder, its position and the view that was clicked.
 */
package com.tencent.iwan.basicapi.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemClickCallback<V extends RecyclerView.ViewHolder> {
    public abstract void onItemClick(V holder, int position, View v);
}
