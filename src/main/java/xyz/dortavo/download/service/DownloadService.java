package xyz.dortavo.download.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The download progress notification: its channel and how one update is built.
 */
public final class DownloadService {

    public static final String CHANNEL_ID = "download";

    /**
     * Creates the channel on API 26 and later; creating an existing channel again changes nothing.
     */
    public static void ensureNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Download", NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    /**
     * False when the user has turned the app's notifications off (or not granted them).
     */
    public static boolean isForegroundNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static Notification buildDownloadNotification(Context context, String title, int progress, int icon, PendingIntent intent, boolean ongoing) {
        ensureNotificationChannel(context);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setProgress(100, progress, false)
                .setContentIntent(intent)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .build();
    }
}
