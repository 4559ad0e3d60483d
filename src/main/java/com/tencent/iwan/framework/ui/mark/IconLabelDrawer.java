/*
 * Draws an icon label into one corner. The source depends on the label: a "#" color block when
 * there is no image key, a resource drawable when the key is numeric, otherwise a bitmap from
 * ImageLoader. The corner comes from the label's style (0 top-left, 1 top-right, 2 bottom-left, 3
 * bottom-right), and callers set the size through setIconSize before draw. The returned Rect is a
 * reused field, so it is only valid until the next draw. When a bitmap is not yet cached, nothing
 * is drawn and an async load is started that invalidates the view on completion.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.iwan.imageloader.BitmapCallback;
import com.tencent.iwan.imageloader.ImageLoader;
import com.tencent.qqlive.utils.AppContext;
import com.tencent.qqlive.utils.ColorUtils2;
import com.tencent.iwan.basicapi.device.NumberUtils;

public class IconLabelDrawer {
    /**
     * View to invalidate once an async bitmap load finishes; the callback skips invalidation when
     * it is null.
     */
    protected View view;

    /**
     * Target height in pixels. A negative value makes images use their intrinsic height, and zero
     * or less makes color blocks fall back to MarkDimens.sharedRect.
     */
    private int iconSize;

    //region rect cache

    private Rect sourceRect;
    /**
     * These Rects are created lazily and reused on every draw, and callers receive these same
     * objects.
     */
    private Rect fixedRect;
    private Rect scaledRect;

    //endregion

    private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public IconLabelDrawer(View view) {
        this.view = view;
    }

    private Rect drawColorBlock(Canvas canvas, LabelInfo info, int w, int h) throws Exception {
        Rect rect = getFixedRect(w, h, info.getStyle());
        canvas.save();
        // The clip confines drawColor to the block, and restore drops the clip before returning.
        canvas.clipRect(rect);
        canvas.drawColor(ColorUtils2.parseColor(info.getColor()));
        canvas.restore();
        return rect;
    }

    private Rect drawDrawable(Canvas canvas, LabelInfo info, int w, int h) throws Exception {
        // The numeric image key is used directly as a resource id; a missing resource throws
        // Resources.NotFoundException to the caller.
        Drawable drawable = AppContext.getResources().getDrawable(Integer.valueOf(info.getImageKey()));
        if (drawable != null) {
            drawable.setFilterBitmap(true);
            Rect rect = getDrawableRect(drawable, w, h, info.getStyle());
            drawable.setBounds(rect);
            drawable.draw(canvas);
            return rect;
        }
        return null;
    }

    private Rect drawBitmap(Canvas canvas, LabelInfo info, int w, int h) throws Exception {
        Bitmap bitmap = loadBitmap(info.getImageKey());
        if (bitmap != null) {
            Rect src = getSourceRect(bitmap);
            Rect dest = getBitmapRect(bitmap, w, h, info.getStyle());
            // The whole bitmap is scaled into dest using the shared filtering, anti-aliased paint.
            canvas.drawBitmap(bitmap, src, dest, bitmapPaint);
            return dest;
        }
        return null;
    }

    private Rect getFixedRect(int w, int h, int position) throws Exception {
        if (fixedRect == null) {
            fixedRect = new Rect();
        }
        // Without a positive iconSize, color blocks return MarkDimens.sharedRect as is, not a
        // positioned square.
        if (iconSize > 0) {
            setRectByPosition(fixedRect, w, h, iconSize, iconSize, position);
            return fixedRect;
        }
        return MarkDimens.sharedRect;
    }

    private int pickPositive(int positive, int negative) {
        // Only negatives count as missing. Example: pickPositive(-2, 48) returns 48, while
        // pickPositive(0, 48) returns 0 and yields a zero-size rect.
        return positive < 0 ? negative : positive;
    }

    private Rect getScaledRect(int w, int h, int position, int dw, int dh) throws Exception {
        if (scaledRect == null) {
            scaledRect = new Rect();
        }
        // Guards the division below; a zero-height image returns the shared rect instead.
        if (dh == 0) {
            return MarkDimens.sharedRect;
        }
        int desiredHeight = pickPositive(iconSize, dh);
        // Keeps the aspect ratio. Example: a 120x60 bitmap with iconSize 30 gives a 60x30 rect;
        // with iconSize -2 it stays 120x60.
        int desiredWidth = dw * desiredHeight / dh;
        setRectByPosition(scaledRect, w, h, desiredWidth, desiredHeight, position);
        return scaledRect;
    }

    private Rect getBitmapRect(Bitmap bitmap, int w, int h, int position) throws Exception {
        return getScaledRect(w, h, position, bitmap.getWidth(), bitmap.getHeight());
    }

    private Rect getDrawableRect(Drawable drawable, int w, int h, int position) throws Exception {
        return getScaledRect(w, h, position, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Anchors a dw by dh box to the chosen corner of the w by h area. Positions other than 0 to 3
     * throw.
     */
    private void setRectByPosition(Rect rect, int w, int h, int dw, int dh, int position) throws Exception {
        switch (position) {
            case 0:
                rect.set(0, 0, dw, dh);
                return;
            case 1:
                rect.set(w - dw, 0, w, dh);
                return;
            case 2:
                rect.set(0, h - dh, dw, h);
                return;
            case 3:
                rect.set(w - dw, h - dh, w, h);
                return;
        }

        throw new Exception("Un-support, style = DrawBitmap, position = " + position);
    }

    /**
     * 处理 DrawBitmap 标签
     */
    public Rect draw(Canvas canvas, LabelInfo info, int w, int h) throws Exception {
        // An empty image key with an empty or non-"#" color falls through and returns null without
        // drawing.
        if (TextUtils.isEmpty(info.getImageKey())) {
            if (!TextUtils.isEmpty(info.getColor()) && info.getColor().startsWith("#")) {
                return drawColorBlock(canvas, info, w, h);
            }
        } else if (NumberUtils.isNumeric(info.getImageKey())) {
            return drawDrawable(canvas, info, w, h);
        } else {
            return drawBitmap(canvas, info, w, h);
        }
        return null;
    }

    protected Bitmap loadBitmap(String src) {
        //资源 id 转为 res 地址
        if (NumberUtils.isNumeric(src)) {
            src = "res:///" + src;
        }

        // Tries a synchronous load first. On a miss, the async load's postInvalidate triggers
        // another onDraw, which calls loadBitmapSync again.
        Bitmap bitmap = ImageLoader.loadBitmapSync(Uri.parse(src));
        if (bitmap == null) {
            ImageLoader.loadUrl(src, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, String url) {
                    if (view != null) {
                        view.postInvalidate();
                    }
                }
            });
        }
        return bitmap;
    }

    protected Rect getSourceRect(Bitmap bitmap) {
        if (sourceRect == null) {
            sourceRect = new Rect();
        }
        // The source spans the whole bitmap, so it is drawn unscaled-cropped into dest.
        sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return sourceRect;
    }

    public void setIconSize(int size) {
        this.iconSize = size;
    }

}
