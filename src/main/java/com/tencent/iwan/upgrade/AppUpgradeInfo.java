/*
 * Holds the result of one upgrade check: the target version, download URL, size, description and
 * whether the upgrade is forced. The manager fills it from the server reply, and the dialog,
 * download and callback code read it.
 */
package com.tencent.iwan.upgrade;

import com.tencent.qqlive.utils.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpgradeInfo {
    public String downloadUrl;
    public boolean forceUpgrade;
    public int newVersionCode;
    public String newVersionName;
    public double size;
    public String upgradeDescription;
    private boolean needUpgrade;
    /**
     * Display text for the upgrade time. It stays "--" until the manager sets a formatted date.
     */
    private String upgradeTime = "--";

    /**
     * Both conditions must hold, so a reply flagged as needing an upgrade but carrying a null or
     * empty URL reports no new version.
     */
    public final boolean hasNewVersion() {
        return this.needUpgrade && !StringUtils.isEmpty(this.downloadUrl);
    }

    public final String getUpgradeTime() {
        return this.upgradeTime;
    }

    public final void setNeedUpgrade(boolean z) {
        this.needUpgrade = z;
    }

    public final void setUpgradeTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.upgradeTime = str;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UpgradeInfo(");
        sb.append("newVersionName=").append(this.newVersionName).append(", ");
        sb.append("newVersionCode=").append(this.newVersionCode).append(", ");
        sb.append("hasNewVersion=").append(hasNewVersion()).append(", ");
        sb.append("isForceUpgrade=").append(this.forceUpgrade).append(", ");
        sb.append("upgradeDescription=").append(this.upgradeDescription).append(", ");
        sb.append("downloadUrl=").append(this.downloadUrl).append(", ");
        sb.append("size=").append(this.size).append(')');
        return sb.toString();
    }
}
