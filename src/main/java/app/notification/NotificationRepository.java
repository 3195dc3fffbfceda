/*
 * Keeps the notification list in a static cache shared across the app. loadNotifications requests
 * page 1 of 10 with a ts parameter, and the response reaches updateCache through
 * NotificationLoadCallback. updateCache marks entries whose ids are in the stored read list,
 * replaces the cache under the class lock, sets the app's unread flag and posts
 * NotificationsChangedEvent.
 */
package app.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ListUtils;

import app.util2.AppUtils;

import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.utils.PreferenceStore;

public abstract class NotificationRepository {

    public static final ArrayList cache = new ArrayList<>();

    public static void loadNotifications() {

        RemoteApiHelper apiHelper = RemoteApiHelper.getInstance();
        NotificationLoadCallback callback = new NotificationLoadCallback();

        HashMap params = ListUtils.hashMapOf("page", "1", "page_size", "10");
        // ts is the first-run time: it is written once when no value is stored and sent unchanged
        // on every later call.
        String spInstallTime = PreferenceStore.getInstance().getString("spInstallTime", "");
        String timestamp = "";

        if (spInstallTime.isEmpty()) {

            timestamp = String.valueOf(System.currentTimeMillis());
            PreferenceStore.getInstance().putString("spInstallTime", timestamp);
        } else {

            timestamp = spInstallTime;
        }

        params.put("ts", timestamp);
        HashMap headers = apiHelper.buildHeaders();
        String url = "notification/list";

        RemoteApiHelper.sendGet(url, headers, params, new RemoteResponseHandler(apiHelper, callback, url, params, 0));
    }

    public static void updateCache(List entities) {

        // Null or empty input becomes a fresh empty list, so the cache is still cleared and the
        // unread flag and event still update.
        if (entities == null || entities.isEmpty()) entities = new ArrayList();

        PreferenceStore prefs = PreferenceStore.getInstance();
        List readIds = prefs.getList(String.class, "sp_notification_read_ids");

        Set readSet = new HashSet(readIds);

        for (NotificationEntity entity : (List<NotificationEntity>) entities) {

            // Entries are only ever set to read here; an id missing from the stored set keeps the
            // flag that fromJson gave it.
            if (entity != null && entity.getId() != null && readSet.contains(entity.getId())) entity.setRead(true);
        }

        synchronized (NotificationRepository.class) {

            // Clear and addAll run together under the class lock, so a reader holding the same
            // lock never sees a half-replaced list.
            cache.clear();
            cache.addAll(entities);
        }

        AppUtils.setUnreadNotification(NotificationEntity.hasUnread(entities));
        org.greenrobot.eventbus.EventBus.getDefault().post(new NotificationsChangedEvent());
    }
}
