/*
 * Finds the RecyclerView child that straddles the list's horizontal or vertical midline, returning
 * either the view or its adapter position. Each finder scans attached children in child order and
 * stops at the first match, so when two edges touch the midline the earlier child wins. The X test
 * uses the child's position inside the RecyclerView, while the Y test compares on-screen
 * coordinates of both views.
 */
package com.tencent.iwan.basiccomponent.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.log.Log;

public class RecyclerCenterUtils {

    public static View findCenterXView(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount <= 0) return null;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (isChildInCenterX(recyclerView, child)) {
                return child;
            }
        }

        return null;
    }

    public static int findCenterXPosition(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        // An empty list returns 0, the same value returned below when no child covers the midline;
        // a match returns the adapter position, which can be RecyclerView.NO_POSITION for a child
        // not bound to the adapter.
        if (childCount <= 0) return childCount;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (isChildInCenterX(recyclerView, child)) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return childCount;//no center item
    }

    public static View findCenterYView(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount <= 0) return null;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (isChildInCenterY(recyclerView, child)) {
                return child;
            }
        }

        return null;
    }

    public static int findCenterYPosition(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount <= 0) return childCount;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (isChildInCenterY(recyclerView, child)) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return childCount;//no center item
    }

    public static boolean isChildInCenterX(RecyclerView recyclerView, View child) {
        int childCount = recyclerView.getChildCount();
        //找到recyclerView的中心坐标
        Log.d("@", "isChildInCenterX 1" + " width: " + recyclerView.getWidth() + " view.x:" + child.getX() + " view.y:" + child.getY());
        // Midline in the RecyclerView's own coordinates: width 1080 gives 540, and a child with x
        // 500 and width 100 spans 500 to 600 and matches, both ends inclusive.
        int r =  recyclerView.getWidth() / 2;
        if (childCount > 0
                && child.getX() <= r && child.getX() + child.getWidth() >= r) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isChildInCenterY(RecyclerView recyclerView, View child) {
        int childCount = recyclerView.getChildCount();
        int[] recyclerViewLocation = new int[2];
        int[] childLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewLocation);
        // Screen midline: with the list's top at 200 on screen and height 1000, r is 700; a child
        // at 650 with height 100 covers 650 to 750 and matches.
        int r =  recyclerView.getHeight() / 2 + recyclerViewLocation[1];
        if (childCount > 0 ) {
            child.getLocationOnScreen(childLocation);
            if (childLocation[1] <= r && childLocation[1] + child.getHeight() >= r) {
                return true;
            }
        }
        return false;
    }

}
