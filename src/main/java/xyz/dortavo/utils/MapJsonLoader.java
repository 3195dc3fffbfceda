/*
 * Parses up to three JSON string maps and merges them into languageMap, audioLanguageMap and
 * trackMap of a LanguageManager, in that order. Each argument that is null or empty is skipped and
 * the next is still processed, but a parse or insert failure ends the whole run, so later maps
 * stay unfilled. As a Runnable it can be handed to an executor; the target maps are
 * ConcurrentHashMaps.
 */
package xyz.dortavo.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fills the three maps of the LanguageManager from JSON objects of string to string, one map per
 * JSON argument, in order first, second, third.
 */
public final class MapJsonLoader implements Runnable {
    public final LanguageManager languageManager;
    public final String firstJson;
    public final String secondJson;
    public final String thirdJson;

    public MapJsonLoader(LanguageManager languageManager, String firstJson, String secondJson, String thirdJson) {
        this.languageManager = languageManager;
        this.firstJson = firstJson;
        this.secondJson = secondJson;
        this.thirdJson = thirdJson;
    }

    // Entries whose lower-cased key is already present are left untouched.
    @Override
    public final void run() {
        LanguageManager languageManager = this.languageManager;
        String str = this.firstJson;
        if (str != null) {
            try {
                if (!str.isEmpty()) {
                    for (Map.Entry entry : ((Map<?, ?>) JsonUtils.gson.fromJson(str, new TypeToken<Map<String, String>>() {
                    }.getType())).entrySet()) {
                        ConcurrentHashMap concurrentHashMap = languageManager.languageMap;
                        // The lookup uses the lower-cased key but the entry is stored under its
                        // original key: with "en" present, "EN" is skipped, while "Fr" meeting an
                        // existing "Fr" (lookup "fr" fails) overwrites it.
                        if (!concurrentHashMap.containsKey(((String) entry.getKey()).toLowerCase())) {
                            concurrentHashMap.put((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                }
            } catch (Exception unused) {
                // Entries added before the failure stay; the second and third maps are not loaded.
                // A JSON null value also lands here, because ConcurrentHashMap rejects null
                // values.
                return;
            }
        }
        String str2 = this.secondJson;
        if (str2 != null) {
            try {
                if (!str2.isEmpty()) {
                    for (Map.Entry entry2 : ((Map<?, ?>) JsonUtils.gson.fromJson(str2, new TypeToken<Map<String, String>>() {
                    }.getType())).entrySet()) {
                        ConcurrentHashMap concurrentHashMap2 = languageManager.audioLanguageMap;
                        if (!concurrentHashMap2.containsKey(((String) entry2.getKey()).toLowerCase())) {
                            concurrentHashMap2.put((String) entry2.getKey(), (String) entry2.getValue());
                        }
                    }
                }
            } catch (Exception unused2) {
                // Leaves audioLanguageMap partly filled and skips trackMap entirely.
                return;
            }
        }
        String str3 = this.thirdJson;
        if (str3 != null) {
            try {
                if (!str3.isEmpty()) {
                    for (Map.Entry entry3 : ((Map<?, ?>) JsonUtils.gson.fromJson(str3, new TypeToken<Map<String, String>>() {
                    }.getType())).entrySet()) {
                        // The same lower-case lookup rule applies to trackMap.
                        ConcurrentHashMap concurrentHashMap3 = languageManager.trackMap;
                        if (!concurrentHashMap3.containsKey(((String) entry3.getKey()).toLowerCase())) {
                            concurrentHashMap3.put((String) entry3.getKey(), (String) entry3.getValue());
                        }
                    }
                }
            } catch (Exception unused3) {
            }
        }
    }
}
