/*
 * Keeps the app's CMS settings and genre data as JSON files in the app's files directory, holding
 * the parsed maps in configMap and genreMap on a lazily created shared instance. loadCmsConfig
 * writes fresh data to cms_config.json, or seeds that file from the bundled asset when none is
 * stored, then parses it and hands three language entries to a background loader. The getters read
 * configMap: getConfigValue turns one entry back into JSON text, isAdultContentEnabled parses that
 * text again, and getPayWebsiteUrl loads the config itself when nothing is loaded.
 * updateGenreConfig merges one source's genre JSON into cms_genre.json. Apart from getConfigValue,
 * the methods log errors and return a default instead of throwing.
 */
package xyz.dortavo.api.state;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.ErrorLogger;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.utils.MapJsonLoader;

public final class CmsConfigManager {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static CmsConfigManager instance;
    /**
     * Null until loadCmsConfig parses a file; the getters treat null as not loaded.
     */
    public Map configMap;
    /**
     * Keyed by String.valueOf(sourceType), so source 3 is stored under "3".
     */
    public Map genreMap;

    public static CmsConfigManager getInstance() {
        if (instance == null) {
            instance = new CmsConfigManager();
        }
        return instance;
    }

    /**
     * Returns true only when adult_premium_config parses to a map holding a Number under key str
     * whose int value is 1; a missing config, a missing key, a null value, a non-number such as
     * the string "1", and any parse error all give false.
     */
    public final boolean isAdultContentEnabled(String str) {
        String configValue = getConfigValue("adult_premium_config");
        if (configValue == null || configValue.isEmpty()) {
            return false;
        }
        try {
            Map map = (Map) JsonUtils.gson.fromJson(configValue, new CmsAdultPremiumConfigTypeToken().getType());
            if (map != null && map.containsKey(str)) {
                Object obj = map.get(str);
                if (obj == null) {
                    return false;
                }
                if (obj instanceof Number) {
                    Number number = (Number) obj;
                    return number.intValue() == 1;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error parsing adult config: "));
            return false;
        }
    }

    /**
     * Returns "" when no config is loaded or the key is absent; otherwise returns the stored entry
     * serialised again through JsonUtils.toJson, so callers can parse it with their own type.
     */
    public final String getConfigValue(String key) {
        Map map = this.configMap;
        if (map == null || !map.containsKey(key)) {
            return "";
        }
        return JsonUtils.toJson(this.configMap.get(key));
    }

    /**
     * Loads the config on first use if it has not been loaded yet, then returns the "link_url"
     * string under "pay_website_config" and "zenvevik", or "" at any missing level.
     */
    public final String getPayWebsiteUrl() {
        // Passing null sends loadCmsConfig down its existing-file or asset path, so nothing is
        // overwritten here.
        if (this.configMap == null) {
            loadCmsConfig(null);
        }
        try {
            Map map = this.configMap;
            if (map != null && map.containsKey("pay_website_config")) {
                Object obj = this.configMap.get("pay_website_config");
                // The entry is already a parsed object, so it goes through a JSON tree to become
                // the typed map without a string round trip.
                Map map2 = (Map) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(obj), new CmsPayWebsiteConfigTypeToken().getType());
                if (map2 != null && map2.containsKey("zenvevik")) {
                    Object obj2 = map2.get("zenvevik");
                    Map map3 = (Map) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(obj2), new CmsPayEntryTypeToken().getType());
                    // A non-String link_url or a null nested entry throws here and reaches the
                    // catch below, which returns "".
                    return (String) map3.get("link_url");
                }
                return "";
            }
            return "";
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error getting pay website config: "));
            return "";
        }
    }

    public final void loadCmsConfig(String configData) {
        try {
            File file = new File(AppState.getInstance().context.getFilesDir(), "cms_config.json");
            // Only a payload that is not null, empty, "null" or "{}" replaces the stored file;
            // otherwise the existing file is kept, and the asset is copied only when no file
            // exists yet.
            if (configData != null && !configData.isEmpty() && !configData.equals("null") && !configData.equals("{}")) {
                file.delete();

                AppUtils.writeText(file, configData);

            } else if (!file.exists()) {
                AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_config.json", file.getAbsolutePath());
            }

            // Parsing happens only if a file is present after the steps above.
            if (file.exists()) {
                String sourceString = AppUtils.readFile(file);
                this.configMap = (Map) JsonUtils.gson.fromJson(sourceString, new CmsConfigFileTypeToken().getType());
                // These calls read configMap, so they must follow the assignment above; absent
                // keys reach the loader as "".
                String configValue = getConfigValue("subtitle_language");
                String configValue2 = getConfigValue("audio_language");
                String configValue3 = getConfigValue("subtitle_audio");
                LanguageManager languageManager = LanguageManager.getInstance();
                // The loader runs on a new single-thread executor, so language setup may still be
                // running after this method returns.
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                newSingleThreadExecutor.execute(new MapJsonLoader(languageManager, configValue, configValue2, configValue3));
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error initializing CMS config: "));
        }
    }

    /**
     * Stores the genre JSON under key String.valueOf(sourceType) and rewrites the file only when the entry
     * is new or its serialised form has changed; a blank genreData just reloads from the file or
     * asset.
     */
    public final void updateGenreConfig(int sourceType, String genreData) {
        try {
            File file = new File(AppState.getInstance().context.getFilesDir(), "cms_genre.json");
            if (genreData != null && !genreData.isEmpty() && !genreData.equals("null") && !genreData.equals("{}")) {
                // The merge starts from the file contents, replacing whatever genreMap held in
                // memory.
                this.genreMap = (Map) JsonUtils.gson.fromJson(AppUtils.readFile(file), new CmsGenreMergeTypeToken().getType());
                Map map = this.genreMap;
                if (map != null && map.containsKey(String.valueOf(sourceType))) {
                    // Compares the stored entry, serialised, with the raw incoming text, so any
                    // textual difference such as extra spacing counts as a change and rewrites the
                    // file; identical text skips the write.
                    if (!Objects.equals(JsonUtils.toJson(this.genreMap.get(String.valueOf(sourceType))), genreData)) {
                        this.genreMap.put(String.valueOf(sourceType), JsonUtils.gson.fromJson(genreData, Object.class));
                        AppUtils.writeText(file, JsonUtils.toJson(this.genreMap));
                    }
                } else {
                    // Empty file contents parse to null with Gson, so a fresh map is started
                    // before adding the entry.
                    if (this.genreMap == null) {
                        this.genreMap = new HashMap();
                    }
                    this.genreMap.put(String.valueOf(sourceType), JsonUtils.gson.fromJson(genreData, Object.class));
                    AppUtils.writeText(file, JsonUtils.toJson(this.genreMap));
                }
            } else {
                if (!file.exists()) {
                    AppUtils.copyAssetToFile(AppState.getInstance().context, "cms_genre.json", file.getAbsolutePath());
                }

                String sourceString = AppUtils.readFile(file);
                this.genreMap = (Map) JsonUtils.gson.fromJson(sourceString, new CmsGenreLoadTypeToken().getType());
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error initializing genre config: "));
        }
    }
}
