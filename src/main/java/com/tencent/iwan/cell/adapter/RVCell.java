package com.tencent.iwan.cell.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Cells sharing a getItemType value must build compatible holders, because the adapter
 * creates holders from the first matching cell.
 */
public interface RVCell<VB extends ViewBinding> {
    RVBaseViewHolder<VB> createViewHolder(ViewGroup parent, int viewType);
    int getItemType();
}
