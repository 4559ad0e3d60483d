/*
 * Posts an ongoing progress notification with a custom layout. initialize creates the
 * NotificationManager and a single RemoteViews, and each showNotification call fills that
 * RemoteViews with icon, title and progress before posting it under the shared id.
 */
package com.tencent.iwan.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.AppContext;

public class RemoteViewsNotificationHelper extends BaseNotificationHelper {

    private RemoteViews remoteViews = null;

    @Override
    public void initialize(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout is built once here and reused, so a showNotification call made before this
        // ends in the catch block.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_app_download_notification);
    }

    @Override
    public void showNotification(int iconId, int titleRes, int progress) {

        try {
            String title = AppContext.getString(titleRes);
            Notification notification = new Notification(iconId, title, System.currentTimeMillis());

            remoteViews.setImageViewResource(R.id.download_notification_icon, iconId);
            remoteViews.setTextViewText(R.id.download_notification_title, title);
            remoteViews.setInt(R.id.download_notification_progressbar, "setVisibility", View.VISIBLE);

            // With -1 the bar and percent text keep whatever the shared RemoteViews last held.
            // Otherwise 75 gives a bar at 75 of 100 and the text 75%.
            if (progress != -1) {
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);
                remoteViews.setTextViewText(R.id.download_notification_progress, String.valueOf(progress) + "%");
            }

            notification.contentView = remoteViews;
            notification.contentIntent = null;
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            notificationManager.notify(notificationId, notification);

        } catch (Throwable throwable) {
            // Errors are logged at error level and not rethrown.
            IWanLog.error("RemoteViewsNotificationHelper", throwable.toString());
        }

    }
}
