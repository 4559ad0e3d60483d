/*
 * Coordinates app upgrades. checkUpgrade sends one upgrade info request at a time and routes the
 * reply to UpgradeInfoCallback, which calls buildUpgradeInfo and stores the result as the shared
 * current info and LiveData value. showUpgradeDialog turns a result into a dialog whose buttons
 * start the download or dismiss it. shouldShowDialog throttles dialogs by the time of the last
 * dismissal unless the upgrade is forced. All state is static and shared by every caller.
 */
package com.tencent.iwan.upgrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.tencent.iwan.basicapi.device.DateUtils;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.network2.NetworkConfig;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.network.HttpEngine;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.upgrade.databinding.UpgradeApkInfoBinding;
import com.tencent.qqlive.utils.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import trpc.iwan_app.upgrade.GetUpgradeInfoReq;
import trpc.iwan_app.upgrade.GetUpgradeInfoRsp;
import trpc.iwan_app.upgrade.UpgradeInfo;

public final class UpgradeManager {
    /**
     * Written by the request callback on success only; errors leave the previous value in place.
     */
    private static AppUpgradeInfo currentInfo;
    /**
     * Id returned by send. It is checked so that a new check is skipped while the previous request
     * is still active.
     */
    private static int requestId;
    public static final UpgradeManager instance = new UpgradeManager();
    private static final MutableLiveData<AppUpgradeInfo> infoLiveData = new MutableLiveData<>();

    private UpgradeManager() {
    }

    public static final AppUpgradeInfo access$buildUpgradeInfo(UpgradeManager manager, GetUpgradeInfoRsp getUpgradeInfoRsp) {
        return manager.buildUpgradeInfo(getUpgradeInfoRsp);
    }

    /**
     * Maps the server reply to an AppUpgradeInfo. A missing flag, force flag, size or time becomes
     * false, false, 0 or the current time. Returns null only for a null reply.
     */
    private final AppUpgradeInfo buildUpgradeInfo(GetUpgradeInfoRsp getUpgradeInfoRsp) {
        if (getUpgradeInfoRsp == null) {
            return null;
        }
        AppUpgradeInfo appUpgradeInfo = new AppUpgradeInfo();
        Boolean needUpgrade = getUpgradeInfoRsp.need_upgrade;
        appUpgradeInfo.setNeedUpgrade(needUpgrade == null ? false : needUpgrade.booleanValue());
        Boolean needUpgradeToSave = getUpgradeInfoRsp.need_upgrade;
        // Side effect: the same flag is persisted under the about red dot key, even when the reply
        // carries no upgrade details.
        saveNeedUpgrade(needUpgradeToSave == null ? false : needUpgradeToSave.booleanValue());
        UpgradeInfo info = getUpgradeInfoRsp.upgrade_info;
        // A reply with the flag but no details yields an info without a URL, so hasNewVersion is
        // false.
        if (info == null) {
            return appUpgradeInfo;
        }
        if (info != null) {
            try {
                String str = info.version_code;
                Intrinsics.checkNotNullExpressionValue(str, "it.version_code");
                // A null or non-numeric code such as "1.2" throws. The exception is printed,
                // newVersionCode stays 0, and the other fields are still filled.
                appUpgradeInfo.newVersionCode = Integer.parseInt(str);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            appUpgradeInfo.downloadUrl = info.download_url;
            Boolean forceUpgrade = info.is_force_upgrade;
            appUpgradeInfo.forceUpgrade = forceUpgrade != null ? forceUpgrade.booleanValue() : false;
            String md5 = info.md5;
            appUpgradeInfo.newVersionName = info.version_name;
            appUpgradeInfo.upgradeDescription = info.description;
            Long upgradeTime = info.upgrade_time;
            String timeText;
            // Fall back to the current time when the server sends no upgrade time
            if ((upgradeTime == null ? 0L : upgradeTime.longValue()) == 0L) {
                String formatChineseDate = DateUtils.formatChineseDate(System.currentTimeMillis());
                Intrinsics.checkNotNullExpressionValue(formatChineseDate, "{\n                TimeUt…meMillis())\n            }");
                timeText = formatChineseDate;
            } else {
                Number number = info.upgrade_time;
                Intrinsics.checkNotNullExpressionValue(number, "it.upgrade_time");
                String formatChineseDate2 = DateUtils.formatChineseDate(number.longValue());
                Intrinsics.checkNotNullExpressionValue(formatChineseDate2, "{\n                TimeUt…grade_time)\n            }");
                timeText = formatChineseDate2;
            }
            appUpgradeInfo.setUpgradeTime(timeText);
            Double d2 = info.size;
            // The dialog prints this value followed by M; a missing size shows as 0.0.
            appUpgradeInfo.size = d2 == null ? 0.0d : d2.doubleValue();
        }
        return appUpgradeInfo;
    }

    private final void saveNeedUpgrade(boolean z) {
        BusinessConfigKeys.aboutRedDotKv.write(Boolean.valueOf(z));
    }

    /**
     * Handles both dialog buttons. Positive starts the download and closes the dialog unless the
     * upgrade is forced, so a forced dialog stays open. Negative on a forced upgrade only shows a
     * toast; otherwise it closes the dialog and records the current time as the dismissal time
     * read by shouldShowDialog. Any other button code does nothing.
     */
    private static final void onDialogButtonClick(AppUpgradeInfo appUpgradeInfo, DialogInterface dialogInterface, int i2) {
        Intrinsics.checkNotNullParameter(appUpgradeInfo, "$upgradeInfo");
        if (i2 != DialogInterface.BUTTON_NEGATIVE) {
            if (i2 == DialogInterface.BUTTON_POSITIVE) {
                UpgradeDownloadHelper.instance.startUpgradeDownload(appUpgradeInfo);
                if (!appUpgradeInfo.forceUpgrade) {
                    dialogInterface.dismiss();
                }
            }
        } else if (appUpgradeInfo.forceUpgrade) {
            ToastUtils.showShort(AppContext.getApplication().getResources().getString(R.string.update_must_execute));
        } else {
            dialogInterface.dismiss();
            BusinessConfigKeys.upgradeDialogShowTimeKv.write(Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Returns true when more time has passed since the last recorded dismissal than the configured
     * interval, or when the info is a forced upgrade. For example, a dismissal at 1,000,000 ms,
     * now at 1,500,000 ms and an interval of 86,400,000 give 500,000, which is not above the
     * interval, so only a forced upgrade passes. A null info counts as not forced.
     */
    public final boolean shouldShowDialog(AppUpgradeInfo appUpgradeInfo) {
        long now = System.currentTimeMillis();
        Object obj = BusinessConfigKeys.upgradeDialogShowTimeKv.get();
        Intrinsics.checkNotNullExpressionValue(obj, "KV_UPGRADE_DIALOG_SHOW_TIME.get()");
        long currentTimeMillis = now - ((Number) obj).longValue();
        StringBuilder sb = new StringBuilder();
        sb.append("interval is ");
        sb.append(currentTimeMillis);
        sb.append(" cloud interval is ");
        sb.append(NetworkConfig.updateDialogShowInterval);
        Logger2.traceInfo("AppUpgrade", "", sb.toString());
        Object obj3 = NetworkConfig.updateDialogShowInterval.get();
        Intrinsics.checkNotNullExpressionValue(obj3, "UPDATE_DIALOG_SHOW_INTERVAL.get()");
        return currentTimeMillis > ((Number) obj3).longValue() || (appUpgradeInfo == null ? false : appUpgradeInfo.forceUpgrade);
    }

    /**
     * Skips the request entirely while the previous one is active, so the function passed to a
     * second concurrent call is never invoked.
     */
    public final void checkUpgrade(Function1<? super AppUpgradeInfo, Unit> lVar) {
        if (!HttpEngine.isRequestActive(requestId)) {
            GetUpgradeInfoReq getUpgradeInfoReq = new GetUpgradeInfoReq(String.valueOf(AppContext.versionCode), AppContext.versionName);
            RequestBuilder streamAdapter = ProtocolAdapters.getStreamAdapter();
            streamAdapter.setTag(getUpgradeInfoReq);
            streamAdapter.setAdapter(GetUpgradeInfoRsp.ADAPTER);
            streamAdapter.setListener(new UpgradeInfoCallback(lVar));
            streamAdapter.setCacheOnly();
            // Stored so the next call can tell whether this request is still in flight.
            requestId = streamAdapter.send();
        }
    }

    public final void checkUpgradeAndShow(Activity activity) {
        checkUpgrade(new UpgradeDialogCallback(activity));
    }

    public final AppUpgradeInfo getCurrentInfo() {
        return currentInfo;
    }

    public final MutableLiveData<AppUpgradeInfo> getInfoLiveData() {
        return infoLiveData;
    }

    public final void setCurrentInfo(AppUpgradeInfo appUpgradeInfo) {
        currentInfo = appUpgradeInfo;
    }

    @SuppressLint({"SetTextI18n"})
    public final RemindDialog showUpgradeDialog(Activity activity, final AppUpgradeInfo appUpgradeInfo) {
        Intrinsics.checkNotNullParameter(appUpgradeInfo, "upgradeInfo");
        if (!appUpgradeInfo.hasNewVersion() || activity == null || activity.isFinishing()) {
            return null;
        }
        UpgradeApkInfoBinding inflate = UpgradeApkInfoBinding.inflate(activity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(activity.layoutInflater)");
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i2) {
                UpgradeManager.onDialogButtonClick(appUpgradeInfo, dialogInterface, i2);
            }
        };
        TextView textView = inflate.upgradeDes;
        String str = appUpgradeInfo.upgradeDescription;
        // Each "&$" in the description becomes a newline; for example, "a&$b" shows as two lines.
        textView.setText(str == null ? null : StringsKt.replace(str, "&$", "\n", false));
        // Shows the size with an M suffix, then the version name and the formatted upgrade time;
        // for example, 12.5M, then version 2.0 with its date.
        inflate.upgradeInfo.setText("更新包大小：" + appUpgradeInfo.size + "M\n更新信息：" + appUpgradeInfo.newVersionName + "版本 " + appUpgradeInfo.getUpgradeTime());
        RemindDialog.Builder builder = new RemindDialog.Builder(activity);
        // Forced upgrades turn off cancelling. Because the click handler also keeps the dialog
        // open, neither button dismisses a forced dialog.
        builder.setCancelable(!appUpgradeInfo.forceUpgrade);
        builder.setCanceledOnTouchOutside(false);
        // Both buttons share one listener, which tells them apart by the button code.
        builder.setNegativeButton(ResourceUtils.getString(R.string.update_degree), onClickListener);
        String a2 = ResourceUtils.getString(R.string.update_agree);
        Intrinsics.checkNotNullExpressionValue(a2, "getString(R.string.update_agree)");
        builder.setPositiveButton(a2, onClickListener);
        builder.setTitle(ResourceUtils.getString(R.string.update_title));
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        builder.setCustomView(root);
        builder.setNegativeElement("not_to_upgrade", null);
        builder.setPositiveElement("upgrade", null);
        builder.setPageId("iwan_game_version_update");
        RemindDialog createDialog = builder.createDialog(R.style.CommonDialog);
        createDialog.show();
        return createDialog;
    }
}
