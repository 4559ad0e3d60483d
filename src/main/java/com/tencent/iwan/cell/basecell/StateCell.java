/*
 * Base for cells that wrap the root of one subclass-provided ViewBinding inside an rv_state_layout
 * LinearLayout. createViewHolder builds the binding through createBinding when no content view is
 * held. It then moves that root into a freshly inflated wrapper and sizes the wrapper.
 * onViewRecycled drops the stored view, so the next createViewHolder builds a new binding.
 */
package com.tencent.iwan.cell.basecell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.cell.databinding.RvStateLayoutBinding;

/**
 * 承载状态view的cell
 */
public abstract class StateCell<T, VB extends ViewBinding> extends RVBaseCell<T, RvStateLayoutBinding> {

    /**
     * Pixels; zero or less leaves the wrapper at wrap-content height, and a positive value becomes
     * its exact height.
     */
    protected int minHeight = 0;

    protected View contentView;
    protected VB binding;

    public StateCell(T data) {
        super(data);
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    @NonNull
    @Override
    public RVBaseViewHolder<RvStateLayoutBinding> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // While a content view is held, later holders reuse it instead of building another
        // binding.
        if (null == contentView) {
            binding = createBinding(parent.getContext());
            contentView = binding.getRoot();
        }

        LinearLayout rootView = RvStateLayoutBinding.inflate(LayoutInflater.from(parent.getContext())).getRoot();
        if (null != contentView) {
            // A view can have only one parent, so the content is detached from any earlier wrapper
            // before being added; addView would otherwise throw IllegalStateException.
            rootView.removeAllViews();
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            rootView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The wrapper was inflated without a parent, so it has no layout params of its own; they
        // are set here explicitly.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (minHeight > 0) {
            params.height = minHeight;
        }
        rootView.setLayoutParams(params);
        return new RVBaseViewHolder<>(rootView);
    }

    protected abstract VB createBinding(Context context);

    @Override
    public void onViewRecycled() {
        if (null != contentView) {
            contentView = null;
        }
    }
}
