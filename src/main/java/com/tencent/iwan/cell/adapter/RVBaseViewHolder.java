/*
 * Holds an item view and, when built from a ViewBinding, that binding as well. getBinding throws
 * instead of returning null, so a holder made from a plain View must get setBinding before its
 * binding is read.
 */
package com.tencent.iwan.cell.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * RVBaseViewHolder
 *
 * 基于ViewBinding定义的view holder
 */
public class RVBaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    public RVBaseViewHolder(View itemView) {
        super(itemView);
    }

    public RVBaseViewHolder(VB viewBinding) {
        this(viewBinding.getRoot());
        setBinding(viewBinding);
    }

    /**
     * Public and null until set; getBinding is the checked accessor.
     */
    public VB binding;

    public final VB getBinding() {
        VB vb = binding;
        if (vb != null) {
            return vb;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setBinding(VB binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
