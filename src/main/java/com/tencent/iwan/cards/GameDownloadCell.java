/*
 * Renders one downloadable game row in a RecyclerView and keeps its status hint text in step with
 * download callbacks. onBind fills the icon, name and experience view, then detaches any previous
 * ExperienceController and creates a new one from this cell and the data. onAttached stores the
 * holder and binding and attaches the controller to this cell; onViewRecycled clears both and
 * detaches it. Status callbacks that arrive while no binding is stored change nothing. Tapping the
 * more view opens a popup whose delete view dismisses it and reports the row's adapter position to
 * OnDeleteListener.
 */
package com.tencent.iwan.cards;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.tencent.iwan.R;
import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.databinding.CellDeleteDownloadBinding;
import com.tencent.iwan.databinding.CellGameDownloadBinding;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.uicomponent.ExperienceCallback;
import com.tencent.uicomponent.download.ExperienceData;
import com.tencent.uicomponent.controller.ExperienceController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

@QAPMInstrumented
public final class GameDownloadCell extends RVBaseCell<ExperienceData, CellGameDownloadBinding> implements View.OnClickListener, ExperienceCallback {
    /**
     * Null before onAttached and after onViewRecycled, which is why every status callback checks
     * it before touching the hint view.
     */
    private CellGameDownloadBinding binding;
    private OnDeleteListener deleteListener;
    private RVBaseViewHolder<CellGameDownloadBinding> holder;
    private ExperienceController controller;
    /**
     * The menu last opened by showDeleteMenu; onClick dismisses it when delete is tapped.
     */
    private PopupWindow popupWindow;
    /**
     * Last speed written to the hint by onProgress, 0 when none; a repeated value skips the
     * redraw.
     */
    private int lastSpeed = 0;
    /**
     * Both flags default to true and are applied on every onBind, even when the data is null.
     */
    private boolean dividerVisible = true;
    private boolean moreVisible = true;

    public interface OnDeleteListener {
        void onDelete(View view, int i);
    }

    @Override
    public void onReadyToDownload() {
    }

    @Override
    public void onVisibilityChanged(boolean z) {
    }

    public final ExperienceController getController() {
        return this.controller;
    }

    public final OnDeleteListener getDeleteListener() {
        return this.deleteListener;
    }

    public final RVBaseViewHolder<CellGameDownloadBinding> getHolder() {
        return this.holder;
    }

    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    public final void setController(ExperienceController experienceController) {
        this.controller = experienceController;
    }

    public final void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    private final void showDeleteMenu(View view) {
        // Inflated with no parent because it becomes the popup's content, not part of the row.
        CellDeleteDownloadBinding inflateWithParent = CellDeleteDownloadBinding.inflate(ViewExtKt.getInflater(view), null, false);
        // OnDeleteListener receives this delete view, so it can read which game's data the row
        // held from this tag.
        inflateWithParent.deleteView.setTag(R.id.tag_delete_view, getData());
        FrameLayout root = inflateWithParent.getRoot();
        ExperienceData data2 = getData();
        String description = data2 == null ? null : data2.getDescription();
        if (description == null) {
            description = "";
        }
        VideoReport.setPageId(root, description);
        ExperienceData data3 = getData();
        // Throws NullPointerException when the cell has no data, before any popup is built.
        Objects.requireNonNull(data3);
        reportDelete(inflateWithParent, data3);
        // -2 by -2 is WRAP_CONTENT in both directions, and focusable true lets the back key close
        // the menu.
        this.popupWindow = new PopupWindow(inflateWithParent.getRoot(), -2, -2, true);
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            // Shifts the menu left by dimen d62 and up by dimen d05 from the anchor's bottom-start
            // corner.
            popupWindow.showAsDropDown(view, -((int) getResources().getDimension(R.dimen.d62)), -((int) getResources().getDimension(R.dimen.d05)), GravityCompat.START);
        }
        // Clicks on the delete view come back to onClick, which recognises it by R.id.delete_view.
        inflateWithParent.deleteView.setOnClickListener(this);
    }

    private final void reportDelete(CellDeleteDownloadBinding cellDeleteDownloadBinding, ExperienceData experienceData) {
        // Exceptions are swallowed, so a reporting failure never stops the menu from opening.
        try {
            VideoReport.setElementId(cellDeleteDownloadBinding.deleteView, "delete_app");
            HashMap<String, Object> extras = experienceData.getExtras();
            String gameId = experienceData.getGameId();
            if (gameId == null) {
                gameId = "";
            }
            // Puts game_id, or an empty string when absent, into the map returned by getExtras
            // before that map becomes the element params.
            extras.put("game_id", gameId);
            VideoReport.setElementParams(cellDeleteDownloadBinding.deleteView, extras);
            VideoReport.reportEvent("imp", cellDeleteDownloadBinding.deleteView, null);
        } catch (Exception unused) {
        }
    }

    private final void reportMore(RVBaseViewHolder<CellGameDownloadBinding> rVBaseViewHolder, ExperienceData experienceData, int i) {
        try {
            VideoReport.setElementId(rVBaseViewHolder.getBinding().moreView, "more_cont");
            // Including the position makes the identifier differ per row; position 3 gives
            // "more_cont_3".
            VideoReport.setElementReuseIdentifier(rVBaseViewHolder.getBinding().moreView, "more_cont_" + i);
            VideoReport.setElementParams(rVBaseViewHolder.getBinding().moreView, experienceData.getExtras());
        } catch (Exception unused) {
        }
    }

    /**
     * i is the second value of onProgress and i2 the first, a percentage. i is never 0 here
     * because onProgress returns on values <= 0. Example: file size 200, i2 25, i 1048576
     * gives remaining 200/100*75 = 150, speed shown as 1.0, and duration 150, i.e. "2分30秒". The
     * division by 100 comes first, so sizes under 100 count as 0.
     */
    private final String formatSpeed(int i, int i2) {
        ExperienceData data = getData();
        long j = 0;
        if (data != null) {
            Long fileSize = data.getFileSize();
            if (fileSize != null) {
                j = fileSize;
            }
        }
        // Remaining size after i2 percent has been downloaded
        long j2 = j / 100 * (100 - i2);
        return String.format(getString(R.string.speed_m), Arrays.copyOf(new Object[]{Float.valueOf((i / 1024.0f) / 1024), formatDuration(i, (j2 * 1024) * 1024)}, 2));
    }

    /**
     * Divides j by the speed i to get whole seconds, then splits them into hours, minutes and
     * seconds. Only non-zero parts are written, except that seconds always appear. Example: 3725
     * gives 1, 2 and 5, so "1小时2分5秒"; 120 gives "2分0秒"; 3600 gives "1小时0秒". i must be nonzero,
     * which onProgress guarantees.
     */
    private final String formatDuration(int i, long j) {
        long j2 = j / i;
        int i2 = (int) (j2 / 3600);
        long j3 = j2 - i2 * 3600;
        int i3 = (int) (j3 / 60);
        int i4 = (int) (j3 - i3 * 60);
        StringBuilder sb = new StringBuilder();
        if (i2 > 0) {
            sb.append(i2 + "小时");
        }
        if (i3 > 0) {
            sb.append(i3 + "分");
        }
        if (i4 > 0) {
            sb.append(i4 + "秒");
        }
        if (i4 == 0) {
            sb.append("0秒");
        }
        return sb.toString();
    }

    @Override
    public void onDownloading(int percent) {
        // Shows the waiting text whatever the percent; the speed text from onProgress replaces it
        // once a positive, changed speed arrives.
        TextView textView;
        CellGameDownloadBinding cellGameDownloadBinding = this.binding;
        if (cellGameDownloadBinding != null && (textView = cellGameDownloadBinding.appStatusHintView) != null) {
            textView.setText(getString(R.string.experience_waitdownload));
        }
    }

    @Override
    public void onPaused(int percent) {
        TextView textView;
        CellGameDownloadBinding cellGameDownloadBinding = this.binding;
        if (cellGameDownloadBinding != null && (textView = cellGameDownloadBinding.appStatusHintView) != null) {
            textView.setText(getString(R.string.experience_paused));
        }
        // Clearing lastSpeed makes the first nonzero update after a pause redraw, even if it
        // repeats the old value.
        this.lastSpeed = 0;
    }

    @Override
    public void onProgress(int percent, int speed) {
        TextView textView;
        // Skips zero or negative speeds, which would divide by zero in formatDuration, and
        // unchanged speeds, which would redraw the same text. A change in percent alone therefore
        // never updates the hint.
        if (speed <= 0 || this.lastSpeed == speed) {
            return;
        }
        CellGameDownloadBinding cellGameDownloadBinding = this.binding;
        if (!(cellGameDownloadBinding == null || (textView = cellGameDownloadBinding.appStatusHintView) == null)) {
            // formatSpeed takes speed first and percent second, the reverse of this callback's
            // order.
            textView.setText(formatSpeed(speed, percent));
        }
        // Recorded even when binding is null, so the same speed after a reattach is still skipped
        // until onPaused resets it.
        this.lastSpeed = speed;
    }

    @Override
    public void onInstalled() {
        TextView textView;
        CellGameDownloadBinding cellGameDownloadBinding = this.binding;
        if (cellGameDownloadBinding != null && (textView = cellGameDownloadBinding.appStatusHintView) != null) {
            textView.setText(getString(R.string.experience_installed));
        }
    }

    @Override
    public void onDownloadComplete() {
        TextView textView;
        CellGameDownloadBinding cellGameDownloadBinding = this.binding;
        if (cellGameDownloadBinding != null && (textView = cellGameDownloadBinding.appStatusHintView) != null) {
            textView.setText(getString(R.string.experience_downloaded));
        }
    }

    @Override
    public void onDownloadDeleted() {
        TextView textView;
        CellGameDownloadBinding cellGameDownloadBinding = this.binding;
        if (cellGameDownloadBinding != null && (textView = cellGameDownloadBinding.appStatusHintView) != null) {
            textView.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // The QAPM enter and exit calls wrap the whole handler, so exit runs on every path,
        // including a null view.
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        if (view != null) {
            // Only the delete view is matched by id; the other view given this listener here is
            // the more view, which opens the menu.
            if (view.getId() == R.id.delete_view) {
                PopupWindow popupWindow = this.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                OnDeleteListener onDeleteListener = this.deleteListener;
                if (onDeleteListener != null) {
                    RVBaseViewHolder<CellGameDownloadBinding> holder = getHolder();
                    // Passes -1 when onViewRecycled has cleared the holder. Otherwise it passes
                    // the holder's current adapter position, which RecyclerView can itself report
                    // as NO_POSITION (-1) during layout changes.
                    onDeleteListener.onDelete(view, holder == null ? -1 : holder.getAdapterPosition());
                }
            } else {
                showDeleteMenu(view);
            }
        }
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
        QAPMActionInstrumentation.onClickEventExit();
    }

    public final void setMoreVisible(boolean z) {
        this.moreVisible = z;
    }

    public final void setDividerVisible(boolean z) {
        this.dividerVisible = z;
    }

    @Override
    public int getItemType() {
        return CellType.INSTANCE.getGameDownloadType();
    }

    @Override
    public RVBaseViewHolder<CellGameDownloadBinding> createViewHolder(ViewGroup viewGroup, int i) {
        return wrapBinding(CellGameDownloadBinding.inflate(ViewExtKt.getInflater(viewGroup), viewGroup, false));
    }

    @Override
    public void onAttached(RVBaseViewHolder<CellGameDownloadBinding> rVBaseViewHolder) {
        super.onAttached(rVBaseViewHolder);
        // Stores the holder and binding so later callbacks and onClick can reach the views;
        // attaching is skipped when no onBind has created a controller yet.
        this.holder = rVBaseViewHolder;
        this.binding = rVBaseViewHolder.getBinding();
        ExperienceController experienceController = this.controller;
        if (experienceController == null) {
            return;
        }
        experienceController.attachView(this);
    }

    @Override
    public void onBind(RVBaseViewHolder<CellGameDownloadBinding> rVBaseViewHolder, int i) {
        ExperienceData data = getData();
        if (data != null) {
            rVBaseViewHolder.getBinding().appIconView.setImageURI(Uri.parse(data.getAppIcon()));
            rVBaseViewHolder.getBinding().appNameView.setText(data.getAppName());
            rVBaseViewHolder.getBinding().downloadExperienceView.setData(data);
            rVBaseViewHolder.getBinding().moreView.setOnClickListener(this);
            reportMore(rVBaseViewHolder, data, i);
            ExperienceController experienceController = getController();
            if (experienceController != null) {
                // The old controller is detached before a new one replaces it; the new controller
                // is attached to this cell only in onAttached.
                experienceController.detachView();
            }
            setController(new ExperienceController(this, data));
        }
        ViewExtKt.setVisible(rVBaseViewHolder.getBinding().downloadDivideView, this.dividerVisible);
        ViewExtKt.setVisible(rVBaseViewHolder.getBinding().moreView, this.moreVisible);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        this.holder = null;
        this.binding = null;
        ExperienceController experienceController = this.controller;
        if (experienceController == null) {
            return;
        }
        // Detaches but keeps the controller, so a reattach without a rebind attaches the same one
        // again.
        experienceController.detachView();
    }
}
