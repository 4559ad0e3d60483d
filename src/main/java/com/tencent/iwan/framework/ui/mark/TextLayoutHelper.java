/*
 * Builds and caches single-line text layouts for the mark drawers, and provides a mask drawable
 * and background height chosen by the mainBanner flag. A static block looks up the 13-argument
 * StaticLayout constructor by reflection, plus the FIRSTSTRONG_LTR direction, so text can be
 * limited to one line with an end ellipsis. If that lookup or the construction fails, a plain
 * StaticLayout without ellipsizing or a line limit is built instead. Layouts live in a static LRU
 * cache of 100 entries shared by all instances, so equal text, size, color and width reuse one
 * Layout.
 */
package com.tencent.iwan.framework.ui.mark;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.tencent.iwan.basiccomponent.R;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.AppContext;
import com.tencent.qqlive.utils.ReflectUtils;
import com.tencent.qqlive.utils.VersionUtils;

import java.lang.reflect.Constructor;

public class TextLayoutHelper {

    /**
     * 背景模式 大海报->MainBanner   常规海报->Landscape
     */
    private boolean isMainBanner;

    /**
     * 缓存 默认100.
     */
    private static LruCache<String, Layout> layoutCache = new LruCache<>(100);

    //获取文本新布局方式（以兼容更低版本）
    private static Constructor<?> staticLayoutConstructor;
    /**
     * Stays null if the static lookup failed, which makes createLayout use the fallback
     * constructor.
     */
    private static Object textDirection;

    /**
     * 蒙层背景
     */
    private Drawable maskDrawable = null;

    static {
        try {
            Class<?> type = Class.forName("android.text.StaticLayout");
            Class<?> direction = getTextDirectionClass();
            staticLayoutConstructor = type.getConstructor(
                    CharSequence.class,
                    int.class,
                    int.class,
                    TextPaint.class,
                    int.class,
                    Layout.Alignment.class,
                    direction,
                    float.class,
                    float.class,
                    boolean.class,
                    TextUtils.TruncateAt.class,
                    int.class,
                    int.class
            );

            // If any step above throws, the fields not yet assigned stay null and createLayout
            // falls back.
            textDirection = getTextDirection(direction);
        } catch (Exception e) {
            IWanLog.errorDetail("DrawTextHelper", e, e.getLocalizedMessage());
        }
    }

    private Layout createLayout(CharSequence text, TextPaint paint, int width) {
        if (textDirection == null || staticLayoutConstructor == null) {
            return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    1, 0, false);
        }
        try {
            // Arguments are the whole text range, width, normal alignment, spacing multiplier 1
            // and extra 0, includepad true, END ellipsizing at the full width, and at most 1 line.
            return (StaticLayout) staticLayoutConstructor.newInstance(text,
                    Integer.valueOf(0),
                    Integer.valueOf(text.length()), paint, Integer.valueOf(width),
                    Layout.Alignment.ALIGN_NORMAL,
                    textDirection,
                    Float.valueOf(1f),
                    Float.valueOf(0f),
                    Boolean.valueOf(true),
                    TextUtils.TruncateAt.END,
                    Integer.valueOf(width),
                    Integer.valueOf(1));
        } catch (Exception e) {
            IWanLog.errorDetail("DrawTextHelper", e, e.getLocalizedMessage());
            // Same fallback as when the reflective constructor is unavailable.
            return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    1, 0, false);
        }
    }

    private static Object getTextDirection(Class<?> cls) {
        if (VersionUtils.isHighVersion()) {
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        } else {
            // On lower versions the constant is read reflectively from the looked-up class.
            return ReflectUtils.getStaticField(cls, "FIRSTSTRONG_LTR");
        }
    }

    private String buildCacheKey(CharSequence text, TextPaint paint, int width) {
        // Concatenated without separators. Example: a text hash of 12345, size 24.0, color -1
        // (white) and width 200 give "1234524.0-1200".
        return text.toString().hashCode() + String.valueOf(paint.getTextSize())
                + paint.getColor() + width;
    }

    private static Class<?> getTextDirectionClass() throws ClassNotFoundException {
        if (VersionUtils.isHighVersion()) {
            return TextDirectionHeuristic.class;
        } else {
            return Class.forName("android.text.TextDirectionHeuristic");
        }
    }

    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height from font-metrics top to bottom, truncated to an int.
        return (int) (fontMetrics.bottom - fontMetrics.top);
    }

    public static int measureTextWidth(CharSequence text, Paint paint, int maxWidth) {
        // Example: a measured 153.7 with maxWidth 120 gives 120; with maxWidth 200 it gives 153.
        return (int) Math.min(paint.measureText(text, 0, text.length()), maxWidth);
    }


    public TextLayoutHelper(boolean mainBanner) {
        isMainBanner = mainBanner;
    }

    public Drawable getMaskDrawable() {
        //蒙层图标
        if (maskDrawable == null) {
            // Loaded lazily once per instance and then reused.
            int resId = isMainBanner ? R.drawable.mask_main_banner : R.drawable.mask_poster_landscape;
            maskDrawable = AppContext.getResources().getDrawable(resId);
            maskDrawable.setFilterBitmap(true);
        }
        return maskDrawable;
    }

    public int getBackgroundHeight() {
        return isMainBanner ? MarkDimens.spacingH : MarkDimens.topGap;
    }

    protected Layout getCachedLayout(CharSequence text, TextPaint textPaint, int textWidth) {
        String cacheKey = buildCacheKey(text, textPaint, textWidth);
        // A hit returns the same Layout object to every caller with an equal key.
        Layout layout = layoutCache.get(cacheKey);
        if (layout != null) {
            return layout;
        }
        layout = createLayout(text, textPaint, textWidth);
        layoutCache.put(cacheKey, layout);
        return layout;
    }

}
