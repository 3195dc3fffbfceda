package app.live;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

/**
 * The phone's saved live channels: the recent list ("flutter.sp_live_recentList"), the favourite
 * list ("flutter.sp_live_favorites") and the last played channel, kept as Gson JSON through
 * PreferenceStore. LivePrefs is the other name callers use for this same store.
 * Callers that read-modify-write a list lock on FavoriteUtil.class.
 */
public final class FavoriteUtil {

    public static final String RECENT_KEY = "flutter.sp_live_recentList";
    public static final String FAVORITES_KEY = "flutter.sp_live_favorites";
    /** Plain descriptive key (the callers do not show the stored name); the profile key is appended. */
    public static final String LAST_PLAYED_PREFIX = "live_last_played_channel.";
    /** Recent lists are capped at this many entries, as in SavedChannelsUpdateTask. */
    public static final int RECENT_LIMIT = 20;

    /** In-memory history entries waiting to be uploaded, one queue per currentKey(). */
    public static final Map<String, ArrayDeque<Object>> recentQueues = new ConcurrentHashMap<>();

    private FavoriteUtil() {
    }

    /**
     * The account/profile the saved state belongs to: the same owner string as
     * favorites.LiveSettings.getAccountRoles() (JSON [account, roles]), built here so this store
     * does not wait on LiveSettings; keep the two in step.
     */
    public static String getProfileKey() {
        PreferenceStore store = PreferenceStore.getInstance();
        String account = store.getString("sp_account", "");
        if (account == null || account.isEmpty()) {
            account = store.getString("flutter.apiAccount", "");
        }
        return JsonUtils.toJson(new String[]{account, store.getString("flutter.selectRoles", "")});
    }

    /** Key of the last played channel for the current profile. */
    public static String currentKey() {
        return LAST_PLAYED_PREFIX + getProfileKey();
    }

    public static String getLastPlayedKey() {
        return currentKey();
    }

    public static LiveChannelEntity getCurrentChannel() {
        return PreferenceStore.getInstance().getObject(LiveChannelEntity.class, currentKey());
    }

    public static LiveChannelEntity getLastPlayed() {
        return getCurrentChannel();
    }

    /** The channel to resume when the live screen is entered: the last played one, if any. */
    public static LiveChannelEntity getResumeChannel() {
        return getCurrentChannel();
    }

    /** The subgroup last chosen in the given group, under the key MobileLiveViewModel writes. */
    public static String getSubgroupKey(int groupId) {
        return PreferenceStore.getInstance().getString("mobile.live.last_subgroup." + getProfileKey() + "." + groupId, "");
    }

    /** Same channel: both non-null, same non-null id and same IPTV flag. */
    public static boolean matches(LiveChannelEntity first, LiveChannelEntity second) {
        return first != null && second != null && first.getId() != null
                && Objects.equals(first.getId(), second.getId()) && first.getIsIptv() == second.getIsIptv();
    }

    /** Always a new mutable list; empty when nothing is stored. */
    public static ArrayList<LiveChannelEntity> loadList(String key) {
        return PreferenceStore.getInstance().getList(LiveChannelEntity.class, key);
    }

    public static ArrayList<LiveChannelEntity> loadChannels(String key) {
        return loadList(key);
    }

    public static List<LiveChannelEntity> getChannels(String key) {
        return loadList(key);
    }

    public static void saveList(List<LiveChannelEntity> list, String key) {
        PreferenceStore.getInstance().putList(key, list);
    }

    public static void saveChannels(List<LiveChannelEntity> list, String key) {
        saveList(list, key);
    }

    public static synchronized boolean isFavorite(LiveChannelEntity channel) {
        if (channel == null) {
            return false;
        }
        for (LiveChannelEntity saved : loadList(FAVORITES_KEY)) {
            if (matches(saved, channel)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the channel to the front of the favourites, or removes it; returns whether it is now a favourite. */
    public static synchronized boolean toggleFavorite(LiveChannelEntity channel) {
        if (channel == null) {
            return false;
        }
        ArrayList<LiveChannelEntity> favorites = loadList(FAVORITES_KEY);
        boolean removed = favorites.removeIf(saved -> matches(saved, channel));
        if (!removed) {
            favorites.add(0, channel);
        }
        saveList(favorites, FAVORITES_KEY);
        return !removed;
    }

    /** Saves the channel as last played and moves it to the front of the recent list (capped). */
    public static void recordChannel(LiveChannelEntity channel) {
        recordChannel(channel, null);
    }

    public static void recordChannel(LiveChannelEntity channel, Runnable onRecorded) {
        if (channel == null) {
            return;
        }
        synchronized (FavoriteUtil.class) {
            PreferenceStore.getInstance().putObject(channel, currentKey());
            ArrayList<LiveChannelEntity> recent = loadList(RECENT_KEY);
            recent.removeIf(saved -> matches(saved, channel));
            recent.add(0, channel);
            if (recent.size() > RECENT_LIMIT) {
                recent = new ArrayList<>(recent.subList(0, RECENT_LIMIT));
            }
            saveList(recent, RECENT_KEY);
        }
        if (onRecorded != null) {
            onRecorded.run();
        }
    }

    /** An uploaded history entry leaves the pending queues; one not uploaded stays queued. */
    public static void markUploaded(Object entry, boolean uploaded) {
        if (!uploaded || entry == null) {
            return;
        }
        for (ArrayDeque<Object> queue : recentQueues.values()) {
            synchronized (queue) {
                queue.remove(entry);
            }
        }
    }

    /** Drops the IPTV channels of a removed server (IPTV channels carry the server id as category). */
    public static synchronized void removeServer(Integer serverId) {
        if (serverId == null) {
            return;
        }
        for (String key : new String[]{FAVORITES_KEY, RECENT_KEY}) {
            ArrayList<LiveChannelEntity> list = loadList(key);
            if (list.removeIf(saved -> saved.getIsIptv() == 1 && serverId.equals(saved.getCategoryId()))) {
                saveList(list, key);
            }
        }
        LiveChannelEntity current = getCurrentChannel();
        if (current != null && current.getIsIptv() == 1 && serverId.equals(current.getCategoryId())) {
            PreferenceStore.getInstance().remove(currentKey());
        }
    }
}
