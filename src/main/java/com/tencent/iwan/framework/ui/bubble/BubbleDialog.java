/*
 * Shows a content view inside a BubbleLayout whose arrow points at an anchor view. onCreate wraps
 * the content, sizes the window to its content, and calls choosePlacement. That method picks a
 * side from the placements list, then the arrowSide pair, then the side with the most free space;
 * updateArrow then turns the arrow back toward the anchor. A global layout listener reruns
 * updatePosition whenever the bubble's size changes. That method computes the window's top-left
 * x/y from anchorLocation, offsets, gap and anchorPadding, and moves the arrow in line with the
 * anchor's centre. The anchor and placement fields must be set before onCreate, because placement
 * is chosen only there. The dialog closes on the back key, on touches outside the window and on
 * clicks on the bubble's edge; dismiss also hides the keyboard and removes the listener.
 */
package com.tencent.iwan.framework.ui.bubble;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

/**
 * Bubble Dialog
 */
public class BubbleDialog extends ReportDialog {

    /**
     * Added into bubbleLayout in onCreate; choosePlacement also measures it whenever placements
     * holds an entry.
     */
    private View contentView;

    /**
     * Applied on the two sides across the arrow's axis: left and right for TOP or BOTTOM, top and
     * bottom for LEFT or RIGHT.
     */
    private int margin;

    private BubbleLayout bubbleLayout;

    /**
     * Anchor position as [x, y]; index 0 is x and index 1 is y, combined with anchorView's width
     * and height.
     */
    private int[] anchorLocation;
    private View anchorView;
    /**
     * Preferred sides in order: the first with enough room wins; if none fits, the first non-null
     * entry is used.
     */
    private Placement[] placements;
    /**
     * Side of the anchor where the bubble sits, set by choosePlacement; updatePosition and
     * updateArrow both switch on it.
     */
    private Placement placement;
    /**
     * Subtracted from the vertical window position and from the arrow offset for LEFT and RIGHT
     * placements.
     */
    private int anchorPadding;
    /**
     * Consulted only when placements has no non-null entry; it chooses the roomier side of a pair.
     */
    private BubbleMode arrowSide;

    /**
     * Zero keeps the window's WRAP_CONTENT size; -1 together with a margin switches to the
     * margin-based arrow calculation.
     */
    private int width;
    private int height;
    /**
     * Extra shift added to the computed position; a non-zero gap overwrites it with +gap or -gap,
     * and that value stays in the field.
     */
    private int offsetX;
    private int offsetY;
    private int gap;

    private Activity activity;
    /**
     * Kept so dismiss can remove the exact listener added in onCreate.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean dismissOnBack;
    private boolean softInputAdjust;
    /**
     * Mirrors setCancelable; it governs both raw outside touches and the bubble's edge clicks.
     */
    private boolean cancelOnTouchOutside;

    /**
     * 更新布局
     */
    private void updatePosition() {
        // Without an anchor the window keeps its default position.
        if (this.anchorView == null) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // TOP|LEFT gravity makes params.x and params.y absolute offsets from the top-left corner,
        // which every formula below assumes.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        if (this.width != 0) {
            params.width = this.width;
        }
        if (this.height != 0) {
            params.height = this.height;
        }
        // 设置边距
        if (this.margin != 0) {
            FrameLayout.LayoutParams paramsw = (FrameLayout.LayoutParams) bubbleLayout.getLayoutParams();
            if (this.placement == Placement.TOP || this.placement == Placement.BOTTOM) {
                paramsw.rightMargin = this.margin;
                paramsw.leftMargin = this.margin;
            } else {
                paramsw.bottomMargin = this.margin;
                paramsw.topMargin = this.margin;
            }
            bubbleLayout.setLayoutParams(paramsw);
        }
        int w;
        int h;
        switch (this.placement) {
            case LEFT:
            case RIGHT:
                // This centres the bubble on the anchor vertically. For example, anchor y 500,
                // anchor height 100, bubble height 200, no offset or padding: y = 500 + 50 - 100 =
                // 450.
                params.y = this.anchorLocation[1] + this.offsetY + (this.anchorView.getHeight() / 2) - (bubbleLayout.getHeight() / 2) - anchorPadding;
                if (this.margin != 0 && height == -1) {
                    // With a margin and a full-height (-1) window, the arrow offset is measured
                    // from the margin instead of from params.y.
                    bubbleLayout.setArrowPosition(this.anchorLocation[1] - margin + (this.anchorView.getHeight() / 2) - bubbleLayout.getArrowWidth() / 2 - anchorPadding);
                } else {
                    // If the window would start above the screen, its top is taken as 0. If it
                    // would run past the bottom, its top is taken as the screen height minus the
                    // bubble height, and the arrow offset is measured from that edge.
                    if (params.y <= 0) {
                        bubbleLayout.setArrowPosition(this.anchorLocation[1] + (this.anchorView.getHeight() / 2) - bubbleLayout.getArrowWidth() / 2 - anchorPadding);
                    } else if ((params.y + bubbleLayout.getHeight()) > BubbleUtils.getScreenSize(this.getContext())[1]) {
                        bubbleLayout.setArrowPosition(this.anchorLocation[1] - (BubbleUtils.getScreenSize(this.getContext())[1] - bubbleLayout.getHeight()) + (this.anchorView.getHeight() / 2) - (bubbleLayout.getArrowWidth() / 2));
                    } else {
                        // Usual case, the arrow is positioned relative to the window top. With the
                        // example above: 500 - 450 + 50 - arrowWidth/2, i.e. the bubble's middle.
                        bubbleLayout.setArrowPosition(this.anchorLocation[1] - params.y + (this.anchorView.getHeight() / 2) - bubbleLayout.getArrowWidth() / 2 - anchorPadding);
                    }
                }
                if (this.placement == Placement.RIGHT) {
                    // RIGHT starts the window at the anchor's right edge plus gap; LEFT subtracts
                    // the bubble width so the bubble ends at the anchor's left edge minus gap.
                    w = this.anchorLocation[0] + this.anchorView.getWidth();
                    if (this.gap != 0) {
                        this.offsetX = this.gap;
                    }
                    params.x = w + this.offsetX;
                } else {
                    if (this.gap != 0) {
                        this.offsetX = -this.gap;
                    }
                    params.x = this.anchorLocation[0] - bubbleLayout.getWidth() + this.offsetX;
                }
                break;
            case TOP:
            case BOTTOM:
                // Horizontal counterpart: anchor x 100, anchor width 200, bubble width 300 gives x
                // = 100 + 100 - 150 = 50, then the arrow sits at 100 - 50 + 100 - arrowWidth/2.
                params.x = this.anchorLocation[0] + (this.anchorView.getWidth() / 2) - (bubbleLayout.getWidth() / 2) + this.offsetX;
                if (this.margin != 0 && this.width == -1) {
                    bubbleLayout.setArrowPosition(this.anchorLocation[0] - margin + (this.anchorView.getWidth() / 2) - bubbleLayout.getArrowWidth() / 2);
                } else {
                    if (params.x <= 0) {
                        bubbleLayout.setArrowPosition(this.anchorLocation[0] + (this.anchorView.getWidth() / 2) - bubbleLayout.getArrowWidth() / 2);
                    } else if ((params.x + bubbleLayout.getWidth()) > BubbleUtils.getScreenSize(this.getContext())[0]) {
                        bubbleLayout.setArrowPosition(this.anchorLocation[0] - (BubbleUtils.getScreenSize(this.getContext())[0] - bubbleLayout.getWidth()) + (this.anchorView.getWidth() / 2) - (bubbleLayout.getArrowWidth() / 2));
                    } else {
                        bubbleLayout.setArrowPosition(this.anchorLocation[0] - params.x + (this.anchorView.getWidth() / 2) - bubbleLayout.getArrowWidth() / 2);
                    }
                }
                if (this.placement == Placement.BOTTOM) {
                    // BOTTOM places the window just below the anchor; TOP makes the bubble's
                    // bottom meet the anchor's top. Both subtract anchorPadding.
                    h = this.anchorLocation[1] + this.anchorView.getHeight();
                    if (this.gap != 0) {
                        this.offsetY = this.gap;
                    }
                    params.y = h + this.offsetY - anchorPadding;
                } else {
                    if (this.gap != 0) {
                        this.offsetY = -this.gap;
                    }
                    params.y = this.anchorLocation[1] - bubbleLayout.getHeight() + this.offsetY - anchorPadding;
                }
                break;
            default:
                break;
        }
        // The redraw shows the arrow's new offset; setAttributes moves and resizes the window.
        bubbleLayout.invalidate();
        window.setAttributes(params);
    }

    /**
     * 根据位置初始化箭头
     */
    private void updateArrow() {
        // The arrow goes on the side facing the anchor, opposite the placement, and padding is
        // then recomputed for that side.
        switch (this.placement) {
            case LEFT:
                this.bubbleLayout.setArrow(BubbleLayout.Arrow.RIGHT);
                break;
            case TOP:
                this.bubbleLayout.setArrow(BubbleLayout.Arrow.BOTTOM);
                break;
            case RIGHT:
                this.bubbleLayout.setArrow(BubbleLayout.Arrow.LEFT);
                break;
            case BOTTOM:
                this.bubbleLayout.setArrow(BubbleLayout.Arrow.TOP);
                break;
            default:
                break;
        }
        this.bubbleLayout.updatePadding();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes; the listener removal is guarded because
        // removeOnGlobalLayoutListener only exists from API 16.
        if (softInputAdjust) {
            BubbleUtils.hideKeyboard(this);
        }
        if (bubbleLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bubbleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.dismiss();
    }

    /**
     * Coordinates are relative to the decor view, so a point on the left or top edge, at 0, also
     * counts as outside.
     */
    public boolean isOutside(MotionEvent event, View decor) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x <= 0 || y <= 0
                || x > decor.getWidth() || y > decor.getHeight();
    }

    /**
     * Protected, so instances come from subclasses or from this package.
     */
    protected BubbleDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bubble layout set earlier is reused rather than replaced.
        if (this.bubbleLayout == null) {
            this.bubbleLayout = new BubbleLayout(getContext());
        }
        if (this.contentView != null) {
            this.bubbleLayout.addView(this.contentView);
        }
        setContentView(this.bubbleLayout);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // With soft-input adjustment on, the window resizes for the keyboard and starts with the
        // keyboard hidden.
        if (this.softInputAdjust) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // WRAP_CONTENT lets the bubble's size drive the window; non-zero width or height override
        // it later in updatePosition.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placement must be chosen before updateArrow and before the first layout pass, since both
        // of them switch on it.
        choosePlacement();
        updateArrow();
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Both sizes start at 0, so the first laid-out size positions the window; later passes
            // with an unchanged size, such as those caused by setAttributes itself, are skipped.
            int lastWidth;
            int lastHeight;

            @Override
            public void onGlobalLayout() {
                if (lastWidth != bubbleLayout.getWidth()
                        || lastHeight != bubbleLayout.getHeight()) {
                    updatePosition();
                    lastWidth = bubbleLayout.getWidth();
                    lastHeight = bubbleLayout.getHeight();
                }
            }
        };
        this.bubbleLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(this.layoutListener);
        // Clicks on the bubble's outer edge dismiss the dialog only while it is cancelable.
        this.bubbleLayout.setOnClickEdgeListener(new BubbleLayout.OnClickEdgeListener() {
            @Override
            public void onOutsideClick() {
                if (cancelOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 选择位置
     */
    private void choosePlacement() {
        // With no anchor, or neither arrowSide nor any placement, the current placement is kept.
        if (this.anchorView == null
                || (this.arrowSide == null && !this.hasPlacements())) {
            return;
        }
        // Free pixels to the left of, above, right of and below the anchor. For example, on a 1080
        // px wide screen, an anchor at x 100 with width 200 leaves 780 px on the right.
        int[] border = new int[]{
                this.anchorLocation[0],
                this.anchorLocation[1],
                BubbleUtils.getScreenSize(this.getContext())[0] - this.anchorLocation[0] - this.anchorView.getWidth(),
                BubbleUtils.getScreenSize(this.getContext())[1] - this.anchorLocation[1] - this.anchorView.getHeight()};
        if (this.hasPlacements()) {
            // An unspecified measure gives the content's natural size; a side qualifies only if
            // its free space is strictly larger.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            for (Placement placement : this.placements) {
                if (placement == null) {
                    continue;
                } else {
                    switch (placement) {
                        case LEFT:
                            if (border[0] > contentView.getMeasuredWidth()) {
                                this.placement = Placement.LEFT;
                                return;
                            }
                            break;
                        case TOP:
                            if (border[1] > contentView.getMeasuredHeight()) {
                                this.placement = Placement.TOP;
                                return;
                            }
                            break;
                        case RIGHT:
                            if (border[2] > contentView.getMeasuredWidth()) {
                                this.placement = Placement.RIGHT;
                                return;
                            }
                            break;
                        case BOTTOM:
                            if (border[3] > this.contentView.getMeasuredHeight()) {
                                this.placement = Placement.BOTTOM;
                                return;
                            }
                        default:
                            break;
                    }
                }
            }
            // When no preferred side fits, the first non-null entry is used anyway, so arrowSide
            // and the largest-space fallback are never reached once placements has an entry.
            for (Placement candidate : this.placements) {
                if (candidate != null) {
                    this.placement = candidate;
                    return;
                }
            }
        }
        // A tie goes to BOTTOM for UP_AND_DOWN and to RIGHT for LEFT_AND_RIGHT.
        if (this.arrowSide != null) {
            switch (this.arrowSide) {
                case UP_AND_DOWN:
                    if (border[1] > border[3]) {
                        this.placement = Placement.TOP;
                    } else {
                        this.placement = Placement.BOTTOM;
                    }
                    return;
                case LEFT_AND_RIGHT:
                    if (border[0] > border[2]) {
                        this.placement = Placement.LEFT;
                    } else {
                        this.placement = Placement.RIGHT;
                    }
                    return;
                default:
                    break;
            }
        }
        // Fallback to the side with the most room; ties resolve in the order LEFT, TOP, RIGHT,
        // BOTTOM. If every border is negative, max stays 0, no branch matches and the placement is
        // unchanged.
        int max = 0;
        for (int i = 0; i < 4; i++) {
            if (border[i] > max) {
                max = border[i];
            }
        }
        if (max == border[0]) {
            this.placement = Placement.LEFT;
        } else if (max == border[1]) {
            this.placement = Placement.TOP;
        } else if (max == border[2]) {
            this.placement = Placement.RIGHT;
        } else if (max == border[3]) {
            this.placement = Placement.BOTTOM;
        }
    }

    /**
     * 位置数组是否有值
     */
    private boolean hasPlacements() {
        // Counts the non-null entries; a single one is enough to make this true.
        int i = 0;
        for (Placement placement : this.placements) {
            if (placement != null) {
                i++;
            }
        }
        return i > 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is taken. It closes the bubble and then also
        // forwards back to the activity; clearing the reference means that forward happens at most
        // once.
        if (this.dismissOnBack && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.dismiss();
            if (this.activity != null) {
                this.activity.onBackPressed();
            }
            this.activity = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        View decor = window.getDecorView();
        // cancel rather than dismiss, so any cancel listener runs before the dialog closes.
        if (this.cancelOnTouchOutside && this.isShowing() && this.isOutside(event, decor)) {
            this.cancel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setCancelable(boolean b) {
        // One flag drives both the back-key cancel in the base class and outside-touch cancelling
        // here.
        super.setCancelable(b);
        this.cancelOnTouchOutside = b;
    }

    /**
     * Side of the anchor on which the bubble is placed; the arrow is drawn on the opposite side.
     */
    public enum Placement {
        /**
         * LEFT
         */
        LEFT,

        /**
         * TOP
         */
        TOP,

        /**
         * RIGHT
         */
        RIGHT,

        /**
         * BOTTOM
         */
        BOTTOM;
    }
}
