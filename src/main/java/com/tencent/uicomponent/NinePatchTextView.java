/*
 * A TextView that paints an optional shadow drawable behind its text, enlarged past the view's
 * edges by the drawable's own padding.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NinePatchTextView extends TextView {
    private Drawable shadowBg;

    public Drawable getShadowBg() {
        return this.shadowBg;
    }

    public void setShadowBg(Drawable shadowBg) {
        this.shadowBg = shadowBg;
    }

    public NinePatchTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The shadow comes from the shadow_bg attribute and may be null, in which case no shadow
        // is drawn.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NinePatchTextView, 0, 0);

        try {
            this.shadowBg = typedArray.getDrawable(R.styleable.NinePatchTextView_shadow_bg);
        } finally {
            typedArray.recycle();
        }

        // Required so onDraw runs even when the view has no ordinary background.
        this.setWillNotDraw(false);
    }

    public NinePatchTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(@Nullable Canvas canvas) {
        // Example: padding 8 on all sides and a 100x40 view give bounds -8,-8,108,48.
        if (canvas != null) {
            Rect padding = new Rect();
            Drawable background = this.getShadowBg();
            Drawable currentRef;
            if (background != null) {
                background.getPadding(padding);
                int paddingLeft = padding.left;
                int paddingTop = padding.top;
                int rightPadding = padding.right + this.getWidth();
                int bottomPadding = this.getHeight() + padding.bottom;
                // extend the shadow drawable beyond the view bounds by its own padding
                background.setBounds(-paddingLeft, -paddingTop, rightPadding, bottomPadding);
                currentRef = this.getShadowBg();
                if (currentRef != null) {
                    currentRef.draw(canvas);
                }
            }
        }

        // Called after the shadow is drawn so the text paints on top, and it still runs when there
        // is no canvas or no shadow.
        super.onDraw(canvas);
    }
}
