/*
 * Drives a RecyclerView from a list of cells: each cell supplies its view type, builds its holder
 * and binds its own data. The adapter owns the items list, and each mutating method changes it and
 * then sends the matching notify call for just that range. Attach and detach events go back to the
 * cell at the holder's position. An optional Lifecycle resets every cell when its owner is
 * destroyed, and subclasses supply onItemBound.
 */
package com.tencent.iwan.cell.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.module.videoreport.n.b;

import java.util.ArrayList;
import java.util.List;

public abstract class RVBaseAdapter<C extends RVBaseCell> extends RecyclerView.Adapter<RVBaseViewHolder> {

    /**
     * Owned by the adapter; setItems copies into this list, so later changes to the caller's list
     * are not seen.
     */
    protected @NonNull List<C> items = new ArrayList<>();

    public RVBaseAdapter(){

    }
    /**
     * On the owner's destroy event every cell gets onViewRecycled, and then the observer
     * unregisters itself, so this runs at most once.
     */
    public RVBaseAdapter(@NonNull Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                for (C item : items) {
                    item.onViewRecycled();
                }
                lifecycle.removeObserver(this);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The cell's getItemType value serves as its view type.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        // A failure in bindView or onItemBound is logged and does not crash the list. The toast
        // appears only in a debug build.
        try {
            items.get(position).bindView(holder, position);
            onItemBound(holder, position);
        } catch (Exception e) {
            if (AppContext.isDebug()) {
                ToastUtils.showToast("cell onBindViewHolder error\n" + Log.getStackTraceString(e));
            }
            IWanLog.logThrowable(e);
        }
        b.a().r(holder,position,getItemId(position));
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is built by the first cell in list order whose type equals viewType; if no
        // current cell has that type, the adapter throws.
        for (int i = 0; i < getItemCount(); i++) {
            if (viewType == items.get(i).getItemType()){
                return items.get(i).createViewHolder(parent,viewType);
            }
        }
        throw new RuntimeException("wrong viewType");
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RVBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The position can be -1 (no position) or out of range after a removal, hence the bounds
        // check before the cell is looked up.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < items.size()) {
            items.get(adapterPosition).onAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RVBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching resets the cell through onViewRecycled, so its next attach counts as a first
        // attach again.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < items.size()) {
            items.get(adapterPosition).onViewRecycled();
        }
    }

    /**
     * Returns the index the item had, or -1 when it is null or absent; removeItemAt ignores -1, so
     * the list is then unchanged.
     */
    public int removeItem(C item) {
        if (item == null) {
            return -1;
        }
        int index = items.indexOf(item);
        removeItemAt(index);
        return index;
    }

    public void removeItemAt(int pos) {
        if (pos >= 0 && pos < items.size()) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void addItem(C item) {
        if (item == null) {
            return;
        }
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Drops the tail from start onward. With 5 items and start 2, count is 3 and indices 2 to 4
     * go; start equal to the size removes nothing and notifies a count of 0.
     */
    public void removeItemsFrom(int start) {
        int totalItemCount = this.items.size();
        if (start < 0 || start > totalItemCount) {
            return;
        }
        int count = totalItemCount - start;
        IWanLog.error("RVBaseAdapter", "start:" + start + "\tcount:" + count);
        items.subList(start, totalItemCount).clear();
        notifyItemRangeRemoved(start, count);
    }

    /**
     * A null list is ignored and the current items stay; otherwise the contents are replaced and
     * the whole list is redrawn.
     */
    public void setItems(List<C> items) {
        if (items == null) {
            return;
        }
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Only notifies, so RecyclerView rebinds the cell from its current state; an absent item is
     * ignored.
     */
    public void refreshItem(C item) {
        int index = items.indexOf(item);
        if (index >= 0 && index < items.size()) {
            notifyItemChanged(index);
        }
    }

    /**
     * A null or missing anchor appends at the end. An item already present is rebound in place and
     * is never moved or duplicated.
     */
    public void insertAfter(C anchor, C item) {
        if (item == null) {
            return;
        }
        int index = indexOfItem(anchor);
        if (index == -1) {
            addItem(item);
            return;
        }
        index++;
        int currIndex = items.indexOf(item);
        if (currIndex >= 0 && currIndex < items.size()) {
            notifyItemChanged(currIndex);
        } else {
            items.add(index, item);
            notifyItemInserted(index);
        }
    }

    public void updateOrInsertAfter(C anchor, C item) {
        if (item == null) {
            return;
        }
        int currIndex = items.indexOf(item);
        if (currIndex >= 0 && currIndex < items.size()) {
            notifyItemChanged(currIndex);
        } else {
            insertAfter(anchor, item);
        }
    }

    /**
     * The size is captured before clear(), because after it the list reports 0.
     */
    public void clearItems() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int indexOfItem(C item) {
        if (item == null) {
            return -1;
        }
        return items.indexOf(item);
    }


    /**
     * cell数据bind完成后回调
     */
    protected abstract void onItemBound(@NonNull  RVBaseViewHolder holder , int pos);

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
