/*
 * Turns a game's download lifecycle into a single clickable button whose text, background and
 * progress bar follow the current state. A new ExperienceController is created from the data given
 * to setData and drives the view through the ExperienceCallback methods. Each of those methods
 * stores an integer state in viewStatus and redraws only when it enters a new state. A click reads
 * that state and sends the matching command back to the controller, so the same button starts,
 * pauses, resumes, installs or opens the game. Entering a state and clicking both log a report
 * with the shared reportData map, tagged with the matching action-status string.
 */
package com.tencent.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.iwan.lifecycle.AppLifecycle;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.n.b;
import com.tencent.qqlive.utils.NetworkUtils;
import com.tencent.uicomponent.controller.ExperienceController;
import com.tencent.uicomponent.databinding.ExperienceBinding;
import com.tencent.uicomponent.download.ExperienceData;

import java.util.HashMap;
import java.util.Objects;

@QAPMInstrumented
public class ExperienceView extends FrameLayout implements ExperienceCallback, View.OnClickListener {

    private final String tag = "ExperienceView";

    /**
     * Inflated in the constructor with this view as parent, so every show method writes to the
     * same progressBar, textView and root.
     */
    protected ExperienceBinding experienceBinding;

    /**
     * Backgrounds for each state, read from layout attributes in the constructor with a built-in
     * fallback, so none is null after a normal construction.
     */
    protected Drawable subscribeBg;
    protected Drawable unSubscribeBg;
    protected Drawable startDownloadBg;
    protected Drawable downloadingBg;
    protected Drawable pausedBg;
    protected Drawable downloadSuc;
    protected Drawable downloadFail;
    protected Drawable open;
    private int currentPercent;
    /**
     * Created anew by setData and paired with this view; it is detached on window detach and on
     * replacement, and reattached on window attach.
     */
    private ExperienceController controller;

    /**
     * Fixed drawables loaded once; progressDrawable is the bar while downloading, and
     * pauseProgressDrawable replaces it while paused.
     */
    private final Drawable defaultBg;
    private final Drawable shadowBg;
    private final Drawable progressDrawable;
    private final Drawable pauseProgressDrawable;

    /**
     * Set only by setData when the package name is non-empty; its game id and hashCode label every
     * report.
     */
    private ExperienceData gameData;

    /**
     * Percentages run from 0 to this value, and progressOf and secondaryProgressOf divide by it.
     */
    private final int maxPercent = 100;
    // 11: not bound, 2: to be downloaded, 3: downloading, 4: paused, 5: wait install, 8: open;
    // 0 and 1 are set by onVisibilityChanged
    private int viewStatus = 11;
    /**
     * Copy of viewStatus taken at the start of each click, so the click report carries the state
     * the user pressed, not one set later.
     */
    private int prevStatus = 11;
    /**
     * Scale of the progress bar; the constructor applies it through getMax so the values from
     * progressOf always fit inside the bar.
     */
    private final int maxProgress = 560;

    /**
     * Shared map that each report fills in place with game id, action status and pay id; volatile
     * because it can be replaced from outside through setReportData or updateReportData.
     */
    private volatile HashMap<String, Object> reportData;

    /**
     * Keys written into reportData on every impression and click report.
     */
    private final String payIdKey = "payid";
    private final String gameIdKey = "game_id";
    private final String actionStatusKey = "action_status";

    /**
     * Action-status values reported for states 2, 3, 4, 5 and 8; getActionStatus and
     * getPrevActionStatus map the integer states to them.
     */
    private final String toBeDownloadStatus = "to_be_download";
    private final String downloadingStatus = "downloading";
    private final String pauseDownloadStatus = "pause_download";
    private final String waitInstallStatus = "wait_install";
    private final String openGameStatus = "open_game";

    public ExperienceView(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        this.defaultBg = getResources().getDrawable(R.drawable.download_bg);
        this.shadowBg = getResources().getDrawable(R.drawable.download_with_shadow);
        this.progressDrawable = getResources().getDrawable(R.drawable.experience_downloading_progress);
        this.pauseProgressDrawable = getResources().getDrawable(R.drawable.experience_downloading_pause);
        // Passing this as parent attaches the inflated layout directly under the FrameLayout.
        final ExperienceBinding binding = ExperienceBinding.inflate(LayoutInflater.from(getContext()), this);
        setExperienceBinding(binding);
        getExperienceBinding().getRoot().setOnClickListener(this);
        // Reads maxProgress (560) through its getter; the bar's maximum must match the scale that
        // progressOf uses.
        final int maxProgress = getMax();
        getExperienceBinding().progressBar.setMax(maxProgress);
        // A theme-aware read, so style-defined drawables are picked up as well as attributes
        // written in the layout.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ExperienceView, 0, 0);
        try {
            Drawable temp = typedArray.getDrawable(R.styleable.ExperienceView_subscribeBg);
            // The five pre-completion states fall back to download_bg when the attribute is
            // absent.
            setSubscribeBg(temp == null ? defaultBg : temp);
            temp = typedArray.getDrawable(R.styleable.ExperienceView_unSubscribeBg);
            setUnSubscribeBg(temp == null ? defaultBg : temp);
            temp = typedArray.getDrawable(R.styleable.ExperienceView_startDownloadBg);
            setStartDownloadBg(temp == null ? defaultBg : temp);
            temp = typedArray.getDrawable(R.styleable.ExperienceView_downloadingBg);
            setDownloadingBg(temp == null ? defaultBg : temp);
            temp = typedArray.getDrawable(R.styleable.ExperienceView_pausedBg);
            setPausedBg(temp == null ? defaultBg : temp);
            temp = typedArray.getDrawable(R.styleable.ExperienceView_downloadSuc);
            // The three post-download states fall back to the shadowed background instead.
            setDownloadSuc(temp == null ? shadowBg : temp);
            temp = typedArray.getDrawable(R.styleable.ExperienceView_downloadFail);
            setDownloadFail(temp == null ? shadowBg : temp);
            temp = typedArray.getDrawable(R.styleable.ExperienceView_open);
            setOpen(temp == null ? shadowBg : temp);
        } catch (Exception e) {
            // An error while reading attributes is logged and not rethrown, so the view is still
            // built.
            IWanLog.errorOf(tag, e);
        } finally {
            // Runs on success and on failure, returning the TypedArray to the system.
            typedArray.recycle();
        }
    }

    public ExperienceView(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs
    ) {
        this(context, attrs, 0);
    }

    /**
     * Ignored entirely when the package name is empty, and the previous data, controller and state
     * then stay in place.
     */
    public void setData(@NonNull final ExperienceData data) {
        if (!TextUtils.isEmpty(data.getPackageName())) {
            this.gameData = data;
            // Back to the unbound state, so the next onReadyToDownload moves the view to 2 and
            // draws the download button.
            setViewStatus(11);
            if (controller != null) {
                // The old controller is let go before the new one replaces it, so only one
                // controller drives this view.
                controller.detachView();
            }
            controller = new ExperienceController(this, gameData);
            final HashMap<String, Object> extraInfo = data.getExtras();
            // An empty extras map keeps the earlier reportData, so the next data set does not wipe
            // the reporting parameters.
            if (!extraInfo.isEmpty()) {
                reportData = extraInfo;
            }
        }
    }

    @Override
    public void onReadyToDownload() {
        // Only an unbound view moves to 2; from any other state the value is kept, but the
        // download button is still drawn and reported.
        if (getViewStatus() == 11) {
            setViewStatus(2);
        }
        reportImpression();
        showStartDownload();
    }

    @Override
    public void onDownloadDeleted() {
        // Forcing 11 makes onReadyToDownload move the view back to 2 and redraw the download button.
        setViewStatus(11);
        onReadyToDownload();
    }

    @Override
    public void onVisibilityChanged(final boolean disableUpdateUI) {
        // States 0 and 1 make the next click call setViewVisible with false or true.
        if (disableUpdateUI) {
            setViewStatus(0);
        } else {
            setViewStatus(1);
        }
    }

    @Override
    public void onDownloadComplete() {
        // The first call draws the install button and reports it; later calls while already in 5
        // do nothing.
        if (getViewStatus() != 5) {
            setViewStatus(5);
            reportImpression();
            showInstalled();
        }
    }

    @Override
    public void onDownloading(final int percent) {
        // Redraws and reports only on the transition into 3. Repeated calls while downloading do
        // nothing, and percentages arrive through onProgress.
        if (getViewStatus() != 3) {
            setViewStatus(3);
            reportImpression();
            showDownloading(percent);
        }
    }

    @Override
    public void onProgress(final int percent, final int speed) {
        // Progress ticks switch the state to 3 without reporting or a full redraw, which
        // onDownloading handles.
        if (getViewStatus() != 3) {
            setViewStatus(3);
        }
        // Runs on every tick, even when the state is unchanged, so the percent label and bar keep
        // moving.
        updateDownloading(percent);
    }

    @Override
    public void onPaused(final int percent) {
        if (getViewStatus() != 4) {
            setViewStatus(4);
            reportImpression();
            showPaused(percent);
        }
    }

    @Override
    public void onInstalled() {
        // Reports only on entering 8, but showOpen runs on every call, so the open button is
        // redrawn each time.
        if (getViewStatus() != 8) {
            setViewStatus(8);
            reportImpression();
        }
        showOpen();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hooks the existing controller back to this view when it rejoins a window, as in a
        // recycled list.
        if (controller != null) {
            controller.attachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (controller != null) {
            // Cuts the controller's link to this view while it is off screen.
            controller.detachView();
        }
        // Going back to 11 makes the next onReadyToDownload show the download button again.
        setViewStatus(11);
    }

    @Override
    public void onClick(final View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        // Taken before reportClick so the click report uses the state the user pressed.
        setPrevStatus(getViewStatus());
        reportClick();
        Log.d("test","prevStatus "+ getPrevStatus());
        // States 0 and 1 forward visibility, 2 checks the network before downloading, 3 pauses, 4
        // resumes, 5 installs and 8 opens; 11 and any other value do nothing.
        switch (getViewStatus()) {
            case 0:
                if (controller != null) {
                    controller.setViewVisible(false);
                }
                break;
            case 1:
                if (controller != null) {
                    controller.setViewVisible(true);
                }
                break;
            // Does not start the download directly; showNetworkWarning may first ask the user on
            // mobile data.
            case 2:
                showNetworkWarning();
                break;
            case 3:
                if (controller != null) {
                    controller.pauseDownload();
                }
                break;
            case 4:
                if (controller != null) {
                    controller.resumeDownload();
                }
                break;
            case 5:
                if (controller != null) {
                    controller.installApp();
                }
                break;
            case 8:
                if (controller != null) {
                    controller.openLink();
                }
                break;
            default:
                break;
        }
        b.a().z(v);
        QAPMActionInstrumentation.onClickEventExit();
    }

    protected int getViewStatus() {
        return viewStatus;
    }

    protected void setViewStatus(final int viewStatus) {
        this.viewStatus = viewStatus;
    }

    protected Drawable getSubscribeBg() {
        return subscribeBg;
    }

    protected void setSubscribeBg(@NonNull Drawable subscribeBg) {
        this.subscribeBg = subscribeBg;
    }

    protected Drawable getUnSubscribeBg() {
        return unSubscribeBg;
    }

    protected void setUnSubscribeBg(@NonNull Drawable unSubscribeBg) {
        this.unSubscribeBg = unSubscribeBg;
    }

    protected Drawable getStartDownloadBg() {
        return startDownloadBg;
    }

    protected void setStartDownloadBg(@NonNull Drawable startDownload) {
        this.startDownloadBg = startDownload;
    }

    protected Drawable getDownloadingBg() {
        return downloadingBg;
    }

    protected void setDownloadingBg(@NonNull Drawable downloadingBg) {
        this.downloadingBg = downloadingBg;
    }

    protected Drawable getPausedBg() {
        return pausedBg;
    }

    protected void setPausedBg(@NonNull Drawable pausedBg) {
        this.pausedBg = pausedBg;
    }

    protected final int getCurrentPercent() {
        return currentPercent;
    }

    protected final void setCurrentPercent(final int currentPercent) {
        this.currentPercent = currentPercent;
    }

    protected final int getMax() {
        return maxProgress;
    }

    /**
     * Maps a percent to the bar's unfilled part, as the bar counts down: 30% gives gap 70 and
     * 560*70/100 = 392, 100% or more gives 0, and 0% gives 560.
     */
    private int progressOf(final int percent) {
        final int gap = maxPercent - percent;
        return maxProgress * (gap <= 0 ? 0 : gap) / maxPercent;
    }

    /**
     * Same scale as progressOf, with the secondary layer 2 points further along and capped at 100:
     * 30% gives 72 and 560*72/100 = 403, 100% gives 2 and 11, and 0% gives 102, capped to 100 and
     * 560.
     */
    private int secondaryProgressOf(final int percent) {
        int gap = maxPercent - percent;
        gap = (gap <= 0 ? 0 : gap) + 2;
        gap = gap >= maxPercent ? maxPercent : gap;
        return maxProgress * gap / maxPercent;
    }

    protected final ExperienceBinding getExperienceBinding() {
        return experienceBinding;
    }

    protected final void setExperienceBinding(@NonNull ExperienceBinding experienceBinding) {
        this.experienceBinding = experienceBinding;
    }

    protected Drawable getDownloadSuc() {
        return downloadSuc;
    }

    protected void setDownloadSuc(@NonNull Drawable downloadSuc) {
        this.downloadSuc = downloadSuc;
    }

    protected Drawable getDownloadFail() {
        return downloadFail;
    }

    protected void setDownloadFail(@NonNull Drawable downloadFail) {
        this.downloadFail = downloadFail;
    }

    protected Drawable getOpen() {
        return open;
    }

    protected void setOpen(@NonNull Drawable open) {
        this.open = open;
    }

    @Nullable
    public final ExperienceController getController() {
        return controller;
    }

    public final void setController(@Nullable final ExperienceController controller) {
        this.controller = controller;
    }

    private void updateDownloading(final int percent) {
        // Compares before setting so frequent progress ticks do not replace the drawable each
        // time; showPaused may have left pauseProgressDrawable in place.
        if (!Objects.equals(experienceBinding.progressBar.getProgressDrawable(), progressDrawable)) {
            experienceBinding.progressBar.setProgressDrawable(progressDrawable);
        }
        if (getExperienceBinding().progressBar.getVisibility() != View.VISIBLE) {
            getExperienceBinding().progressBar.setVisibility(View.VISIBLE);
        }
        // The background is set on every tick, so a state drawn earlier never stays behind the
        // progress text.
        getExperienceBinding().getRoot().setBackgroundDrawable(getDownloadingBg());
        getExperienceBinding().textView.setText(percent + "%");
        getExperienceBinding().progressBar.setProgress(progressOf(percent));
        getExperienceBinding().progressBar.setSecondaryProgress(secondaryProgressOf(percent));
    }

    private void showDownloading(final int percent) {
        getExperienceBinding().progressBar.setProgressDrawable(progressDrawable);
        getExperienceBinding().progressBar.setProgress(progressOf(percent));
        getExperienceBinding().progressBar.setSecondaryProgress(secondaryProgressOf(percent));
        if (getExperienceBinding().progressBar.getVisibility() != View.VISIBLE) {
            getExperienceBinding().progressBar.setVisibility(View.VISIBLE);
        }
        getExperienceBinding().textView.setText(percent + "%");
        getExperienceBinding().getRoot().setBackgroundDrawable(getDownloadingBg());
    }

    private void showInstalled() {
        getExperienceBinding().progressBar.setProgressDrawable(progressDrawable);
        // The bar is set to its 100% values (0 and 11) even though it is hidden just below, so it
        // starts from the finished position if shown again.
        getExperienceBinding().progressBar.setProgress(progressOf(100));
        getExperienceBinding().progressBar.setSecondaryProgress(secondaryProgressOf(100));
        // Hidden because the install button shows only text over the downloadSuc background.
        if (getExperienceBinding().progressBar.getVisibility() != View.INVISIBLE) {
            getExperienceBinding().progressBar.setVisibility(View.INVISIBLE);
        }
        getExperienceBinding().textView.setText(getResources().getText(R.string.experiece_install));
        getExperienceBinding().getRoot().setBackgroundDrawable(getDownloadSuc());
    }

    private void showPaused(final int percent) {
        // Uses the paused drawable with the same percent scale, so the bar keeps its position
        // while its look changes.
        getExperienceBinding().progressBar.setProgressDrawable(pauseProgressDrawable);
        getExperienceBinding().progressBar.setProgress(progressOf(percent));
        getExperienceBinding().progressBar.setSecondaryProgress(secondaryProgressOf(percent));
        if (getExperienceBinding().progressBar.getVisibility() != View.VISIBLE) {
            getExperienceBinding().progressBar.setVisibility(View.VISIBLE);
        }
        getExperienceBinding().textView.setText(getResources().getText(R.string.experiece_pause));
        getExperienceBinding().getRoot().setBackgroundDrawable(getPausedBg());
    }

    private void showStartDownload() {
        // The bar is hidden and cleared to 0 before the download label is shown, so no old
        // progress shows through.
        if (getExperienceBinding().progressBar.getVisibility() != View.INVISIBLE) {
            getExperienceBinding().progressBar.setVisibility(View.INVISIBLE);
        }
        getExperienceBinding().progressBar.setProgressDrawable(progressDrawable);
        getExperienceBinding().progressBar.setProgress(0);
        getExperienceBinding().progressBar.setSecondaryProgress(0);
        getExperienceBinding().textView.setText(getResources().getText(R.string.experiece_download));
        getExperienceBinding().getRoot().setBackgroundDrawable(getStartDownloadBg());
    }

    private void showOpen() {
        // Same finished-bar setup as showInstalled, but with the open label and background.
        getExperienceBinding().progressBar.setProgressDrawable(progressDrawable);
        getExperienceBinding().progressBar.setProgress(progressOf(100));
        getExperienceBinding().progressBar.setSecondaryProgress(secondaryProgressOf(100));
        if (getExperienceBinding().progressBar.getVisibility() != View.INVISIBLE) {
            getExperienceBinding().progressBar.setVisibility(View.INVISIBLE);
        }
        getExperienceBinding().textView.setText(getResources().getText(R.string.experiece_open));
        getExperienceBinding().getRoot().setBackgroundDrawable(getOpen());
    }

    private void showNetworkWarning() {
        // The network state is refreshed before the mobile-network check, and the order is kept as is.
        NetworkUtils.refreshNetworkState();
        // On a mobile network the download waits for the user's choice in a dialog; on any other
        // network it starts at once.
        if (NetworkUtils.isMobileNetwork()) {
            final Activity activity = AppLifecycle.getTopActivity();
            // With no top activity no dialog can be shown, and the download then does not start
            // from this click.
            if (activity != null) {
                final RemindDialog.Builder builder = new RemindDialog.Builder(activity);
                builder.setMessage("当前为运营商网络，是否需要继续下载", false);
                builder.setNegativeButton("只在wifi下载", (dialog, which) -> dialog.dismiss());
                // Only the continue button starts the download; the other button just closes the
                // dialog.
                builder.setPositiveButton("继续", (dialog, which) -> {
                    if (controller != null) {
                        controller.startDownload();
                    }
                    dialog.dismiss();
                });
                builder.createDialog(R.style.CommonDialog).show();
            }
        } else if (controller != null) {
            controller.startDownload();
        }
    }

    protected int getPrevStatus() {
        return prevStatus;
    }

    protected void setPrevStatus(int prevStatus) {
        this.prevStatus = prevStatus;
    }

    public final ExperienceData getGameData() {
        return gameData;
    }

    public final void setGameData(ExperienceData gameData) {
        this.gameData = gameData;
    }

    // 曝光
    public void updateReportData(HashMap<String, Object> reportData) {
        // Replaces the map and reports an impression at once with the current state.
        this.reportData = reportData;
        reportImpression();
    }

    public final HashMap<String, Object> getReportData() {
        return reportData;
    }

    public final void setReportData(HashMap<String, Object> reportData) {
        this.reportData = reportData;
    }

    // 曝光
    private void reportImpression() {
        try {
            // Read once into a local, so a map swapped in by another thread mid-report does not
            // mix two maps.
            final HashMap<String, Object> reportData = this.reportData;
            if (reportData != null) {
                VideoReport.setElementId(getExperienceBinding().textView, "action_btn");
                // The reuse id uses the game data's hashCode, or 0 with no data, so each game gets
                // its own element id.
                VideoReport.setElementReuseIdentifier(getExperienceBinding().textView, "action_btn_" + (
                        gameData != null ? gameData.hashCode() : 0));
                final String gameId = gameData != null ? gameData.getGameId() : null;
                // A missing game id is written as an empty string, never null.
                reportData.put(gameIdKey, gameId != null ? gameId : "");
                reportData.put(actionStatusKey, getActionStatus());
                reportData.put(payIdKey, "");
                VideoReport.setElementParams(getExperienceBinding().textView, reportData);
                // Sent on the text view, while reportClick uses the whole view as its element.
                VideoReport.reportEvent("imp", getExperienceBinding().textView, null);
            }
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    // 现在的状态
    public String getActionStatus() {
        // States 0, 1 and 11 fall through the switch and report an empty string.
        String actionStatus = "";
        switch (getViewStatus()) {
            case 2:
                actionStatus = toBeDownloadStatus;
                break;
            case 3:
                actionStatus = downloadingStatus;
                break;
            case 4:
                actionStatus = pauseDownloadStatus;
                break;
            case 5:
                actionStatus = waitInstallStatus;
                break;
            case 8:
                actionStatus = openGameStatus;
                break;
        }
        return actionStatus;
    }

    // 点击
    private void reportClick() {
        try {
            // Same local-copy pattern as reportImpression; with no reportData set, clicks are not
            // reported.
            final HashMap<String, Object> reportData = this.reportData;
            if (reportData != null) {
                VideoReport.setElementId(this, "action_btn");
                VideoReport.setElementReuseIdentifier(this, "action_btn_" + (
                        gameData != null ? gameData.hashCode() : 0));
                final String gameId = gameData != null ? gameData.getGameId() : null;
                reportData.put(gameIdKey, gameId != null ? gameId : "");
                // Uses prevStatus, taken at click time, not the live viewStatus.
                reportData.put(actionStatusKey, getPrevActionStatus());
                reportData.put(payIdKey, "");
                VideoReport.setElementParams(this, reportData);
                // The click event is sent with the map as its parameters, while the impression
                // event is sent with the text view.
                VideoReport.reportEvent("clck", reportData);
            }
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    /**
     * The same mapping as getActionStatus, applied to prevStatus; 0, 1 and 11 give an empty
     * string.
     */
    public String getPrevActionStatus() {
        String actionStatus = "";
        switch (getPrevStatus()) {
            case 2:
                actionStatus = toBeDownloadStatus;
                break;
            case 3:
                actionStatus = downloadingStatus;
                break;
            case 4:
                actionStatus = pauseDownloadStatus;
                break;
            case 5:
                actionStatus = waitInstallStatus;
                break;
            case 8:
                actionStatus = openGameStatus;
                break;
        }
        return actionStatus;
    }
}
