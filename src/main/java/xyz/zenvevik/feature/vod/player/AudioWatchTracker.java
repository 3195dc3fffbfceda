/*
 * Holds per-video watch state for Spanish audio tracks and builds the key that identifies such a
 * track. buildTrackKey returns null for any track it does not recognise as Spanish, and callers
 * treat a null key as ineligible. accumulatedMs maps each track key to the milliseconds watched,
 * and completed is set once a key reaches thresholdMs.
 */
package xyz.zenvevik.feature.vod.player;

import java.util.HashMap;
import java.util.Locale;


import xyz.dortavo.api.entity.AudioEntity;

public final class AudioWatchTracker {
    public final HashMap accumulatedMs = new HashMap();
    public boolean completed;
    public String lastKey;
    public long lastTimestampMs;
    public int videoId;
    public final long thresholdMs;

    public AudioWatchTracker() {
        // A value of -1 means no video or no previous position has been recorded yet.
        this.videoId = -1;
        this.lastTimestampMs = -1L;
        // 300000 ms is five minutes of accumulated listening.
        this.thresholdMs = 300000L;
    }

    public static String normalizeLanguage(String language) {
        // Null becomes an empty string, so callers can use equals and contains without null
        // checks; for example " ES_mx" becomes "es-mx".
        return language == null ? "" : language.trim().toLowerCase(Locale.ROOT).replace('_', '-');
    }

    public static String buildTrackKey(AudioEntity entity) {
        if (entity == null) {
            return null;
        }
        String language = normalizeLanguage(entity.getLanguage());
        String title = normalizeLanguage(entity.getTitle());
        String handlerName = normalizeLanguage(entity.getHandlerName());
        // A track matches on a code of es or spa, alone or with a region suffix, or when its title
        // or handler name contains a Spanish word.
        boolean isSpanish = "es".equals(language) || language.startsWith("es-")
                || "spa".equals(language) || language.startsWith("spa-")
                || title.contains("spanish") || title.contains("espanol") || title.contains("espa\u00f1ol")
                || handlerName.contains("spanish") || handlerName.contains("espanol") || handlerName.contains("espa\u00f1ol");
        if (!isSpanish) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Group and track index come first, so two Spanish tracks in different slots get separate
        // keys.
        sb.append(entity.getGroupIndex()).append(":");
        sb.append(entity.getIndex()).append(":").append(language);
        return okio.StringConcat.appendBoth(sb, ":", handlerName);
    }
}
