/*
 * Keeps the app's remote config and genre data in memory, each backed by a JSON file in the app's
 * files directory that is seeded from a bundled asset of the same name when it is absent.
 * loadConfig writes fresh config text to disk, re-parses the file into configMap and hands three
 * language settings to LanguageManager on a background thread; the accessors then read single keys
 * from configMap. getPayWebsiteLink loads the config on demand, while isAdultPremium and
 * getConfigString report false or "" until loadConfig has run. cacheGenre merges one genre entry
 * per numeric type into genreMap and rewrites its file only when that entry's text changes.
 * Failures inside the try blocks are logged rather than thrown.
 */
package xyz.dortavo.api.state;

import com.google.gson.Gson;

import app.util2.AppUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;


import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.LanguageManager;

public final class ConfigManager {
    public static ConfigManager instance;

    /**
     * Holds the top-level config keys as Gson parsed them; it stays null until loadConfig
     * succeeds.
     */
    public Map<String, Object> configMap;

    /**
     * Holds the genre data keyed by the type number as a string, so type 3 sits under "3";
     * cacheGenre replaces the whole map each time it reads the file.
     */
    public Map<String, Object> genreMap;

    /**
     * Lazily creates the shared instance on the first call, without any locking.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Reads adult_premium_config (int 0/1 per key).
     *
     * @param key key in adult_premium_config
     * @return true if the key is set to 1
     */
    public final boolean isAdultPremium(String key) {
        // The value comes back re-serialized as JSON text, so a nested object can be parsed again
        // here as a map.
        String configStr = getConfigString("adult_premium_config");
        if (configStr == null || configStr.isEmpty()) {
            return false;
        }

        try {
            Map<String, Object> data = JsonUtils.gson.fromJson(configStr,
                    new AdultPremiumConfigTypeToken().getType());
            if (data != null && data.containsKey(key)) {
                Object value = data.get(key);

                if (value == null) {
                    return false;
                }

                // intValue truncates the value, so 1, 1.0 and even 1.7 count as set, while 0, 2
                // and non-numeric values such as the string "1" or true give false.
                if (value instanceof Number) {
                    return ((Number) value).intValue() == 1;
                }
            }
        } catch (Exception e) {
            // Malformed JSON is logged, and the key is treated as not set.
            common.ErrorLogger.logError(e, new StringBuilder("Error parsing adult config: "));
        }
        return false;
    }

    /**
     * Re-serializes the stored value through JsonUtils.toJson instead of casting it, so any value
     * type comes back as JSON text; a null map or an absent key yields "".
     */
    public final String getConfigString(String key) {
        if (configMap != null && configMap.containsKey(key)) {
            return JsonUtils.toJson(configMap.get(key));
        }
        return "";
    }

    public final String getPayWebsiteLink() {
        if (configMap == null) {
            // With null data, loadConfig reuses the cached file or copies in the bundled asset.
            loadConfig(null);
        }
        try {
            if (configMap != null && configMap.containsKey("pay_website_config")) {
                Object payData = configMap.get("pay_website_config");
                Gson gson = JsonUtils.gson;

                // The toJsonTree and fromJson round trip turns the untyped Gson value into a typed
                // map without building an intermediate string.
                Map<String, Object> payMap = gson.fromJson(gson.toJsonTree(payData),
                        new PayWebsiteConfigTypeToken().getType());

                // The link sits two levels deep, inside a named entry under pay_website_config; if
                // either level is absent, the method ends with "".
                if (payMap != null && payMap.containsKey("zenvevik")) {
                    Object zenvevikData = payMap.get("zenvevik");

                    Map<String, String> zenvevikMap = gson.fromJson(gson.toJsonTree(zenvevikData),
                            new PayEntryTypeToken().getType());

                    return zenvevikMap.get("link_url");
                }
            }
        } catch (Exception e) {
            // Conversion errors are logged, and "" is returned.
            common.ErrorLogger.logError(e, new StringBuilder("Error getting pay website config: "));
        }
        return "";
    }

    /**
     * configData replaces the cached file only when it carries content; null, "", "null" or "{}"
     * keep the existing file, and if there is no file the bundled asset is copied in.
     */
    public final void loadConfig(String configData) {
        try {
            AppState appState = AppState.getInstance();
            File configFile = new File(appState.context.getFilesDir(), "cms_config.json");

            if (configData != null && !configData.isEmpty() && !configData.equals("null") && !configData.equals("{}")) {
                configFile.delete();
                AppUtils.writeTextToFile(configFile, configData);

            } else if (!configFile.exists()) {
                AppUtils.copyAssetToFile(appState.context, "cms_config.json", configFile.getAbsolutePath());
            }

            // configMap is always parsed back from the file, so memory holds exactly what is on
            // disk.
            if (configFile.exists()) {
                String content = AppUtils.readFileText(configFile);
                Type type = new ConfigFileTypeToken().getType();
                configMap = JsonUtils.gson.fromJson(content, type);

                // These reads must come after configMap is assigned, because getConfigString reads
                // from it; each value is JSON text, not a plain string.
                String subtitleAlt = getConfigString("subtitle_language");
                String subtitle = getConfigString("audio_language");
                String alarm = getConfigString("subtitle_audio");
                LanguageManager lm = LanguageManager.getInstance();

                // A new single-thread executor is created on every call, so the language maps load
                // off the calling thread.
                Executor executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> LanguageManager.loadLanguageMaps(lm, subtitleAlt, subtitle, alarm));
            }
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("Error initializing CMS config: "));
        }
    }

    /**
     * genreData with content is merged under the key String.valueOf(type); blank data or the texts
     * "null" and "{}" only load the file, seeding it from the asset if needed.
     */
    public final void cacheGenre(int type, String genreData) {
        try {
            AppState appState = AppState.getInstance();
            File genreFile = new File(appState.context.getFilesDir(), "cms_genre.json");
            if (genreData != null && !genreData.isEmpty() && !genreData.equals("null") && !genreData.equals("{}")) {
                // The file is re-read on every merge, so the comparison below is made against what
                // is on disk, not against earlier in-memory state.
                String content = AppUtils.readFileText(genreFile);

                Type genreType = new GenreMergeTypeToken().getType();
                Gson gson = JsonUtils.gson;
                genreMap = gson.fromJson(content, genreType);

                if (this.genreMap != null && this.genreMap.containsKey(String.valueOf(type))) {
                    // The comparison is of JSON text, so the same data with different spacing or
                    // key order still counts as a change and triggers a rewrite.
                    if (!Objects.equals(
                            JsonUtils.toJson(this.genreMap.get(String.valueOf(type))),
                            genreData)) {
                        // The parsed value is stored instead of the raw string, so the rewritten
                        // file nests it as JSON rather than as an escaped string.
                        this.genreMap.put(String.valueOf(type), gson.fromJson(genreData, Object.class));
                        String json = JsonUtils.toJson(this.genreMap);
                        AppUtils.writeTextToFile(genreFile, json);
                    } else {
                        return;
                    }
                } else {
                    // If the file parsed to null, a new map is started so the entry can still be
                    // stored and written.
                    if (this.genreMap == null) this.genreMap = new HashMap<>();
                    this.genreMap.put(String.valueOf(type), gson.fromJson(genreData, Object.class));

                    String json = JsonUtils.toJson(this.genreMap);
                    AppUtils.writeTextToFile(genreFile, json);
                }
            } else {
                // The asset is copied only when no genre file exists yet.
                if (!genreFile.exists()) {
                    AppUtils.copyAssetToFile(appState.context, "cms_genre.json", genreFile.getAbsolutePath());
                }
                String content = AppUtils.readFileText(genreFile);
                Type genreType = new GenreLoadTypeToken().getType();
                genreMap = JsonUtils.gson.fromJson(content, genreType);
            }

        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("Error initializing genre config: "));
        }
    }
}
