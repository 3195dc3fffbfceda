/*
 * Process-wide store of the current notifications, guarded by the class monitor that
 * NotificationFragment also locks when copying it. setNotifications applies read state to the
 * incoming list before swapping it in, then sets the unread flag and posts
 * NotificationsChangedEvent outside the lock.
 */
package app.notification;

import com.bumptech.glide.ConfigAndNotificationState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.listeners.CheckPlanCallback;

import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

public abstract class NotificationCache {
    public static final ArrayList notifications = new ArrayList<>();

    public static synchronized void clearNotifications() {
        notifications.clear();
    }

    public static void setNotifications(final List newNotifications) {
        // Null and empty input both become a fresh empty list, so the cache is cleared and the
        // unread flag is computed from nothing.
        final List list = (newNotifications != null && !newNotifications.isEmpty())
                ? newNotifications : new ArrayList<>();
        ConfigAndNotificationState.applyReadState(list);

        synchronized (NotificationCache.class) {
            notifications.clear();
            notifications.addAll(list);
        }
        ConfigAndNotificationState.setUnread(NotificationEntity.hasUnread(list));
        EventBus.getDefault().post(new NotificationsChangedEvent());
    }

    public static void requestNotifications() {
        RemoteApiHelper.getInstance().getNotifications(1, new CheckPlanCallback(2));
    }
}
