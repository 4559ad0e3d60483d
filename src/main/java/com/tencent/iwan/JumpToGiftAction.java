/*
 * Zero-argument Kotlin function object whose invoke opens the received-gift page through
 * AppRouter; a single shared instance is handed to runAfterLogin.
 */
package com.tencent.iwan;

import com.tencent.iwan.framework.AppRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class JumpToGiftAction extends Lambda<Unit> implements Function0<Unit> {
    public static final JumpToGiftAction INSTANCE = new JumpToGiftAction();

    public final void execute() {
        AppRouter.INSTANCE.jumpReceivedGift();
    }

    JumpToGiftAction() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
