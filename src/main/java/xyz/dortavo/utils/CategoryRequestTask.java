/*
 * Provides static helpers that turn language codes and names into comparable two-letter codes,
 * plus an instance that acts as a lookup, a refresh-chain listener or a request callback depending
 * on its type. The static helpers let the device locale, saved preferences and server language
 * lists be compared; the shared instance from getInstance adds lookups over its concurrent
 * code-to-name maps. As a parse listener, an instance walks a server list one entry at a time
 * through an IptvPlaylistManager, advancing its processedCount on each completion or failure and
 * finally reporting a count to the listener it wraps. As a request callback, onSuccess parses the
 * reply with Gson into a BaseEntity and passes it on, while exceptions and onFailure go to
 * RemoteApiHelper.handleRequestError with an endpoint name and the request params as JSON. The
 * fields are cast according to type, so which of owner, delegate and extra holds the params,
 * callback or helper must match what each case reads.
 */
package xyz.dortavo.utils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import app.iptv2.IptvParseListener;
import callback.ResultCallback;
import app.iptv2.IptvPlaylistManager;
import app.update.VersionResultCallback;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.SeriesListCallback;

/**
 * Multi-purpose helper whose behaviour is selected by {@link #type}: the shared instance (type 0)
 * holds the language maps the static language helpers and lookups read, type 18 chains the IPTV
 * server refreshes, and types 19 and up handle the response of one API request. The other roles R8
 * had merged in here were library code.
 */
public final class CategoryRequestTask implements IptvParseListener, xyz.dortavo.utils.ResultCallback {


    /**
     * Created lazily by getInstance; volatile so that the unsynchronised first null check there
     * sees a fully constructed instance once another thread has published it.
     */
    public static volatile CategoryRequestTask instance;

    // Selects which of the merged behaviours this instance provides.
    public final int type;
    /**
     * In the shared instance, the code-to-name map read by findLanguageName and getSubtitleLabel;
     * in type 18, the server list; in types 19 to 24 and the fallback, the result callback; in 25
     * to 28, the request params map.
     */
    public Object owner;
    /**
     * In the shared instance, a second map; in type 18, the listener told when the chain ends; in
     * 19 to 24 and the fallback, the params map; in 25 to 27, the result callback; in 28, the
     * VersionResultCallback.
     */
    public Object delegate;
    /**
     * In the shared instance, the code-to-name map read by getPreferredAudioLanguage; in type 18,
     * the IptvPlaylistManager whose counters the chain advances; in every request type, the
     * RemoteApiHelper handed to the error helpers.
     */
    public Object extra;

    /**
     * Leaves owner, delegate and extra null.
     */
    public CategoryRequestTask(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Falls back to "en" when the default locale has no language, as with the root locale;
     * otherwise lower-cases with the ROOT locale so the result does not depend on locale-specific
     * case rules.
     */
    public static String currentLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (language != null && !language.isEmpty()) {
            return language.toLowerCase(Locale.ROOT);
        }
        return "en";
    }

    /**
     * True for null, all-whitespace, or any name whose trimmed lower-case form starts with
     * "original"; for example "  Original Audio" counts, so callers treat it like no choice and
     * fall back to a default language.
     */
    public static boolean isBlankOrOriginal(String name) {
        return name == null || name.trim().isEmpty() || name.trim().toLowerCase(Locale.ROOT).startsWith("original");
    }

    /**
     * Compares only the normalised primary subtag, so "en_US" and "ENG" both reduce to "en" and
     * match. Null or empty on either side never matches, which also keeps normalizeLanguageCode
     * from receiving null.
     */
    public static boolean languageCodesMatch(String firstCode, String secondCode) {
        if (firstCode == null || secondCode == null || firstCode.isEmpty() || secondCode.isEmpty()) {
            return false;
        }
        return normalizeLanguageCode(firstCode).equals(normalizeLanguageCode(secondCode));
    }

    /**
     * Sorts the list in place through a KeywordComparator given an ordered list of native language
     * names, the app language first. The tag tests run in order and the first substring hit wins,
     * so a tag containing "en" anywhere gets the English ordering even if it also contains another
     * code; unmatched tags also get the English ordering.
     */
    public static void sortLanguagesByPreference(ArrayList arrayList) {
        String defaultLang = AppState.getInstance().getLanguageTag();
        List<String> asList;
        if (defaultLang.contains("en")) {
            asList = Arrays.asList("English", "Español", "Português", "Français", "العربية", "Türkçe");
        } else if (defaultLang.contains("es")) {
            asList = Arrays.asList("Español", "English", "Português", "Français", "العربية", "Türkçe");
        } else if (defaultLang.contains("pt")) {
            asList = Arrays.asList("Português", "English", "Español", "Français", "العربية", "Türkçe");
        } else if (defaultLang.contains("ar")) {
            asList = Arrays.asList("العربية", "English", "Español", "Português", "Français", "Türkçe");
        } else if (defaultLang.contains("fr")) {
            asList = Arrays.asList("Français", "English", "Español", "Português", "العربية", "Türkçe");
        } else {
            asList = Arrays.asList("English", "Español", "Português", "Français", "العربية", "Türkçe");
        }
        Collections.sort(arrayList, new KeywordComparator(0, asList));
    }

    /**
     * Trims, lower-cases, turns underscores into hyphens and keeps what precedes the first hyphen,
     * then maps the listed three-letter codes to two letters. Example: " POR_br" becomes "por-br",
     * then "por", then "pt". Unlisted codes pass through as their primary part, so "nl-BE" gives
     * "nl". A null code throws, so callers must check first.
     */
    public static String normalizeLanguageCode(String code) {
        String trim = code.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        int indexOf = trim.indexOf('-');
        if (indexOf >= 0) {
            trim = trim.substring(0, indexOf);
        }
        switch (trim) {
            case "eng":
                return "en";
            case "spa":
                return "es";
            case "por":
                return "pt";
            case "fra":
            case "fre":
                return "fr";
            case "deu":
            case "ger":
                return "de";
            case "ara":
                return "ar";
            case "ita":
                return "it";
            case "tur":
                return "tr";
            default:
                return trim;
        }
    }

    /**
     * Keeps any real name unchanged; only a blank or "Original..." name is replaced. With a
     * non-empty list the lookup tries the device language, then English, then the first entry.
     * Example: device "fr" with entries coded "eng" and "fra" returns the "fra" entry's full name,
     * because codes are compared after normalisation.
     */
    public static String resolveLanguageName(String name, List list) {
        if (!isBlankOrOriginal(name)) {
            return name;
        }
        String currentLanguage = currentLanguage();
        if (list != null && !list.isEmpty()) {
            for (LanguageConfigEntity languageConfigEntity : (List<LanguageConfigEntity>) list) {
                if (languageConfigEntity != null && languageCodesMatch(languageConfigEntity.getLanguageCode(), currentLanguage)) {
                    return languageConfigEntity.getFullName();
                }
            }
            for (LanguageConfigEntity languageConfigEntity2 : (List<LanguageConfigEntity>) list) {
                if (languageConfigEntity2 != null && languageCodesMatch(languageConfigEntity2.getLanguageCode(), "en")) {
                    return languageConfigEntity2.getFullName();
                }
            }
            // Neither the device language nor English was found, so the first entry is used
            // whatever its code.
            return ((LanguageConfigEntity) list.get(0)).getFullName();
        }
        // Without a list the device language maps to a built-in native name. detectLanguageCode
        // only returns "en" or one of the seven codes handled below, so "en" is the one value that
        // ends at "English".
        String detectedCode = detectLanguageCode(currentLanguage);
        if (!detectedCode.isEmpty()) {
            switch (detectedCode) {
                case "ar":
                    return "بالعربية";
                case "de":
                    return "Deutsch";
                case "es":
                    return "Español";
                case "fr":
                    return "Français";
                case "it":
                    return "Italiano";
                case "pt":
                    return "Português";
                case "tr":
                    return "Türkçe";
                default:
                    break;
            }
        }
        return "English";
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check inside it stops two racing threads from each creating an instance.
     */
    public static CategoryRequestTask getInstance() {
        if (instance == null) {
            synchronized (CategoryRequestTask.class) {
                if (instance == null) {
                    instance = new CategoryRequestTask(0);
                }
            }
        }
        return instance;
    }

    /**
     * Maps a code or a language name to one of eight two-letter codes, checked in a fixed order
     * where the first match wins; null, blank or unrecognised input gives "en". Names match by
     * fragment, so "Portuguese (Brazil)" hits "portugu" and gives "pt", and "Français" hits
     * "fran". English is tested first, so text naming both English and another language gives
     * "en".
     */
    public static String detectLanguageCode(String language) {
        if (language == null || language.trim().isEmpty()) {
            return "en";
        }
        String trim = language.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        if (trim.equals("en") || trim.equals("eng") || trim.startsWith("en-") || trim.contains("english")) {
            return "en";
        }
        if (trim.equals("pt") || trim.equals("por") || trim.startsWith("pt-") || trim.contains("portugu")) {
            return "pt";
        }
        if (trim.equals("es") || trim.equals("spa") || trim.startsWith("es-") || trim.contains("espa") || trim.contains("spanish")) {
            return "es";
        }
        if (trim.equals("ar") || trim.equals("ara") || trim.startsWith("ar-") || trim.contains("العرب") || trim.contains("arabic")) {
            return "ar";
        }
        if (trim.equals("fr") || trim.equals("fra") || trim.equals("fre") || trim.startsWith("fr-") || trim.contains("fran") || trim.contains("french")) {
            return "fr";
        }
        if (trim.equals("tr") || trim.equals("tur") || trim.startsWith("tr-") || trim.contains("türk") || trim.contains("turkish")) {
            return "tr";
        }
        if (trim.equals("de") || trim.equals("deu") || trim.equals("ger") || trim.startsWith("de-") || trim.contains("deutsch") || trim.contains("german")) {
            return "de";
        }
        return (trim.equals("it") || trim.equals("ita") || trim.startsWith("it-") || trim.contains("ital")) ? "it" : "en";
    }

    /**
     * Every case parses the body with Gson into a BaseEntity. Any exception in a try block,
     * whether from parsing, from reading the entity or thrown by the callback itself, goes to
     * handleRequestError with the endpoint name and the params as JSON. The cases differ in which
     * fields hold what and in whether a non-200 code is only logged or also withholds the result.
     */
    @Override
    public void onSuccess(String response) {
        switch (this.type) {
            case 19: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                ResultCallback callback = (ResultCallback) this.owner;
                // The callback receives the entity whatever its code, and a non-200 code is logged
                // only afterwards, so logging never withholds a result.
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(api, "live/categories/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "live/categories/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            // Types 20, 21, 23 and 24 follow type 19's flow exactly and differ only in the
            // endpoint name used for logging and errors.
            case 20: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                ResultCallback callback = (ResultCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(api, "live/channels/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "live/channels/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 21: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                ResultCallback callback = (ResultCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(api, "live-collection/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "live-collection/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            // No code check here: the parsed entity is passed on as it is, and the params become
            // JSON only when an error has to be reported.
            case 22: {
                ResultCallback callback = (ResultCallback) this.owner;
                try {
                    callback.onSuccess(JsonUtils.gson.fromJson(response, BaseEntity.class));
                } catch (Exception e1) {
                    String params = JsonUtils.toJson((HashMap) this.delegate);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "live/channels/epgs", callback, e1, params);
                }
                return;
            }
            case 23: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                ResultCallback callback = (ResultCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(api, "translation/subtitle", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "translation/subtitle", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 24: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                ResultCallback callback = (ResultCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(api, "translation/task/progress", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "translation/task/progress", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            // Types 25 and 26 read the params from owner and the callback from delegate, the
            // reverse of 19 to 24. The callback gets the entity only for a 200 code with non-null
            // data; any other reply is only logged, and the callback is not given it.
            case 25: {
                HashMap params = (HashMap) this.owner;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                SeriesListCallback callback = (SeriesListCallback) this.delegate;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (entity.getCode() == 200 && entity.getData() != null) {
                        callback.onSuccess(entity);
                    } else {
                        RemoteApiHelper.logErrorCode(api, "video/episodes/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "video/episodes/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 26: {
                HashMap params = (HashMap) this.owner;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                ResultCallback callback = (ResultCallback) this.delegate;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (entity.getCode() == 200 && entity.getData() != null) {
                        callback.onSuccess(entity);
                    } else {
                        RemoteApiHelper.logErrorCode(api, "live-collection/banner", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "live-collection/banner", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            // Type 27 logs a non-200 code before the callback runs, and the callback receives the
            // entity in every case, so any check of the code is left to the callback.
            case 27: {
                ResultCallback callback = (ResultCallback) this.delegate;
                HashMap params = (HashMap) this.owner;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.logErrorCode(api, "user/lock/set", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                    callback.onSuccess(entity);
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError(api, "user/lock/set", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            // Logs the raw reply and the params before parsing, then hands the entity to the
            // VersionResultCallback in delegate with no code check. Its catch passes the error
            // helper neither a callback nor params, only the "app/latest" name.
            case 28:
                AppUtils.logMessage("Check update result: " + response + ", params: " + JsonUtils.toJson((HashMap) this.owner));
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    ((VersionResultCallback) this.delegate).onSuccess(entity);
                } catch (Exception e1) {
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "app/latest", null, e1, null);
                }
                return;
            // Every other type, 0 and 18 included, is handled as the referral-history request,
            // with type 22's field layout and no code check.
            default: {
                ResultCallback callback = (ResultCallback) this.owner;
                try {
                    callback.onSuccess(JsonUtils.gson.fromJson(response, BaseEntity.class));
                } catch (Exception e1) {
                    String params = JsonUtils.toJson((HashMap) this.delegate);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "user/referral/history", callback, e1, params);
                }
                return;
            }
        }
    }

    /**
     * Mirrors the field layout of onSuccess. Type 28 reports its params here but not on a parse
     * failure.
     */
    @Override
    public void onFailure(Exception e1) {
        switch (this.type) {
            case 19: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "live/categories/list", (ResultCallback) this.owner, e1, params);
                return;
            }
            case 20: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "live/channels/list", (ResultCallback) this.owner, e1, params);
                return;
            }
            case 21: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "live-collection/list", (ResultCallback) this.owner, e1, params);
                return;
            }
            case 22: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "live/channels/epgs", (ResultCallback) this.owner, e1, params);
                return;
            }
            case 23: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "translation/subtitle", (ResultCallback) this.owner, e1, params);
                return;
            }
            case 24: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "translation/task/progress", (ResultCallback) this.owner, e1, params);
                return;
            }
            // From this case on, the params come from owner and the callback from delegate, as in
            // onSuccess for types 25 to 27.
            case 25: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "video/episodes/list", (SeriesListCallback) this.delegate, e1, params);
                return;
            }
            case 26: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "live-collection/banner", (ResultCallback) this.delegate, e1, params);
                return;
            }
            case 27: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "user/lock/set", (ResultCallback) this.delegate, e1, params);
                return;
            }
            case 28: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                // No callback is passed for the update check, so this failure goes only to the
                // error helper.
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "app/latest", null, e1, params);
                return;
            }
            // Any unlisted type reports its failure as the referral-history request.
            default: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.handleRequestError((RemoteApiHelper) this.extra, "user/referral/history", (ResultCallback) this.owner, e1, params);
                return;
            }
        }
    }

    /**
     * Type 18 only: advances the refresh chain. processedCount holds the index of the server just
     * handled; while a later one exists, it moves processedCount on and refreshes that server with
     * the same list and listener, and after the last one it tells the wrapped listener with a null
     * server and failureCount. The incoming successCount is not used. Example: three servers and
     * processedCount 1 give nextIndex 2, so server 2 is refreshed; its callback then sees
     * nextIndex 3 and ends the chain.
     */
    @Override
    public void onParseCompleted(ServerEntity lineEntity, int successCount) {
        IptvPlaylistManager playlistManager = (IptvPlaylistManager) this.extra;
        int nextIndex = playlistManager.processedCount + 1;
        List list = (List) this.owner;
        IptvParseListener listener = (IptvParseListener) this.delegate;
        if (nextIndex < list.size()) {
            // The pre-increment is evaluated before refreshServer is called, so a callback
            // arriving from inside that call already reads the new index.
            playlistManager.refreshServer((ServerEntity) list.get(++playlistManager.processedCount), list, listener);
        } else {
            listener.onParseCompleted(null, playlistManager.failureCount);
        }
    }

    /**
     * A failed server advances the chain exactly as a completed one does, so one bad server does
     * not stop the rest; streamName is not used.
     */
    @Override
    public void onParseFailed(String streamName) {
        IptvPlaylistManager playlistManager = (IptvPlaylistManager) this.extra;
        int nextIndex = playlistManager.processedCount + 1;
        List list = (List) this.owner;
        IptvParseListener listener = (IptvParseListener) this.delegate;
        if (nextIndex < list.size()) {
            playlistManager.refreshServer((ServerEntity) list.get(++playlistManager.processedCount), list, listener);
        } else {
            listener.onParseCompleted(null, playlistManager.failureCount);
        }
    }

    @Override
    public void onParseProgress(String str, int count) {
        // A zero count leaves the tally alone; any other count adds one per call, not the count
        // itself.
        if (count == 0) {
            return;
        }
        // failureCount is the refresh chain's count of servers that reported channels (the same
        // counter tasks.ServerRefreshChain keeps on IptvManager).
        ((IptvPlaylistManager) this.extra).failureCount++;
    }

    /**
     * Resolves the saved audio language to a code through the extra map (code to name). An unset,
     * blank or "Original..." value means the device language: the first map key matching it is
     * returned, or the device language itself if none does. ConcurrentHashMap has no fixed
     * iteration order, so when several keys match, such as "en" and "en-US", which one wins is not
     * fixed.
     */
    public String getPreferredAudioLanguage() {
        String matchedCode = null;
        PreferenceStore store = PreferenceStore.getInstance();
        String saved = store.getString("flutter.spAudioLanguage", null);
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.extra;
        if (isBlankOrOriginal(saved)) {
            String currentLanguage = currentLanguage();
            for (Iterator it = ((AbstractMap) concurrentHashMap).keySet().iterator(); it.hasNext(); ) {
                String code = (String) it.next();
                if (languageCodesMatch(code, currentLanguage)) {
                    return code;
                }
            }
            return currentLanguage;
        }
        // The literal "Others", in any case, maps to the fixed code "other" before any lookup.
        if (saved.equalsIgnoreCase("Others")) {
            return "other";
        }
        // A saved value matches an entry when it contains that entry's name, ignoring case; for
        // example "English (US)" contains "english" and yields the key mapped to "English".
        // ConcurrentHashMap holds no null values, so getValue is never null here.
        if (!saved.isEmpty()) {
            Iterator it = concurrentHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (saved.toLowerCase().contains(((String) entry.getValue()).toLowerCase())) {
                    matchedCode = (String) entry.getKey();
                    break;
                }
            }
        }
        // With no name matched, the saved text itself is read as a code or a name, so "pt-BR"
        // still gives "pt".
        return matchedCode != null ? matchedCode : detectLanguageCode(saved);
    }

    /**
     * Looks the code up in the owner map in three passes of falling strictness and returns the
     * first hit's name: an exact key ignoring case, then a key containing the code
     * (case-sensitive), then a lower-cased key containing the part before the first hyphen.
     * Example: "pt-BR" against the key "pt" fails the first two passes and matches "pt" in the
     * third. With no hit the code itself is returned; null or empty gives "".
     */
    public String findLanguageName(String languageCode) {
        if (languageCode != null && !languageCode.isEmpty()) {
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.owner;
            for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                if (((String) entry.getKey()).equalsIgnoreCase(languageCode)) {
                    return (String) entry.getValue();
                }
            }
            for (Map.Entry entry2 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                if (((String) entry2.getKey()).contains(languageCode)) {
                    return (String) entry2.getValue();
                }
            }
            for (Map.Entry entry3 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                if (((String) entry3.getKey()).toLowerCase().contains(languageCode.split("-")[0])) {
                    return (String) entry3.getValue();
                }
            }
            return languageCode;
        }
        return "";
    }

    /**
     * Builds a display label for a subtitle file name from the owner map. It tries six patterns in
     * turn, each over every key, from most to least specific, and the first hit gives that key's
     * name. A "_cc." or ".closedcaptions" in the name appends "(CC)" with no space. Example:
     * "movie_cc.en.srt" with "en" mapped to "English" matches ".en." in the first pass and gives
     * "English(CC)". Null or empty gives null.
     */
    public String getSubtitleLabel(String filename) {
        if (filename == null || filename.isEmpty()) {
            return null;
        }
        String ccSuffix = "";
        if (filename.contains("_cc.") || filename.contains(".closedcaptions")) {
            ccSuffix = "(CC)";
        }
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.owner;
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("." + ((String) entry.getKey()).toLowerCase() + ".")) {
                return ((String) entry.getValue()) + ccSuffix;
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("_" + ((String) entry2.getKey()) + ".")) {
                return ((String) entry2.getValue()) + ccSuffix;
            }
        }
        // The looser passes need only the start of a segment, so ".en" also matches inside
        // "film.eng.srt". Map order is not fixed, so when several keys fit in one pass, the one
        // chosen can vary.
        for (Map.Entry entry3 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("." + ((String) entry3.getKey()))) {
                return ((String) entry3.getValue()) + ccSuffix;
            }
        }
        for (Map.Entry entry4 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("_" + ((String) entry4.getKey()).toLowerCase())) {
                return ((String) entry4.getValue()) + ccSuffix;
            }
        }
        for (Map.Entry entry5 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("[" + ((String) entry5.getKey()).toLowerCase())) {
                return ((String) entry5.getValue()) + ccSuffix;
            }
        }
        // Last, the whole name without its final extension must equal a key ignoring case, as with
        // "fr.srt" for the key "fr" when no earlier pass matched.
        for (Map.Entry entry6 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.contains(".") && filename.substring(0, filename.lastIndexOf(".")).equalsIgnoreCase((String) entry6.getKey())) {
                return ((String) entry6.getValue()) + ccSuffix;
            }
        }
        // When nothing matched, the label is the file name without its last extension, and no CC
        // suffix is added.
        return filename.contains(".") ? filename.substring(0, filename.lastIndexOf(".")) : filename;
    }

    /**
     * Assigns its arguments to owner, delegate and extra in the order given.
     */
    public CategoryRequestTask(Object owner, Object delegate, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.delegate = delegate;
        this.extra = extra;
    }

    /**
     * Sets the same three fields as the four-argument constructor but takes extra first; the
     * boolean only tells the two signatures apart, so callers must follow this order.
     */
    public CategoryRequestTask(Object extra, Object owner, Object delegate, int type, boolean unused) {
        this.type = type;
        this.extra = extra;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * The language maps (code to name) of the shared instance, all empty at first.
     */
    public CategoryRequestTask(int type) {
        this.type = type;
        // owner backs findLanguageName and getSubtitleLabel, and extra backs
        // getPreferredAudioLanguage. As ConcurrentHashMaps they allow reads while other threads
        // add entries, and they reject null keys and values.
        this.owner = new ConcurrentHashMap<>();
        this.delegate = new ConcurrentHashMap<>();
        this.extra = new ConcurrentHashMap<>();
    }
}
