/*
 * A text view that shows one image either beside its text as a compound drawable or as its
 * background. A resource drawable is shown first as a placeholder, then replaced by an image
 * loaded from a URL. applyImage records the position and requested size, shows the placeholder,
 * and starts ImageLoader with this view as listener. onLoadSucceed layers the bitmap with any
 * extra drawable ids and posts applyDrawable, which sizes the bounds and places the drawable.
 * currentUrl, loaded and drawPosition are shared across these calls so that stale results and
 * repeated loads are dropped. A StateCallback hears whether each application succeeded.
 */
package com.tencent.iwan.framework.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tencent.iwan.framework.R;
import com.tencent.iwan.framework.ui.mark.LabelInfo;
import com.tencent.iwan.imageloader.ImageLoadListener;
import com.tencent.iwan.imageloader.ImageLoader;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.basicapi.device.NumberUtils;
import com.tencent.qqlive.utils.AndroidVersion;
import com.tencent.qqlive.utils.ColorUtils2;
import com.tencent.qqlive.utils.ThreadHelper;
import com.tencent.qqlive.utils.NetworkChangeNotifier;
import com.tencent.qqlive.utils.StringUtils;

import java.util.ArrayList;

public class TXTextView extends AppCompatTextView implements ImageLoadListener {

    /**
     * Where the image goes: 0 left, 1 top, 2 right, 3 bottom, 10 background; clearDrawable reads
     * it to know what to clear.
     */
    private int drawPosition = 0;
    /**
     * URL of the most recent load request; results for any other URL are ignored, and it is null
     * when only a placeholder is shown.
     */
    protected String currentUrl = null;
    /**
     * True once the current URL's image has been applied, so applyImage can skip asking again for
     * the same URL.
     */
    private boolean loaded = false;
    /**
     * Requested height: a positive pixel value, or the sentinels WRAP_CONTENT (line height),
     * MATCH_PARENT (content height) or -3 (image's own height).
     */
    private int drawableHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * MATCH_PARENT here means the width follows the computed height and the image's aspect ratio.
     */
    private int drawableWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * -1 means no limit in clampSize.
     */
    private int maxWidth = -1;
    private int maxHeight = -1;

    /**
     * Last drawable handed to applyDrawable, kept with its mode so setDrawableColor can tint it
     * and apply it again.
     */
    private Drawable currentDrawable;
    private int drawableMode;

    private StateCallback callback = null;
    /**
     * Resource ids layered over the loaded bitmap; cleared after each load finishes, fails or is
     * cancelled.
     */
    private ArrayList<Integer> extraDrawableIds = new ArrayList<>();
    private int defaultResId = 0;
    private String compoundUrl = "";
    private int compoundWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * -3 is the sentinel applyDrawable reads as "use the image's intrinsic height", and it is kept
     * unless XML sets compoundHeight.
     */
    private int compoundHeight = -3;
    private int compoundPosition = 0;
    /**
     * Remembered tint so that an image which arrives after setDrawableColor is tinted as well.
     */
    private String drawableColor = null;

    public TXTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public TXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    /**
     * Reads the XML attributes and, if either a default resource or a URL is given, schedules the
     * initial load.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if(null != attrs){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TXTextView);
            try {
                defaultResId = array.getResourceId(R.styleable.TXTextView_defaultResId, 0);
                compoundUrl = array.getString(R.styleable.TXTextView_compoundUrl);
                compoundWidth = array.getDimensionPixelSize(R.styleable.TXTextView_compoundWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                if(array.hasValue(R.styleable.TXTextView_compoundHeight)) {
                    // getLayoutDimension also accepts match_parent and wrap_content, so the -1 and
                    // -2 sentinels can come straight from XML.
                    compoundHeight = array.getLayoutDimension(R.styleable.TXTextView_compoundHeight, 0);
                }
                compoundPosition = array.getInt(R.styleable.TXTextView_compoundPosition, 0);
            }catch (Exception e){
                IWanLog.error("TXTextView", e.getMessage());
            }
            array.recycle();
            // Deferred with post so the load runs after construction, once styling such as line
            // height is in place.
            post(new Runnable() {
                @Override
                public void run() {
                    if(defaultResId != 0 || !TextUtils.isEmpty(compoundUrl)) {
                        loadUrlWithResource(compoundUrl, defaultResId, compoundPosition, compoundHeight, compoundWidth);
                    }
                }
            });
        }
    }

    /**
     * Routes a null placeholder to clearing, so an empty resource id removes any old image instead
     * of leaving it.
     */
    private void setDrawableSafely(@Nullable Drawable drawable, int mode) {
        if(null != drawable) {
            applyDrawableSafely(drawable, mode);
        }else {
            clearDrawable();
        }
    }

    private void applyDrawableSafely(@Nullable Drawable drawable, int mode) {
        if(null == drawable) {
            return;
        }
        try {
            applyDrawable(drawable, mode);
        } catch (Throwable throwable) {
            // Any error while sizing or placing the drawable leaves the view with no image rather
            // than a partly set one.
            clearDrawable();
            NetworkChangeNotifier.getInstance().notifyNetworkChanged();
        }
    }

    private int clampSize(int size, int maxSize) {
        return maxSize == -1 ? size : Math.min(size, maxSize);
    }

    private Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Sizes and places the drawable, stores it as current, and reports success or failure to the
     * callback; returns false when nothing usable could be shown.
     */
    private boolean applyDrawable(@Nullable Drawable drawable, int mode) {
        if (null == drawable) {
            clearDrawable();
            notifyCallback(false);
            return false;
        }

        currentDrawable = drawable;
        drawableMode = mode;
        if(mode == 10) {//做背景的特殊处理
            setBackgroundDrawable(drawable);
        }else{
            int srcHeight = drawable.getIntrinsicHeight();
            int srcWidth = drawable.getIntrinsicWidth();
            // Drawables such as a plain colour report -1 here, and the ratio below would divide by
            // zero.
            if(srcHeight <= 0 || srcWidth <= 0) {
                clearDrawable();
                notifyCallback(false);
                return false;
            }
            if(drawableWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                //根据宽度自适应高度,按比例缩放
                int clampWidth = clampSize(drawableWidth, maxWidth);
                // Fixed width: with width 60 and a 120x40 image, a negative height gives 40*60/120
                // = 20, then maxHeight clamps it; a non-negative height is used as given.
                int clampHeight = drawableHeight < 0 ? clampSize(srcHeight * drawableWidth / srcWidth, maxHeight) : drawableHeight;
                drawable.setBounds(0, 0, clampWidth, clampHeight);
            }else {
                int targetReqHeight = drawableHeight;
                if(targetReqHeight <= 0) {
                    if (targetReqHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        // WRAP_CONTENT makes the image one text line tall, minus the extra line
                        // spacing on newer API levels.
                        targetReqHeight = getLineHeight();
                        if(AndroidVersion.isNewerApi()) {
                            targetReqHeight = (int)(targetReqHeight - getLineSpacingExtra() * 2);
                        }
                    } else if (targetReqHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                        // Uses the last measured height, which is 0 before the first layout, and
                        // then the check below fails.
                        targetReqHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                    } else if(targetReqHeight == -3) {
                        targetReqHeight = srcHeight;
                    } else {
                        targetReqHeight = 0;
                    }
                }

                int clampHeight = clampSize(targetReqHeight, maxHeight);
                // Width follows the height and aspect ratio: a line height of 48 with a 100x50
                // image gives 48*100/50 = 96.
                int clampWidth = clampSize(targetReqHeight * srcWidth / srcHeight, maxWidth);
                if (clampHeight <= 0 || clampWidth <= 0) {
                    clearDrawable();
                    notifyCallback(false);
                    return false;
                }
                drawable.setBounds(0, 0, clampWidth, clampHeight);
            }

            switch (mode) {
                case 0: // left
                    this.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 1: // top
                    this.setCompoundDrawables(null, drawable, null, null);
                    break;
                case 2: // right
                    this.setCompoundDrawables(null, null, drawable, null);
                    break;
                case 3: // bottom
                    this.setCompoundDrawables(null, null, null, drawable);
                    break;
                default:
                    // An unknown position removes all compound drawables and counts as a failure.
                    clearCompoundDrawables();
                    notifyCallback(false);
                    return false;
            }
        }
        notifyCallback(true);
        return true;
    }

    private void clearDrawable() {
        if(drawPosition == 10) {
            setBackgroundDrawable(null);
        } else {
            clearCompoundDrawables();
        }
    }

    private void notifyCallback(boolean result) {
        if(null != callback) {
            callback.onStateChanged(result);
        }
    }

    @Override
    public void onLoadFailed(String url, Throwable t) {
        loaded = false;
        extraDrawableIds.clear();
    }

    @Override
    public void onLoadCancelled(String url) {
        loaded = false;
        extraDrawableIds.clear();
    }

    @Override
    public void onLoadSucceed(Bitmap bitmap, final String url) {
        try {
            // The view may have been pointed at a new URL while this one was loading.
            if (!url.equals(currentUrl)) {
                return;
            }
            final LayerDrawable layerDrawable = new LayerDrawable(getMergedDrawables(bitmap));
            // Position is captured now so the posted work can drop the result if a later request
            // changed it.
            final int position = drawPosition;
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because currentUrl or drawPosition may change between the post
                    // and its run.
                    if (!url.equals(currentUrl) || position != drawPosition) {
                        return;
                    }
                    if (applyDrawable(layerDrawable, drawPosition)) {
                        loaded = true;
                    } else {
                        loaded = false;
                    }
                    // Re-applies a remembered tint to the newly placed drawable.
                    if(!TextUtils.isEmpty(drawableColor)) {
                        setDrawableColor(drawableColor);
                    }
                }
            });
            extraDrawableIds.clear();
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            // The bitmap is dropped on out-of-memory, and a network change notification is sent.
            NetworkChangeNotifier.getInstance().notifyNetworkChanged();
        }
    }

    /**
     * 合并图片对应的Drawables
     *
     * @param bitmap 原图的bitmap
     * @return 合并后的drawables
     */
    private Drawable[] getMergedDrawables(Bitmap bitmap) {
        // Layer 0 is the bitmap and each extra resource is drawn over it in list order.
        Drawable[] drawables = new Drawable[extraDrawableIds.size() + 1];
        drawables[0] = toDrawable(bitmap);
        for (int index = 0; index < extraDrawableIds.size(); index++) {
            drawables[index + 1] = ContextCompat.getDrawable(this.getContext(), extraDrawableIds.get(index));
        }
        return drawables;
    }

    //取消四个角的Drawable
    public void clearCompoundDrawables() {
        this.setCompoundDrawables(null, null, null, null);
    }

    public void setCallBack(StateCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置Drawable颜色
     */
    public void setDrawableColor(String colorHex) {
        // Stored even when no drawable exists yet, so a later successful load uses it.
        drawableColor = colorHex;
        int colorValue = ColorUtils2.parseColorOrDefault(colorHex, ColorUtils2.invalidColor);
        // An unparsable colour removes any tint; either branch re-applies the drawable, which
        // fires the callback again.
        if(colorValue == ColorUtils2.invalidColor) {
            if(null != currentDrawable) {
                currentDrawable.clearColorFilter();
                applyDrawable(currentDrawable, drawableMode);
            }
        }else {
            if(null != currentDrawable) {
                currentDrawable.setColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP);
                applyDrawable(currentDrawable, drawableMode);
            }
        }
    }

    /**
     *设置标签属性
     * @param labelsList LabelInfo.java
     */
    public void setLabelAttr(ArrayList<LabelInfo> labelsList) {
        if (StringUtils.isEmpty(labelsList)) {
            clearDrawable();
            return;
        }
        LabelInfo labelTextLeftMini = null;
        LabelInfo labelTextLeftNormal = null;
        LabelInfo labelTextBackground = null;
        for (LabelInfo labelInfo : labelsList) {
            switch (labelInfo.getStyle()) {
                case 5:
                    if (labelInfo.getType() == 2) {
                        labelTextLeftMini = labelInfo;
                    }
                    break;
                case 6:
                    if (labelInfo.getType() == 2) {
                        labelTextLeftNormal = labelInfo;
                    }
                    break;
                case 9:
                    labelTextBackground = labelInfo;
                    break;
            }
        }
        // None of the list's entries matched a handled style, so any old image is removed.
        if (labelTextLeftMini == null && labelTextLeftNormal == null && labelTextBackground == null) {
            clearDrawable();
        } else {
            if (labelTextLeftMini != null) {
                loadUrlWithResource(labelTextLeftMini.getImageKey(), 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, drawableWidth);
            } else if (labelTextLeftNormal != null) {
                loadUrlWithResource(labelTextLeftNormal.getImageKey(), 0, 2, ViewGroup.LayoutParams.WRAP_CONTENT, drawableWidth);
            }
            if (labelTextBackground != null) {
                if(!TextUtils.isEmpty(labelTextBackground.getImageKey())) {
                    loadUrl(labelTextBackground.getImageKey(), 0);
                }else {
                    // Without an image key the label's colour string sets the background, with
                    // resource 0 as the fallback.
                    setViewBackground(this, labelTextBackground.getColor(), 0);
                }
            }
        }
    }

    /**
     * Chooses the background from a string: "#FF0000" becomes a colour, a digit string is read as
     * a resource id, and anything else, including empty, falls back to defaultResId.
     */
    public static void setViewBackground(View view, String value, int defaultResId) {
        if(!TextUtils.isEmpty(value)) {
            if (value.startsWith("#")) {
                view.setBackgroundColor(ColorUtils2.parseColor(value));
            } else {
                if(NumberUtils.isNumeric(value)){
                    view.setBackgroundResource(Integer.parseInt(value));
                }else{
                    view.setBackgroundResource(defaultResId);
                }
            }
        }else{
            view.setBackgroundResource(defaultResId);
        }
    }

    /**
     * Position 10 makes the loaded image the background.
     */
    public void loadUrl(String url,int defaultResId) {
        loadUrlWithPosition(url, defaultResId, 10);
    }

    public void loadUrlWithPosition(String url,int defaultResId,int position) {
        loadUrlWithSize(url, defaultResId, position, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void loadUrlWithSize(String url,int defaultResId,int position, int drawableHeight) {
        // Height defaults to WRAP_CONTENT and width to MATCH_PARENT, so the image is one line tall
        // with its width kept in proportion.
        loadUrlWithResource(url, defaultResId, position, drawableHeight, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void loadUrlWithResource(String url, int defaultResId, int position, int drawableHeight, int drawableWidth) {
        Drawable drawable = null;
        try{
            // An id of 0 or an unknown id throws, which leaves the placeholder null so any old
            // image is cleared.
            drawable = this.getResources().getDrawable(defaultResId);
        }catch (Throwable t){
        }
        applyImage(url, drawable, position, drawableHeight, drawableWidth);
    }


    /**
     * Size and position are stored before any early return, so they also govern the result of a
     * load already in flight for this URL.
     */
    public void applyImage(String url, Drawable drawable, int position, int drawableHeight, int drawableWidth) {
        this.drawableWidth = drawableWidth;
        drawPosition = position;
        this.drawableHeight = drawableHeight;
        // An empty URL cancels interest in any pending load by clearing currentUrl, and shows only
        // the placeholder.
        if(TextUtils.isEmpty(url)) {
            loaded = false;
            currentUrl = null;
            setDrawableSafely(drawable, position);
            return;
        }
        // The same URL already applied is not requested again, which keeps rebinding with
        // identical data cheap.
        if(currentUrl != null && url.equals(currentUrl) && loaded) {
            return;
        }
        loaded = false;
        currentUrl = url;
        setDrawableSafely(drawable, position);
        ImageLoader.loadUrl(currentUrl, this);
    }

    public interface StateCallback {
        void onStateChanged(boolean ready);
    }
}
