/*
 * Posts an ongoing progress notification through NotificationCompat. initialize stores the
 * NotificationManager. Each showNotification call first sets up the channel on Oreo and above,
 * then builds and posts under the shared id, so repeated calls update one entry instead of adding
 * new ones.
 */
package com.tencent.iwan.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppContext;

public class CompatNotificationHelper extends BaseNotificationHelper {

    private void createChannel() {
        // NotificationChannel exists only from API 26, so older systems skip channel setup and
        // NotificationCompat ignores the channel id there.
        if (AndroidUtils.isOreoOrAbove()) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setBypassDnd(true);
            notificationChannel.canBypassDnd();
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void initialize(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void showNotification(int iconId, int titleRes, int progress) {
        try {
            String title = AppContext.getString(titleRes);
            createChannel();
            // The builder uses the application context from the injector, not the context given to
            // initialize.
            NotificationCompat.Builder compactBuilder = new NotificationCompat.Builder(com.tencent.iwan.injector.AppContext.getApplication(), channelId);
            compactBuilder
                    .setSmallIcon(iconId)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setWhen(System.currentTimeMillis());

            // A progress of -1 means no bar; otherwise the bar is drawn against a maximum of 100,
            // so 40 shows a bar 40 percent full.
            if (progress != -1) {
                compactBuilder.setProgress(100, progress, false);
            }

            Notification notification = compactBuilder.build();
            notification.contentIntent = null;
            // This assignment replaces every flag the builder set, leaving only the ongoing flag.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(notificationId, notification);

        } catch (Throwable throwable) {
            // Any failure, including a call made before initialize, is only logged at debug level
            // and never rethrown.
            IWanLog.debug("CompatNotificationHelper", throwable.toString());
        }
    }
}
