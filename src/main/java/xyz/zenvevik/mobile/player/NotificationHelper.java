/*
 * Static helpers that build platform objects for the player: a notification channel looked up or
 * created under one fixed ID, RemoteActions labelled for next episode and pause/play that fire a
 * caller-supplied PendingIntent, and a StrictMode builder tweak. getChannel and createChannel use
 * the same channel ID, so once a channel from createChannel is registered with the manager,
 * getChannel returns it.
 */
package xyz.zenvevik.mobile.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;
import android.os.StrictMode;

public abstract class NotificationHelper {

    /**
     * Returns null while no channel with this ID is registered, so callers build one with
     * createChannel and register it first.
     */
    public static NotificationChannel getChannel(
            final NotificationManager manager) {
        return manager.getNotificationChannel(
                "com.google.android.gms.availability");
    }

    public static NotificationChannel createChannel(final String channelName) {
        // The ID must stay equal to the one in getChannel, or lookups will not find this channel.
        return new NotificationChannel(
                "com.google.android.gms.availability",
                channelName, 4);
    }

    public static RemoteAction createNextAction(final Icon icon,
                                         final PendingIntent contentIntent) {
        // The same label is used as both title and content description.
        return new RemoteAction(icon,
                "Next Episode",
                "Next Episode", contentIntent);
    }

    public static RemoteAction createPauseAction(final Icon icon,
                                          final PendingIntent contentIntent) {
        return new RemoteAction(icon,
                "Pause/Play",
                "Pause/Play", contentIntent);
    }

    public static void doNothing() {
    }

    public static void applyUnbufferedIoPolicy(
            final StrictMode.ThreadPolicy.Builder builder) {
        // Adds unbuffered I/O detection to the caller's builder in place; nothing is built or
        // returned here.
        builder.detectUnbufferedIo();
    }

}
