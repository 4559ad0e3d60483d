package com.tencent.iwan.fragment;

import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MineFragment$HeaderOverScrollListener extends Lambda<Unit> implements Function1<Float, Unit> {
    final FrameLayout $layout;
    final MineFragment this$0;

    // Grows the header placeholder with the over-scroll distance, never below the header height
    public final void onOverScroll(float dx) {
        this.$layout.getLayoutParams().height = Math.max(MineFragment.getHeaderHeight(this.this$0), (int) (this.$layout.getHeight() + dx));
        this.$layout.requestLayout();
    }

    @Override
    public Unit invoke(Float value) {
        onOverScroll(value.floatValue());
        return Unit.INSTANCE;
    }

    MineFragment$HeaderOverScrollListener(FrameLayout frameLayout, MineFragment mineFragment) {
        super(1);
        this.$layout = frameLayout;
        this.this$0 = mineFragment;
    }
}
