/*
 * An image view that acts as a list header whose height is changed through its layout params. It
 * records its measured height after the first layout and reports it as the original height, and
 * gives 500 dp converted to pixels as its maximum scroll height. applyLayoutSettings is delegated
 * to the ListHeader default implementation.
 */
package com.tencent.iwan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.basiccomponent.ui.list.ListHeader;

public final class MineHeaderBgLayout extends AppCompatImageView implements ListHeader {
    /**
     * Zero until the task posted from the constructor runs after layout, so getOrgHeight returns 0
     * before then.
     */
    private int initHeight;
    private final int maxScrollHeight;

    private static final void updateInitHeight(MineHeaderBgLayout header) {
        header.setInitHeight(header.getMeasuredHeight());
    }

    public MineHeaderBgLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // com.tencent.iwan.basiccomponent.ui.list.ListHeader
    public void applyLayoutSettings() {
        ListHeader.DefaultImpls.applyLayoutSettings(this);
    }

    public final int getInitHeight() {
        return this.initHeight;
    }

    @Override // com.tencent.iwan.basiccomponent.ui.list.ListHeader
    public int getMaxScrollHeight() {
        return this.maxScrollHeight;
    }

    @Override // com.tencent.iwan.basiccomponent.ui.list.ListHeader
    public int getOrgHeight() {
        return this.initHeight;
    }

    public final void setInitHeight(int i) {
        this.initHeight = i;
    }

    @Override // com.tencent.iwan.basiccomponent.ui.list.ListHeader
    public void setHeight(int i) {
        // Mutates the existing params and sets them again so the view requests a new layout;
        // layout params must already exist or this throws.
        getLayoutParams().height = i;
        setLayoutParams(getLayoutParams());
    }

    public MineHeaderBgLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Record the measured height once the first layout pass is done
        post(() -> updateInitHeight(this));
        this.maxScrollHeight = ViewExtKt.dpToPx(this, 500.0f);
    }
}
