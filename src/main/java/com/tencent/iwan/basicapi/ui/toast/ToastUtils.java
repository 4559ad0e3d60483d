/*
 * Shows toasts using the application context and moves the display onto the main thread when
 * called from another thread. Every public entry point places the toast at the bottom, raised 150
 * dip from the edge. Empty or null messages are dropped before any thread switch.
 */
package com.tencent.iwan.basicapi.ui.toast;

import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.iwan.basicapi.log.Logger2;
import com.tencent.iwan.injector.AppContext;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.ThreadUtils;

/**
 * toast工具类
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Shared instance that the static helpers delegate to; the private constructor keeps other
     * code from creating more.
     */
    public static final ToastUtils instance = new ToastUtils();

    /**
     * 显示短时吐丝
     */
    public final static void showShort(String msg) {
        instance.showToastInternal(msg, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    /**
     * 显示长时吐丝
     */
    public final static void showLong(String msg) {
        instance.showToastInternal(msg, Toast.LENGTH_LONG, Gravity.BOTTOM);
    }

    /**
     * 显示短时吐丝
     */
    public final void showStringRes(@StringRes int resId) {
        // Resolves the string resource on the calling thread, then follows the same path as
        // showToast.
        String s = BasicApplication.getAppContext().getString(resId);
        showToast(s);
    }

    public final static void showToast(String msg) {
        instance.showToastInternal(msg, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }


    private void showToastInternal(final String msg, final int duration, final int gravity) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The context is read on the caller's thread and captured by the runnable.
        final BasicApplication context = BasicApplication.getAppContext();
        Runnable runnable = () -> showToastNow(context, msg, duration, gravity);
        // Calls from other threads are posted to the UI thread, since a Toast needs a Looper; on
        // the main thread the toast is shown synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    private static final void showToastNow(BasicApplication context, String msg, int duration, int gravity) {
        //showtoast逻辑
        Toast toast = Toast.makeText(context, msg, duration);
        if (toast != null) {
            toast.setText(msg);
        }
        int bottomGap = 0;
        if (gravity == Gravity.BOTTOM) {
            // Only bottom gravity gets the 150 dip offset; other gravities use a zero offset.
            bottomGap = DensityUtils.dip2px(AppContext.getApplication(), 150);
        }
        if (toast != null) {
            toast.setGravity(gravity , 0, bottomGap);
        }
        if (toast != null) {
            toast.setDuration(duration);
        }
        // Exceptions from show() are printed and swallowed so that a failing toast does not crash
        // the caller.
        try {
            if (toast != null) {
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示debug调试信息的toast,并输出调试日志
     */
    public void showDebug(String msg) {
        // The toast appears only in a debug build. The log line is written either way,
        // subject to Logger2's level.
        if (AppContext.isDebug()) {
            showToast("debug:" + msg);
        }
        Logger2.debug("toastDebug", msg);
    }
}
