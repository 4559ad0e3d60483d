/*
 * Section header row showing the cell data as its title, plus a second line, an optional red dot
 * and a "more" label. The setters only change fields, which onBind copies into the
 * CellTitleBinding views, so changes show at the next bind. While the more label is shown, the
 * whole row carries the cell's click listener.
 */
package com.tencent.iwan.cell.basecell;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.cell.R;
import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.cell.databinding.CellTitleBinding;
import com.tencent.qqlive.utils.DensityUtils;

public final class TitleCell extends RVBaseCell<java.lang.String, CellTitleBinding> {
    private String moreText;
    private String secondText;
    private boolean showMore = true;


    private boolean showRedDot;
    /**
     * Pixels, not dp; top and bottom padding start equal at 17.3 dp converted once, and
     * resetPadding restores both.
     */
    private int paddingTop = DensityUtils.dp2px(17.3f);
    /**
     * Field initializers run in order, so this copies the already computed top padding.
     */
    private int paddingBottom = paddingTop;

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void resetPadding() {
        this.paddingTop = DensityUtils.dp2px(17.3f);
        this.paddingBottom = paddingTop;
    }

    public TitleCell(String data) {
        super(data);
    }

    @Override
    public int getItemType() {
        // Titles with equal text share a view type, and a null title maps to type 0.
        return getData()==null? 0 : getData().hashCode();
    }

    @NonNull
    @Override
    public RVBaseViewHolder<CellTitleBinding> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        CellTitleBinding binding = CellTitleBinding.inflate(ViewExtKt.getInflater(parent), parent, false);
        return wrapBinding(binding);
    }

    @Override
    public void onBind(@NonNull RVBaseViewHolder<CellTitleBinding> holder, int position) {
        holder.getBinding().titleView.setText(getData());
        holder.getBinding().secondView.setText(secondText);
        // Only vertical padding is applied; horizontal padding is forced to zero.
        holder.getBinding().getRoot().setPadding(0,paddingTop, 0, paddingBottom);
        if (showRedDot) {
            // The dot is drawn after the title text; the else branch clears it so a reused holder
            // does not keep a dot from an earlier bind.
            holder.getBinding().titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_circle, 0);
        } else {
            holder.getBinding().titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (showMore) {
            holder.getBinding().moreView.setVisibility(View.VISIBLE);
            // The listener goes on the root, not on moreView, so a tap anywhere on the row
            // triggers it.
            holder.getBinding().getRoot().setOnClickListener(getClickListener());
            holder.getBinding().moreView.setText(moreText);
        } else {
            holder.getBinding().moreView.setVisibility(View.GONE);
        }
    }
}
