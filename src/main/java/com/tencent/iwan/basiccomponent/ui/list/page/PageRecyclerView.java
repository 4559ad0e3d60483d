package com.tencent.iwan.basiccomponent.ui.list.page;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView shown as pages; whoever drives the paging (a snap helper) tells the
 * OnPageChangeListener which page was selected.
 */
public class PageRecyclerView extends RecyclerView {

    private OnPageChangeListener onPageChangeListener;

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
