/*
 * RecyclerView adapter that shows share channels as icon-and-title cells sized to fit four across
 * the screen. submitChannels appends data, onCreateViewHolder inflates and sizes each cell, and
 * onBindViewHolder fills it in. Binding also wires clicks, which go to the optional clickListener
 * and then to ReportAgent. Each cell is tagged for VideoReport with element id "share_chnl" and
 * its channel subtype, with exposure reporting turned off, so only binds and clicks are reported.
 */
package com.tencent.iwan.share.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.basicapi.adapter.RecyclerItemClickCallback;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.share.R;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.ReportAgent;
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    /**
     * Only ever grows; no method removes or replaces entries.
     */
    private ArrayList<ShareChannel> channels = new ArrayList<>();

    @Nullable
    private RecyclerItemClickCallback clickListener;


    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        /**
         * Both lookups fail the null check if share_item_layout lacks either id.
         */
        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            View $this$findViewById$iv = itemView.findViewById(R.id.shareItemIcon);
            Intrinsics.checkNotNullExpressionValue($this$findViewById$iv, "itemView.findViewById(R.id.shareItemIcon)");
            this.icon = (ImageView) $this$findViewById$iv;
            View $this$findViewById$iv2 = itemView.findViewById(R.id.shareItemText);
            Intrinsics.checkNotNullExpressionValue($this$findViewById$iv2, "itemView.findViewById(R.id.shareItemText)");
            this.title = (TextView) $this$findViewById$iv2;
            // Item width is (screen width − 36dp) / 4. For example, a width of 1080px at density
            // 3 gives (1080 − 108) / 4 = 243px.
            int totalPadding = ViewExtKt.dpToPx(itemView, 36f);
            int itemWidth = (itemView.getResources().getDisplayMetrics().widthPixels - totalPadding) / 4;
            // Replaces the inflated layout params with a fixed width and wrap-content height, so
            // the cell width no longer depends on the layout file.
            ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    public final RecyclerItemClickCallback getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(RecyclerItemClickCallback value) {
        this.clickListener = value;
    }

    /**
     * Rebinding replaces the click listener and element tags on a recycled view, so stale channel
     * data does not carry over.
     */
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.channels.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "data[position]");
        ShareChannel channel = (ShareChannel) obj;
        holder.getIcon().setImageResource(channel.getIconRes());
        holder.getTitle().setText(channel.getTitleRes());

        // The lambda captures the position at bind time, and that value is what the callback
        // receives.
        holder.itemView.setOnClickListener(it -> {
            RecyclerItemClickCallback clickCallback = this.clickListener;
            if (clickCallback != null) {
                clickCallback.onItemClick(holder,position,it);
            }
            // The click is reported after the callback runs, whether or not a listener is set.
            ReportAgent.getInstance().reportClick(it);
        });
        VideoReport.setElementId(holder.itemView, "share_chnl");
        VideoReport.setElementParam(holder.itemView, "share_chnl_type", channel.getItemType().getSubtype());
        // REPORT_NONE turns off exposure events for the cell.
        VideoReport.setElementExposePolicy(holder.itemView, ElementExposePolicy.REPORT_NONE);
        // getItemId is not overridden, so RecyclerView's default NO_ID is passed along with the
        // position.
        ReportAgent.getInstance().reportBind(holder, position, getItemId(position));
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…em_layout, parent, false)");
        return new ViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.getAdapterPosition();
    }

    /**
     * Appends rather than replaces, so submitting the same list twice shows every channel twice.
     * notifyDataSetChanged then rebinds all cells.
     */
    public final void submitChannels(@NotNull ArrayList<ShareChannel> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.channels.addAll(value);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

}
