/*
 * Picks one notification helper from the device ROM and Android version, then forwards every show
 * request to it unchanged.
 */
package com.tencent.iwan.notification;

import android.content.Context;

import com.tencent.iwan.basicapi.device.RomChecker;
import com.tencent.qqlive.utils.AndroidUtils;

/**
 * 根据机型和系统版本选择通知的实现方式
 */

public class NotificationDispatcher {

    private BaseNotificationHelper helper;

    public void initHelper(Context context) {

        // initHelper must run with a non-null context before showNotification, because
        // showNotification calls the helper without a null check.
        if (context == null) {
            return;
        }

        if (RomChecker.isOppo()) {
            helper = new RemoteViewsNotificationHelper();
            helper.initialize(context);
        } else {

            // Non-Oppo devices use the compat helper when the ROM needs it or the system is Oreo
            // or newer; older ones use RemoteViews.
            if (RomChecker.isRomNeedingCompat() || AndroidUtils.isOreoOrAbove()) {
                helper = new CompatNotificationHelper();
                helper.initialize(context);
            } else {
                helper = new RemoteViewsNotificationHelper();
                helper.initialize(context);
            }
        }


    }

    public void showNotification(int iconId, int titleRes, int progress) {
        helper.showNotification(iconId, titleRes, progress);

    }
}
