/*
 * Holds shared lookup tables, filled from JSON objects of string pairs, and uses them to turn
 * codes, audio preferences and subtitle file names into display values. getInstance lazily creates
 * the single instance with double-checked locking over a volatile field. Until loadLanguageMaps
 * has added entries, the lookup methods return only their fallbacks. The static helpers map a
 * language name to a short code and reorder provider lists so that the app language's entries come
 * first. The maps are ConcurrentHashMaps, so their iteration order, which decides ties between
 * matches, is unspecified.
 */
package xyz.dortavo.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LanguageManager {
    public static volatile LanguageManager instance = null;
    /**
     * Keys are matched against codes and file names, and the paired values are what the lookups
     * return.
     */
    public final ConcurrentHashMap languageMap = new ConcurrentHashMap();
    /**
     * Searched by value in getAudioLanguage, which returns the matching key.
     */
    public final ConcurrentHashMap audioLanguageMap = new ConcurrentHashMap();
    public final ConcurrentHashMap trackMap = new ConcurrentHashMap();

    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the code for the first name or tag the string contains, tested in a fixed order, and
     * "en" when none match; e.g. "Español (es-ES)" gives "es".
     */
    public static String detectLanguageCode(String name) {
        return (name.contains("English") || name.contains("en-US")) ? "en" : (name.contains("Português") || name.contains("pt-BR")) ? "pt" : (name.contains("Español") || name.contains("es-ES")) ? "es" : (name.contains("بالعربية") || name.contains("ar")) ? "ar" : (name.contains("Français") || name.contains("fr-FR")) ? "fr" : (name.contains("Türkçe") || name.contains("tr-TR")) ? "tr" : "en";
    }

    /**
     * Parses each non-empty argument as a string-to-string JSON object and adds its pairs to the
     * matching map. An entry is skipped only when the map already holds its key's lowercased form,
     * and it is stored under the key as given: with "en" present an incoming "EN" is dropped, but
     * with "EN" present an incoming "en" is added. Any parse or cast exception is swallowed, which
     * keeps entries already added and skips the remaining arguments.
     */
    public static void loadLanguageMaps(LanguageManager languageManager, String languageJson, String audioLanguageJson, String trackJson) {
        languageManager.getClass();
        try {
            if (languageJson != null && !languageJson.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) JsonUtils.gson.fromJson(languageJson, new TypeToken<Map<String, String>>() {}.getType())).entrySet()) {
                    if (!languageManager.languageMap.containsKey(((String) entry.getKey()).toLowerCase())) {
                        languageManager.languageMap.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            if (audioLanguageJson != null && !audioLanguageJson.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) JsonUtils.gson.fromJson(audioLanguageJson, new TypeToken<Map<String, String>>() {}.getType())).entrySet()) {
                    if (!languageManager.audioLanguageMap.containsKey(((String) entry.getKey()).toLowerCase())) {
                        languageManager.audioLanguageMap.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            if (trackJson == null || trackJson.isEmpty()) {
                return;
            }
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) JsonUtils.gson.fromJson(trackJson, new TypeToken<Map<String, String>>() {}.getType())).entrySet()) {
                if (!languageManager.trackMap.containsKey(((String) entry.getKey()).toLowerCase())) {
                    languageManager.trackMap.put((String) entry.getKey(), (String) entry.getValue());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void sortByAppLanguage(ArrayList list) {
        String languageTag = AppState.getInstance().getLanguageTag();
        // The first tag test that matches picks the order, putting that language first; a tag
        // matching none, such as one for Turkish, gets the English-first order.
        List order = languageTag.contains("en") ? Arrays.asList("English", "Español", "Português", "Français", "العربية", "Türkçe") : languageTag.contains("es") ? Arrays.asList("Español", "English", "Português", "Français", "العربية", "Türkçe") : languageTag.contains("pt") ? Arrays.asList("Português", "English", "Español", "Français", "العربية", "Türkçe") : languageTag.contains("ar") ? Arrays.asList("العربية", "English", "Español", "Português", "Français", "Türkçe") : languageTag.contains("fr") ? Arrays.asList("Français", "English", "Español", "Português", "العربية", "Türkçe") : Arrays.asList("English", "Español", "Português", "Français", "العربية", "Türkçe");
        // Mode 0 makes the comparator read each element as a SortProvider; Collections.sort is
        // stable, so elements of equal rank keep their relative order.
        Collections.sort(list, new PreferenceComparator(0, order));
    }

    public final String getAudioLanguage() {
        String languageKey;
        String preferred = PreferenceStore.getInstance().getString("flutter.spAudioLanguage", null);
        // A null, empty or "original" (any case) preference yields "original", and "Others" yields
        // "other".
        if (preferred != null && !preferred.isEmpty() && !preferred.equalsIgnoreCase("original")) {
            if (preferred.equalsIgnoreCase("Others")) {
                return "other";
            }
            if (preferred.isEmpty()) {
                languageKey = null;
            } else {
                languageKey = null;
                // Returns the key of the first entry whose value appears, ignoring case, inside
                // the preference, or null when none does; with an entry ja → Japanese, the
                // preference "Japanese" returns "ja".
                for (Map.Entry entry : (Set<Map.Entry>) this.audioLanguageMap.entrySet()) {
                    if (preferred.toLowerCase().contains(((String) entry.getValue()).toLowerCase())) {
                        languageKey = (String) entry.getKey();
                        break;
                    }
                }
            }
            return languageKey;
        }
        return "original";
    }

    /**
     * Resolves a code in three passes that stop at the first hit: a key equal to it ignoring case,
     * a key containing it as given, then a lowercased key containing its part before the first
     * hyphen. For "pt-BR" with only a "pt" key, the first two passes fail and the third matches.
     * An unmatched code is returned unchanged, and null or empty gives "".
     */
    public final String getLanguageCode(String code) {
        String result;
        if (code == null || code.isEmpty()) {
            return "";
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            if (((String) entry.getKey()).equalsIgnoreCase(code)) {
                return (String) entry.getValue();
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            if (((String) entry.getKey()).contains(code)) {
                return (String) entry.getValue();
            }
        }
        Iterator it = this.languageMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                result = code;
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            if (((String) entry.getKey()).toLowerCase().contains(code.split("-")[0])) {
                result = (String) entry.getValue();
                break;
            }
        }
        return result;
    }

    // Tries progressively looser filename patterns before falling back to the name without extension
    public final String getLanguageFromFilename(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        // The closed-caption marker is computed once and attached to whichever pass matches; the
        // final extension-stripping fallback does not use it.
        String ccSuffix = (fileName.contains("_cc.") || fileName.contains(".closedcaptions")) ? "(CC)" : "";
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            // Passes test ".key.", "_key.", ".key", "_key", "[key", then a base name equal to the
            // key, so "movie.en.srt" with an "en" key matches here. The second pass does not
            // lowercase the key, so a key with capitals can match only in the other passes.
            if (fileName.toLowerCase().contains("." + ((String) entry.getKey()).toLowerCase() + ".")) {
                return okio.StringConcat.appendBoth(new StringBuilder(), (String) entry.getValue(), ccSuffix);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            if (fileName.toLowerCase().contains("_" + ((String) entry.getKey()) + ".")) {
                return okio.StringConcat.appendBoth(new StringBuilder(), (String) entry.getValue(), ccSuffix);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            if (fileName.toLowerCase().contains("." + ((String) entry.getKey()))) {
                return okio.StringConcat.appendBoth(new StringBuilder(), (String) entry.getValue(), ccSuffix);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            if (fileName.toLowerCase().contains("_" + ((String) entry.getKey()).toLowerCase())) {
                return okio.StringConcat.appendBoth(new StringBuilder(), (String) entry.getValue(), ccSuffix);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            if (fileName.toLowerCase().contains("[" + ((String) entry.getKey()).toLowerCase())) {
                return okio.StringConcat.appendBoth(new StringBuilder(), (String) entry.getValue(), ccSuffix);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.languageMap.entrySet()) {
            if (fileName.contains(".") && fileName.substring(0, fileName.lastIndexOf(".")).equalsIgnoreCase((String) entry.getKey())) {
                return okio.StringConcat.appendBoth(new StringBuilder(), (String) entry.getValue(), ccSuffix);
            }
        }
        // With no match, only the last extension is dropped, so "show.s01.srt" becomes "show.s01",
        // and a name without a dot is returned whole.
        return fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
    }
}
