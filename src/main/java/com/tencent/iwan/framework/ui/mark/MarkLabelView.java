/*
 * Custom view that paints a set of labels over its area and handles taps on one clickable label.
 * setLabelAttr indexes the labels by style, drops edge-style labels and styles that conflict with
 * 4 or 7, then invalidates. onDraw paints style 8 first without the padding clip, then the other
 * styles in ascending order, then style 10, all clipped to the padding box. Styles 8 and 10 pick
 * their drawer by style; all others pick it by type. Drawers are created lazily and keep the
 * wideLayout value in force when they were created. The rect drawn by a type-6 label becomes the
 * hit area that gates touch handling.
 */
package com.tencent.iwan.framework.ui.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.AppContext;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.VersionUtils;

import java.util.ArrayList;

public class MarkLabelView extends View {

    /**
     * 标签数据源
     */
    private ArrayList<LabelInfo> labels;

    /**
     * 分样式类型
     */
    private SparseArray<LabelInfo> labelsByStyle = new SparseArray<>();

    /**
     * 点击区域
     */
    private Rect hitRect;
    private GestureDetector gestureDetector;

    private int viewWidth;
    /**
     * True when the view is at least half the screen width. It is read only when a drawer is first
     * created (or first initialized), so later changes do not reach existing drawers.
     */
    private boolean wideLayout = false;
    /**
     * Applied to the single-text drawer's background flag on every draw.
     */
    private boolean wrapText = true;
    private int rightTopIconHeight = CornerIconDrawer.defaultRightTopHeight;
    private int leftTopIconHeight = CornerIconDrawer.defaultLeftTopHeight;

    private int halfScreenWidth = 0;

    private View.OnClickListener tagClickListener;
    private TextSingleMarkDrawer textSingleDrawer = new TextSingleMarkDrawer();

    //region drawer class

    private BackgroundLabelDrawer backgroundDrawer;
    private BottomTextLabelDrawer bottomTextDrawer;
    private TextFullMarkDrawer topIconDrawer;
    private CornerIconDrawer cornerIconDrawer;

    private TextIconLabelDrawer textDrawer;
    private ViewVoteMarkDrawer hitAreaDrawer;
    private ViewMaskMarkDrawer ribbonDrawer;
    private TopMarkDrawer topRightDrawer;

    //endregion

    private Paint debugPaint = new Paint();

    public MarkLabelView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MarkLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void drawAllLabels(Canvas canvas) {
        // SparseArray keys are sorted ascending, so labels with higher styles paint over lower
        // ones.
        int count = labelsByStyle.size();
        for (int i = 0; i < count; i++) {
            int style = labelsByStyle.keyAt(i);
            // Styles 8 and 10 are drawn separately by onDraw.
            if (style == 8 || style == 10) {
                continue;
            }
            LabelInfo info = labelsByStyle.valueAt(i);
            drawLabel(canvas, info);
        }
    }

    private void drawLabelByStyle(Canvas canvas, int style) {
        LabelInfo info = labelsByStyle.get(style);
        if (info != null) {
            drawLabel(canvas, info);
        }
    }

    private void drawLabel(Canvas canvas, LabelInfo info) {
        if (info == null) {
            return;
        }
        // Each label draws inside its own save/restore, so drawer translates and clips do not
        // leak. The finally block also restores after early returns and exceptions.
        canvas.save();
        try {
            //位置 8、10 按位置绘制，其余按类型绘制
            switch (info.getStyle()) {
                case 8:
                    if (backgroundDrawer == null) {
                        backgroundDrawer = new BackgroundLabelDrawer();
                    }
                    backgroundDrawer.drawGradient(canvas, info, getWidth(), getHeight());
                    return;
                case 10:
                    if (bottomTextDrawer == null) {
                        bottomTextDrawer = new BottomTextLabelDrawer(wideLayout);
                    }
                    bottomTextDrawer.draw(canvas, info, getWidth(), getHeight());
                    return;
            }
            // Types without a case draw nothing.
            switch (info.getType()) {
                case 0:
                    if (!textSingleDrawer.isInitialized()) {
                        textSingleDrawer.init(wideLayout);
                    }
                    textSingleDrawer.setBackgroundEnabled(wrapText);
                    textSingleDrawer.draw5(canvas, info, getWidth(), getHeight());
                    return;
                case 1:
                    if (topIconDrawer == null) {
                        topIconDrawer = new TextFullMarkDrawer(wideLayout);
                    }
                    topIconDrawer.draw4(canvas, info, getWidth(), getHeight());
                    return;
                case 2:
                    if (cornerIconDrawer == null) {
                        cornerIconDrawer = new CornerIconDrawer(this);
                    }
                    cornerIconDrawer.draw(canvas, info, getWidth(), getHeight(), leftTopIconHeight,
                            rightTopIconHeight);
                    return;
                case 3:
                    if (textDrawer == null) {
                        textDrawer = new TextIconLabelDrawer(this, wideLayout);
                    }
                    textDrawer.draw(canvas, info, getWidth(), getHeight());
                    return;
                case 4:
                    if (ribbonDrawer == null) {
                        ribbonDrawer = new ViewMaskMarkDrawer(this);
                    }
                    ribbonDrawer.draw(canvas, info, getWidth());
                    return;
                case 6:
                    if (hitAreaDrawer == null) {
                        hitAreaDrawer = new ViewVoteMarkDrawer(wideLayout);
                    }
                    // If several styles hold type-6 labels, the one drawn last sets the hit area.
                    hitRect = hitAreaDrawer.draw(canvas, info, getWidth(), getHeight());
                    return;
                case 7:
                    if (topRightDrawer == null) {
                        topRightDrawer = new TopMarkDrawer(this, wideLayout);
                    }
                    topRightDrawer.draw(canvas, info, getWidth(), getHeight());
                    return;
            }
        } catch (Exception e) {
            // A failing drawer, including an unsupported-style exception, only skips that one
            // label.
            IWanLog.errorDetail(MarkLabelView.class.getSimpleName(), e, e.getLocalizedMessage());
        } finally {
            canvas.restore();
        }
    }

    private void init() {
        // Threshold for wideLayout: a view at least half the screen width counts as wide.
        halfScreenWidth = DensityUtils.getScreenWidth() / 2;

        debugPaint.setStrokeWidth(1);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setColor(Color.RED);

        if(!VersionUtils.isHighVersion()){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void updateWideLayout() {
        wideLayout = viewWidth >= halfScreenWidth;
    }

    private GestureDetector getGestureDetector() {
        if (gestureDetector == null) {
            // Created on the first touch that arrives while a hit rect exists, using the
            // application context.
            gestureDetector = new GestureDetector(com.tencent.iwan.injector.AppContext.getApplication(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    // hitRect may have been cleared by setLabelAttr since the touch arrived.
                    Rect rect = hitRect;
                    if (rect != null && rect.contains((int) event.getX(), (int) event.getY())) {
                        if (tagClickListener != null) {
                            tagClickListener.onClick(MarkLabelView.this);
                        }
                        return true;
                    }
                    return super.onSingleTapConfirmed(event);
                }
            });
        }
        return gestureDetector;
    }

    public TextSingleMarkDrawer getTextSingleDrawer() {
        return textSingleDrawer;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        drawLabelByStyle(canvas, 8);
        // The padding clip is applied after style 8, so that outline may reach into the padding
        // while every later label stays inside it.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        drawAllLabels(canvas);
        drawLabelByStyle(canvas, 10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a width change recomputes wideLayout; height changes are ignored.
        if (viewWidth != right - left) {
            viewWidth = right - left;
            updateWideLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a hit rect, every event feeds the gesture detector, but the event is consumed only
        // when it lands inside the rect. A down event outside the rect returns false, so the rest
        // of that gesture goes elsewhere.
        if (hitRect == null) {
            return super.onTouchEvent(event);
        } else {
            getGestureDetector().onTouchEvent(event);
            return hitRect.contains((int) event.getX(), (int) event.getY());
        }
    }

    public synchronized void setLabelAttr(ArrayList<LabelInfo> labels) {
        // A list equal to the current one, per AppContext.isEqual, returns without clearing or
        // redrawing.
        if (AppContext.isEqual(this.labels, labels)) {
            return;
        }
        this.labels = labels;
        this.labelsByStyle.clear();
        // Taps are ignored until the next draw sets a new hit area.
        this.hitRect = null;

        boolean hasFrameStyle4 = false;
        boolean hasTextStyle7 = false;
        boolean hasText = false;

        if (!StringUtils.isEmpty(labels)) {
            for (LabelInfo info : labels) {
                byte style = info.getStyle();

                // Edge-style labels, as decided by MarkStyles.isEdgeStyle, are never stored, so
                // they never draw here.
                if (MarkStyles.isEdgeStyle(info)) {
                    continue;
                }

                if (style == 4) {
                    hasFrameStyle4 = true;
                }

                if (style == 7) {
                    hasTextStyle7 = true;
                }

                // hasText is set by any type-6 label, and it lets style 3 survive when style 4 is
                // present.
                if (info.getType() == 6) {
                    hasText = true;
                }

                labelsByStyle.put(style, info);
            }
        }

        //位置 4 或 7 存在时，移除与之冲突位置的标签
        if (hasFrameStyle4) {
            // Example: styles 2, 3, 4 and 7 with no type-6 label leave only 4; if any kept label
            // has type 6, both 3 and 4 remain.
            labelsByStyle.remove(2);
            labelsByStyle.remove(7);
            if (!hasText) {
                labelsByStyle.remove(3);
            }
        } else if (hasTextStyle7) {
            // Reached only without style 4; style 7 itself is kept.
            labelsByStyle.remove(2);
            labelsByStyle.remove(3);
        }

        // postInvalidate, unlike invalidate, may be called from a non-UI thread.
        postInvalidate();
    }

    public void setLeftTopIconTargetHeight(int leftTopHeight) {
        // Neither height setter invalidates; the new value is used on the next draw.
        this.leftTopIconHeight = leftTopHeight;
    }

    public void setOnTagClickListener(OnClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setRightTopIconTargetHeight(int height) {
        this.rightTopIconHeight = height;
    }
}
