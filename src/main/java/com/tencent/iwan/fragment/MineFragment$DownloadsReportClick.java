package com.tencent.iwan.fragment;

import android.view.View;

import com.tencent.iwan.report.tracking.ReportHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click report for the "more" part of the download header. It uses the same module id, title and
 * position 3 as getDownloadReportParams.
 */
final class MineFragment$DownloadsReportClick extends Lambda<Unit> implements Function1<View, Unit> {
    public static final MineFragment$DownloadsReportClick INSTANCE = new MineFragment$DownloadsReportClick();

    public final void reportMoreClick(View v) {
        ReportHelper.INSTANCE.reportView(v, "more_cont", "my_downloads", "my_downloads", "我的下载", 3);
    }

    @Override
    public Unit invoke(View view) {
        reportMoreClick(view);
        return Unit.INSTANCE;
    }

    MineFragment$DownloadsReportClick() {
        super(1);
    }

}
