/*
 * Cell that shows an externally built View, given as its data, under a view type chosen by the
 * caller. createViewHolder inflates an empty cell_contain wrapper. Each bind clears the container
 * and moves the data view into it, so one View can move between holders.
 */
package com.tencent.iwan.cell.basecell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.cell.databinding.CellContainBinding;

public class ViewCell extends RVBaseCell<View, CellContainBinding> {
    public ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * rootParams go on the inflated root, which has none because it is inflated without a parent;
     * contentParams go on the data view when it is added.
     */
    public ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private int itemType;

    public ViewCell(View view, int type) {
        super(view);
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @NonNull
    @Override
    public RVBaseViewHolder<CellContainBinding> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        CellContainBinding binding = CellContainBinding.inflate(LayoutInflater.from(parent.getContext()));
        binding.getRoot().setLayoutParams(rootParams);
        return new RVBaseViewHolder<>(binding);
    }

    @Override
    public void onBind(@NonNull RVBaseViewHolder<CellContainBinding> holder, int position) {
        ViewGroup container = holder.getBinding().container;
        if (null == getData()) {
            container.removeAllViews();
            // With no data view, the one-pixel bottom padding gives the empty wrap-content
            // container a height of one pixel.
            container.setPadding(0, 0, 0, 1);
        } else {
            container.removeAllViews();
            container.setPadding(0, 0, 0, 0);
            // The data view may still sit in another holder's container; it is detached first
            // because a view can have only one parent.
            if (getData().getParent() != null) {
                ((ViewGroup) getData().getParent()).removeView(getData());
            }
            container.addView(getData(), contentParams);
        }
    }
}
