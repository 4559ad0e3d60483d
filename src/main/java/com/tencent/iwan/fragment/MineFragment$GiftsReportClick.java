package com.tencent.iwan.fragment;

import android.view.View;

import com.tencent.iwan.report.tracking.ReportHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click report for the "more" part of the gift header, under module "my_gifts" at position 2.
 */
final class MineFragment$GiftsReportClick extends Lambda<Unit> implements Function1<View, Unit> {
    public static final MineFragment$GiftsReportClick INSTANCE = new MineFragment$GiftsReportClick();

    public final void reportGiftsClick(View v) {
        ReportHelper.INSTANCE.reportAny(v, "more_cont", "my_gifts", "my_gifts", "我的礼包", 2);
    }

    @Override
    public Unit invoke(View view) {
        reportGiftsClick(view);
        return Unit.INSTANCE;
    }

    MineFragment$GiftsReportClick() {
        super(1);
    }
}
