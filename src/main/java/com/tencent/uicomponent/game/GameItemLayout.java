/*
 * Renders one hot-games list card from a GameDetail and drives the download button inside it.
 * setGameDetail stores the detail and binds the icon, the faint and blurred backgrounds, a
 * gradient built from the detail's main color, the name, the size and the gift tip. It then builds
 * an ExperienceData that is pushed to the download button on the IO thread, and pushed again each
 * time the window regains focus. setPosition separately turns the list index into report
 * parameters for the same button. The fixed page, module, title and source values feed those
 * parameters, and the element id is used both as the page tag and as the data description.
 */
package com.tencent.uicomponent.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.iwan.basicapi.device.StorageUtils;
import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.basiccomponent.blur.BlurTransformation;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.report.tracking.ReportHelper;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.ReportAgent;
import com.tencent.uicomponent.databinding.GameItemLayoutBinding;
import com.tencent.uicomponent.download.ExperienceData;

import java.util.HashMap;

import trpc.iwan_app.common.GameDetail;

/**
 * 热门游戏列表的Item布局
 */
public class GameItemLayout extends ConstraintLayout {
    private GameItemLayoutBinding binding;
    private GameDetail gameDetail;
    /**
     * Volatile because the IO-thread tasks read this field when they run, so they see the
     * reference last written on the UI thread.
     */
    private volatile ExperienceData experienceData;
    private int position;
    private final String pageId = "hot_games";
    private final String moduleId = "hot_games";
    private final String gameListTitle = "热门游戏";
    private final int sourceType = 2;
    private final String reportElementId = "iwan_game_gift";

    public GameItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the parent inflates the layout's views directly into this view.
        binding = GameItemLayoutBinding.inflate(LayoutInflater.from(context), this);
    }

    @NonNull
    private ExperienceData buildExperienceData() {
        // Each field stays at its default when its nested part is missing, and a null gameDetail
        // returns data with only the constructor argument set.
        ExperienceData data = new ExperienceData("");
        if (this.gameDetail != null) {
            if (this.gameDetail.game_info != null) {
                if (this.gameDetail.game_info.game_base_info != null) {
                    data.setAppName(this.gameDetail.game_info.game_base_info.name);
                    data.setAppIcon(this.gameDetail.game_info.game_base_info.icon);
                    data.setGameId(String.valueOf(this.gameDetail.game_info.game_base_info.id));
                }
                if (this.gameDetail.game_info.mobile_game_info != null) {
                    data.setPackageName(this.gameDetail.game_info.mobile_game_info.android_package_name);
                    data.setOpenSchema(this.gameDetail.game_info.mobile_game_info.android_schema);
                    if (this.gameDetail.game_info.mobile_game_info.android_package_size != null) {
                        // The size string is parsed as a plain long, so "1048576" becomes 1048576.
                        data.setFileSize(Long.parseLong(this.gameDetail.game_info.mobile_game_info.android_package_size));
                    }
                }
                // A missing other_info or "android" entry in the URL map becomes "" rather than null.
                String downloadUrl = this.gameDetail.game_info.other_info != null
                        ? this.gameDetail.game_info.other_info.download_url.get("android")
                        : null;
                data.setDownloadUrl(downloadUrl != null ? downloadUrl : "");
                // The description carries the report element id, not text from the game.
                data.setDescription(reportElementId);
            }
        }
        return data;
    }

    private HashMap<String, Object> buildReportParams(int index) {
        // The list index is passed as the index argument, so setPosition(3) reports index 3 along
        // with the fixed page, module, title and source values.
        HashMap<String, Object> params = ReportHelper.INSTANCE.buildParams(pageId, moduleId, gameListTitle, sourceType, index);
        return params;
    }

    @SuppressLint("SetTextI18n")
    private void bindDetailViews() {
        // Null when any level of the detail is missing; the same value feeds the faint, blurred
        // and icon images.
        String icon = this.gameDetail != null && this.gameDetail.game_info != null && this.gameDetail.game_info.game_base_info != null
                ? this.gameDetail.game_info.game_base_info.icon
                : null;
        binding.gameAlphaBg.setImageURI(icon);
        binding.gameBlurBg.setTransformation(new BlurTransformation(3));
        binding.gameBlurBg.setImageURI(icon);
        try {
            // Drops the first two characters of main_color and uses the rest as a hex RGB body: a
            // tail of "123456" gives opaque #123456, plus #CC123456 and #00123456 for the gradient
            // stops. A null detail or color produces "#null", whose parse throws into the catch
            // below, and the backgrounds are left unchanged.
            String colorString = this.gameDetail != null && this.gameDetail.main_color != null
                    ? this.gameDetail.main_color.substring(2)
                    : null;
            int startColor = Color.parseColor("#" + colorString);

            binding.gameBg.setBackgroundColor(startColor);

            GradientDrawable gd = new GradientDrawable();
            // Six stops from top to bottom: opaque, 80% alpha, two fully transparent, 70% alpha,
            // then opaque again.
            gd.setColors(new int[]{
                    startColor, Color.parseColor("#CC" + colorString),
                    Color.parseColor("#00" + colorString), Color.parseColor("#00" + colorString),
                    Color.parseColor("#B3" + colorString), startColor
            });
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            binding.gameForeground.setBackground(gd);
        } catch (Exception e) {
            IWanLog.logThrowable(e);
        }
        binding.gameIcon.setImageURI(icon);
        binding.gameName.setText(this.gameDetail != null && this.gameDetail.game_info != null && this.gameDetail.game_info.game_base_info != null
                ? this.gameDetail.game_info.game_base_info.name
                : null);
        binding.gameSize.setText(StorageUtils.formatSize(this.gameDetail != null && this.gameDetail.game_info != null && this.gameDetail.game_info.mobile_game_info != null
                && this.gameDetail.game_info.mobile_game_info.android_package_size != null
                ? Long.parseLong(this.gameDetail.game_info.mobile_game_info.android_package_size)
                : 0));
        // gift_value is divided by 100 for the yuan label: 250 shows 2, while 50 would round down
        // to 0 and is raised to 1, so any positive value shows at least 1; zero or null shows 0.
        int gifts = this.gameDetail != null && this.gameDetail.gift_value != null ? this.gameDetail.gift_value : 0;
        int yuanGift = gifts / 100;
        if (yuanGift == 0 && this.gameDetail != null && this.gameDetail.gift_value != null && this.gameDetail.gift_value > 0) {
            yuanGift = 1;
        }
        binding.gameGiftTip.setText(yuanGift + "元礼包");

        // 数据层
        experienceData = buildExperienceData();

        VideoReport.setPageTag(this, reportElementId);
        // setData runs off the UI thread, and the lambda reads experienceData when it runs, not
        // when it is queued.
        ThreadService.getInstance().runOnIoThread(() -> {
            binding.gameDownload.setData(experienceData);
        });

        // A download tap also triggers this view's own click handling, then reports the click.
        binding.gameDownload.setDownloadClickListener(v -> {
            performClick();
            ReportAgent.getInstance().onViewClicked(v);
        });
    }

    public final GameDetail getGameDetail() {
        return gameDetail;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Re-pushes the download data when focus returns, but only after setGameDetail has built
        // it once.
        if (hasWindowFocus) {
            // 重新获得焦点时刷新下载按钮的数据
            if (experienceData != null) {
                ThreadService.getInstance().runOnIoThread(() -> {
                    binding.gameDownload.setData(experienceData);
                });
            }
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public final void setGameDetail(GameDetail gameDetail) {
        this.gameDetail = gameDetail;
        bindDetailViews();
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
        // The report data depends only on the position, so this call works before or after
        // setGameDetail.
        HashMap<String, Object> params = buildReportParams(position);
        binding.gameDownload.updateReportData(params);
    }

}
