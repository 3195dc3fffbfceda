/*
 * Forwards each call unchanged to FavoriteUtil and keeps no state of its own, so the behaviour,
 * storage keys and call-order rules of the saved channel store all come from FavoriteUtil.
 */
package app.live;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * The second name callers use for the saved live channel store; everything is FavoriteUtil's.
 * Read-modify-write callers should lock on FavoriteUtil.class.
 */
public final class LivePrefs {

    /**
     * The private constructor means no instance can be created outside the class, so callers use
     * only the static methods.
     */
    private LivePrefs() {
    }

    public static ArrayList<LiveChannelEntity> loadChannels(String key) {
        return FavoriteUtil.loadChannels(key);
    }

    public static void saveChannels(List<LiveChannelEntity> list, String key) {
        FavoriteUtil.saveChannels(list, key);
    }

    public static LiveChannelEntity getLastPlayed() {
        return FavoriteUtil.getLastPlayed();
    }

    public static String getLastPlayedKey() {
        return FavoriteUtil.getLastPlayedKey();
    }

    public static boolean isFavorite(LiveChannelEntity channel) {
        return FavoriteUtil.isFavorite(channel);
    }

    /**
     * The boolean result is FavoriteUtil.toggleFavorite's own result and is passed back as
     * returned.
     */
    public static boolean toggleFavorite(LiveChannelEntity channel) {
        return FavoriteUtil.toggleFavorite(channel);
    }

    /**
     * The serverId is handed on as given, including null.
     */
    public static void removeServer(Integer serverId) {
        FavoriteUtil.removeServer(serverId);
    }
}
