package com.tencent.iwan.fragment;

import com.tencent.iwan.framework.AppRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after login from the gift header and opens the My Gifts page. It does not open feedback.
 */
final class MineFragment$OpenFeedbackAction extends Lambda<Unit> implements Function0<Unit> {
    public static final MineFragment$OpenFeedbackAction INSTANCE = new MineFragment$OpenFeedbackAction();

    public final void openFeedback() {
        AppRouter.INSTANCE.jumpReceivedGift();
    }

    @Override
    public Unit invoke() {
        openFeedback();
        return Unit.INSTANCE;
    }

    MineFragment$OpenFeedbackAction() {
        super(0);
    }
}
