// Stand-in for QAPM's activity listener (Tencent QAPM, not served): the app going to the
// foreground or background, and the activities' lifecycle.
package com.tencent.qapmsdk.common.activity;

import android.app.Activity;

public interface ForegroundListener {
    void onForeground(Activity activity);

    void onBackground(Activity activity);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
