/*
 * One-argument callback for an upgrade check result. It asks the manager to show the upgrade
 * dialog for the held activity, and shows a toast when there is no new version.
 */
package com.tencent.iwan.upgrade;

import android.app.Activity;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpgradeDialogCallback extends Lambda<Unit> implements Function1<AppUpgradeInfo, Unit> {
    final Activity activity;

    @Override
    public Unit invoke(AppUpgradeInfo appUpgradeInfo) {
        showDialog(appUpgradeInfo);
        return Unit.INSTANCE;
    }

    UpgradeDialogCallback(Activity activity) {
        super(1);
        this.activity = activity;
    }

    public final void showDialog(AppUpgradeInfo appUpgradeInfo) {
        Intrinsics.checkNotNullParameter(appUpgradeInfo, "it");
        UpgradeManager.instance.showUpgradeDialog(this.activity, appUpgradeInfo);
        // The manager shows no dialog in this case, so the toast is the only feedback the user
        // gets.
        if (!appUpgradeInfo.hasNewVersion()) {
            ToastUtils.showToast("已经是最新版了");
        }
    }
}
