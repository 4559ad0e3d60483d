/*
 * Base class for empty-state views. Each constructor calls initView, which inflates the subclass
 * layout into this LinearLayout, makes the view visible and then lets the subclass wire up its
 * child views through setupViews.
 */
package com.tencent.iwan.basiccomponent.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;

public abstract class SimpleEmptyView extends LinearLayout {
    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from both constructors, so getLayoutId and setupViews execute before any subclass field
     * initializer or constructor body runs; they must not rely on subclass fields. In debug builds
     * the inflation is wrapped in a "launch_inflate" span.
     */
    public void initView(Context context) {
        if (AppContext.isDebug()) {
            Logger2.beginWithTag("launch_inflate", SimpleEmptyView.class.getSimpleName() + ".init()", "init()");
        }

        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setVisibility(VISIBLE);
        setupViews();

        if (AppContext.isDebug()) {
            Logger2.end("launch_inflate",  SimpleEmptyView.class.getSimpleName() + ".init()", "init()");
        }
    }

    protected abstract void setupViews();

    protected abstract int getLayoutId();

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
