/*
 * Shows one received-gift history entry as a RecyclerView cell. It displays the gift name and
 * intro from gift_info, the take time as a relative-time string, and a divider whose visibility
 * the owner sets before binding.
 */
package com.tencent.iwan.cards;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.iwan.basicapi.device.DateUtils;
import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.databinding.CellReceivedGiftBinding;

import trpc.iwan.gift_server.GiftInfo;
import trpc.iwan.gift_server.SendHistoryExt;

public final class ReceivedGiftCell extends RVBaseCell<SendHistoryExt, CellReceivedGiftBinding> {
    private int bottomPadding;
    private boolean dividerVisible = true;

    public final boolean isDividerVisible() {
        return this.dividerVisible;
    }

    public final void setDividerVisible(boolean z) {
        this.dividerVisible = z;
    }

    @Override
    public int getItemType() {
        return CellType.INSTANCE.getReceivedGiftType();
    }

    @Override
    public RVBaseViewHolder<CellReceivedGiftBinding> createViewHolder(ViewGroup viewGroup, int i) {
        CellReceivedGiftBinding inflateWithParent = CellReceivedGiftBinding.inflate(ViewExtKt.getInflater(viewGroup), viewGroup, false);
        return wrapBinding(inflateWithParent);
    }

    @Override
    public void onBind(RVBaseViewHolder<CellReceivedGiftBinding> rVBaseViewHolder, int i) {
        // Forces left and right padding to 0 and applies bottomPadding, keeping the layout's top
        // padding; this runs even with no data.
        rVBaseViewHolder.getBinding().getRoot().setPadding(0, rVBaseViewHolder.getBinding().getRoot().getPaddingTop(), 0, this.bottomPadding);
        SendHistoryExt data = getData();
        if (data != null) {
            TextView textView = rVBaseViewHolder.getBinding().receivedTitleView;
            GiftInfo giftInfo = data.gift_info;
            // A missing gift_info leaves both texts null, so those views show empty text.
            textView.setText(giftInfo == null ? null : giftInfo.gift_name);
            TextView textView2 = rVBaseViewHolder.getBinding().receivedDesView;
            GiftInfo giftInfo2 = data.gift_info;
            textView2.setText(giftInfo2 == null ? null : giftInfo2.gift_intro);
            // take_time is treated as seconds and scaled to milliseconds before formatting, so 60
            // becomes 60000; a null take_time throws on unboxing.
            rVBaseViewHolder.getBinding().receivedTimeView.setText(DateUtils.formatRelativeTime(data.take_time.longValue() * 1000));
            FrameLayout frameLayout = rVBaseViewHolder.getBinding().giftDividerView;
            // Set only when data exists, so binding a null entry leaves the divider state from the
            // reused holder's previous row.
            ViewExtKt.setVisible(frameLayout, isDividerVisible());
        }
    }
}
