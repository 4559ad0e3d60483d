package com.tencent.iwan.cell.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.tencent.iwan.cell.basecell.BottomTextCell;
import com.tencent.iwan.cell.basecell.LoadMoreCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over any cells, with a paging footer at the end of the list: a loading cell while the
 * next page is fetched, or a no-more cell once paging is over.
 */
public class RVSimpleAdapter extends RVBaseAdapter<RVBaseCell> {

    /**
     * View type of the no-more footer, beside LoadMoreCell's Integer.MAX_VALUE - 1.
     */
    public static final int NO_MORE_TYPE = Integer.MAX_VALUE - 2;

    private RVBaseCell footer;

    public RVSimpleAdapter() {
    }

    public RVSimpleAdapter(@NonNull Lifecycle lifecycle) {
        super(lifecycle);
    }

    public void add(RVBaseCell cell) {
        addItem(cell);
    }

    public void remove(int position) {
        removeItemAt(position);
    }

    public void clear() {
        clearItems();
    }

    public void setCells(List<? extends RVBaseCell> cells) {
        setItems(cells == null ? null : new ArrayList<RVBaseCell>(cells));
    }

    public void removeFrom(int start) {
        removeItemsFrom(start);
    }

    public void notifyCellChanged(RVBaseCell cell) {
        refreshItem(cell);
    }

    public void notifyCellsChanged(RVBaseCell... cells) {
        for (RVBaseCell cell : cells) {
            refreshItem(cell);
        }
    }

    /**
     * False while a footer is shown: a page is loading or there is none left.
     */
    public boolean canLoadMore() {
        return indexOfItem(footer) == -1;
    }

    public void showLoadMore() {
        showFooter(new LoadMoreCell(null));
    }

    /**
     * A no-more footer without text shows the bottom logo.
     */
    public void showNoMore() {
        showFooter(new BottomTextCell(null));
    }

    public void hideLoadMore() {
        removeItem(footer);
        footer = null;
    }

    private void showFooter(RVBaseCell cell) {
        hideLoadMore();
        footer = cell;
        addItem(cell);
    }

    @Override
    protected void onItemBound(@NonNull RVBaseViewHolder holder, int pos) {
    }
}
