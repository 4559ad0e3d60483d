/*
 * Classifies one touch gesture as an up, down, left or right swipe once motion exceeds the system
 * touch slop. Callers feed every MotionEvent to onTouchEvent. ACTION_DOWN resets the state, and
 * the first MOVE past the slop along the dominant axis fixes the direction. Later moves leave it
 * unchanged until the next DOWN. isSwiping and getDirection then report the result.
 */
package com.tencent.iwan.basicapi.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeDetector {
    private float downX;
    private float downY;
    private float currentX;
    private float currentY;
    private boolean swiping;
    private int direction = UNSPECIFIED;
    private float touchSlop;

    public SwipeDetector(Context ctx) {
        final ViewConfiguration configuration = ViewConfiguration.get(ctx);
        // The scaled touch slop is in pixels for this device and is the minimum travel counted as
        // a swipe.
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * No swipe direction.
     */
    private static final int UNSPECIFIED = 0;

    /**
     * Up swipe direction.
     */
    private static final int UP = 1;

    /**
     * Down swipe direction.
     */
    private static final int DOWN = 2;

    /**
     * Left swipe direction.
     */
    private static final int LEFT = 3;

    /**
     * Right swipe direction.
     */
    private static final int RIGHT = 4;

    /**
     * Returns the swipe direction: 0 none, 1 up, 2 down, 3 left, 4 right.
     *
     * @return The swipe direction.
     */
    public int getDirection() {
        return direction;
    }

    private float deltaX;
    private float deltaY;

    public void onTouchEvent(MotionEvent event) {
        currentX = event.getX();
        currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                deltaX = 0;
                deltaY = 0;
                swiping = false;
                direction = UNSPECIFIED;
                break;
            case MotionEvent.ACTION_UP:
                // UP leaves the result in place so it can still be read after the gesture ends.
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a direction is set it is kept for the rest of the gesture, even if the
                // finger later turns.
                if (!swiping) {
                    deltaX = currentX - downX;
                    deltaY = currentY - downY;
                    // Vertical wins only when strictly larger; e.g. deltaX 5 and deltaY -30 with
                    // slop 24 gives UP.
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        if (deltaY > touchSlop) {
                            swiping = true;
                            direction = DOWN;
                        } else if (deltaY < -touchSlop) {
                            swiping = true;
                            direction = UP;
                        }
                    }
                    // Equal magnitudes match neither branch, so an exact diagonal never starts a
                    // swipe.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (deltaX > touchSlop) {
                            swiping = true;
                            direction = RIGHT;
                        } else if (deltaX < -touchSlop) {
                            swiping = true;
                            direction = LEFT;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public boolean isSwiping() {
        return swiping;
    }

}
