/*
 * Shared base for the notification helpers. A subclass must have initialize called to get the
 * NotificationManager before showNotification, and every helper posts under one static id and
 * channel.
 */
package com.tencent.iwan.notification;

import android.app.NotificationManager;
import android.content.Context;

public abstract class BaseNotificationHelper {

    protected static int notificationId = 1100;
    protected static String channelId = "1001";
    protected static String channelName = "qqlive_lite";

    protected NotificationManager notificationManager = null;

    public abstract void showNotification(int iconId, int titleRes, int progress);

    public abstract void initialize(Context context);
}
