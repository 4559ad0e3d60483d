package com.tencent.uicomponent;

/**
 * Hooks for start, stop, visibility, refresh, status, reset and position changes.
 */
public interface ExperienceCallback {

    void onStart();

    void onStop();

    void onVisibilityChanged(boolean isVisibleToUser);

    void onRefresh();

    void onStatusChanged(int status);

    void onReset();

    void onPositionChanged(int lastPosition, int currentPosition);

    void onSelected(int position);
}
