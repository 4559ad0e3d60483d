/*
 * Full-width strip whose thickness comes from bottom padding in dp and whose color comes from a
 * color resource. It builds on BaseOneViewCell with an empty FrameLayout as content, and the
 * factory creates transparent instances.
 */
package com.tencent.iwan.cell.basecell;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.cell.R;

public final class DividerCell extends BaseOneViewCell<Integer> {
    private int color;
    private float paddingDp;

    public DividerCell(@ColorRes int color, float bottomPaddingDp, float topPaddingDp) {
        this.color = color;
        this.paddingDp = bottomPaddingDp;
    }
    @NonNull
    @Override
    protected View createContentView(@NonNull Context context) {
        return new FrameLayout(context);
    }

    @Override
    protected void bindContent(@NonNull BaseOneViewCell<Integer>.BaseOneViewHolder holder, int position) {
        View itemView = holder.itemView;
        // The padding is converted from dp to pixels at bind time; the content is an empty
        // FrameLayout, so this padding decides how tall the strip looks.
        itemView.setPadding(0,0,0, ViewExtKt.dpToPx(itemView, paddingDp));
        holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(color));
    }

    @Override
    public int getItemType() {
        // Dividers with different padding or color get distinct view types; the padding is
        // truncated, so 8.5 dp gives MAX_VALUE minus 308 minus color, the same type as 8 dp.
        return Integer.MAX_VALUE -300 - (int) paddingDp - color;
    }

    public static final DividerCellFactory factory = new DividerCellFactory();

    public static final class DividerCellFactory {

        private DividerCellFactory() {

        }

        /**
         * The argument goes in as the constructor's second parameter, so it becomes the bottom
         * padding in dp of a transparent divider.
         */
        public final DividerCell create(float topPadding) {
            return new DividerCell(R.color.transparent, topPadding, 0f);
        }
    }
}
