/*
 * Base for list cells whose item is the shared cell_contain layout holding one view built by the
 * subclass. createViewHolder inflates that layout and wraps it in a BaseOneViewHolder. The
 * holder's constructor asks the enclosing cell for the content view and its layout params, then
 * adds the view to the inner LinearLayout. onBind passes the holder on to bindContent, so
 * subclasses supply createContentView for construction and bindContent for data.
 */
package com.tencent.iwan.cell.basecell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.iwan.cell.R;
import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.cell.databinding.CellContainBinding;

/**
 * 一个cell只有一个view
 */
public abstract class BaseOneViewCell<T> extends RVBaseCell<T, CellContainBinding> {

    /**
     * One params object, full width and wrap-content height, is reused for every holder this cell
     * creates; override getLayoutParams to give the content view other sizing.
     */
    protected LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    protected LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @NonNull
    @Override
    public BaseOneViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_contain, parent, false);
        return new BaseOneViewHolder(view);
    }

    @Override
    public void onBind(@NonNull RVBaseViewHolder<CellContainBinding> holder, int position) {
        // The cast relies on the holder having been produced by createViewHolder above, which
        // returns a BaseOneViewHolder.
        bindContent((BaseOneViewHolder) holder, position);
    }

    protected abstract View createContentView(@NonNull Context context);

    protected abstract void bindContent(BaseOneViewHolder holder, int position);

    public class BaseOneViewHolder extends RVBaseViewHolder<CellContainBinding> {

        public View contentView;

        public BaseOneViewHolder(View itemView) {
            super(itemView);
            LinearLayout parentLy = (LinearLayout) itemView.findViewById(R.id.one_cell_contain);
            // The holder is an inner class, so this calls the owning cell's createContentView once
            // per created holder.
            contentView = createContentView(itemView.getContext());
            // A null content view leaves the one_cell_contain layout empty rather than failing.
            if (contentView != null) {
                parentLy.addView(contentView, getLayoutParams());
            }
        }
    }
}
