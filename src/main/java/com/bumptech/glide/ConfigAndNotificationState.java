package com.bumptech.glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.util2.AppUtils;

import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.utils.PreferenceStore;

/**
 * App statics: the game address and support flag of the app config, the read state of the
 * notifications, kept as the ids saved under "sp_notification_read_ids", and a JSON parse helper.
 */
public final class ConfigAndNotificationState {

    /** The game page address from the app config; null while the game tab is off. */
    public static String gameUrl;

    /** The "support" flag of the app config; null while the config has not said either way. */
    public static Boolean supportFlag;

    /** True once the app config has said this device is not supported (support false). */
    public static boolean isDeviceUnsupported() {
        return Boolean.FALSE.equals(supportFlag);
    }

    /** Marks read every entry whose id is among the saved read ids. */
    public static void applyReadState(List list) {
        HashSet<String> readIds = new HashSet<>(PreferenceStore.getInstance().getList(String.class, "sp_notification_read_ids"));
        for (Object o : list) {
            NotificationEntity entity = (NotificationEntity) o;
            if (entity != null && entity.getId() != null && readIds.contains(String.valueOf(entity.getId()))) {
                entity.setRead(true);
            }
        }
    }

    /** Marks every entry read and saves the ids; the list is written only when an id is new. */
    public static void markAllRead(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        HashSet<String> readIds = new HashSet<>(PreferenceStore.getInstance().getList(String.class, "sp_notification_read_ids"));
        boolean saveIds = false;
        for (Object o : list) {
            NotificationEntity entity = (NotificationEntity) o;
            if (entity == null) {
                continue;
            }
            entity.setRead(true);
            if (entity.getId() != null && readIds.add(String.valueOf(entity.getId()))) {
                saveIds = true;
            }
        }
        if (saveIds) {
            PreferenceStore.getInstance().putList("sp_notification_read_ids", new ArrayList<>(readIds));
        }
    }

    /** Marks one entry read and saves its id. */
    public static void markRead(NotificationEntity entity) {
        if (entity == null) {
            return;
        }
        ArrayList<NotificationEntity> one = new ArrayList<>();
        one.add(entity);
        markAllRead(one);
    }

    /** Parses a JSON text; malformed text throws. */
    public static JsonElement parseJson(String json) {
        return JsonParser.parseString(json);
    }

    /** Writes the unread flag and tells the listeners. */
    public static void setUnread(boolean unread) {
        AppUtils.setUnreadNotification(unread);
    }
}
