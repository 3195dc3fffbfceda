package xyz.dortavo.utils;

import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's one preference store. MyApplication sets preferences once; until then the getters
 * return their defaults and the put methods do nothing. Objects and lists are kept as Gson JSON.
 */
public final class PreferenceStore {

    public static volatile PreferenceStore instance;
    public SharedPreferences preferences;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    /**
     * Null or non-positive ids are never hidden; otherwise the id is hidden when it is on the
     * dislike list.
     */
    public static boolean isHidden(Integer videoId) {
        if (videoId != null && videoId > 0) {
            return getInstance().getList(Integer.class, "sp_dislike_list").contains(videoId);
        }
        return false;
    }

    public String getString(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, Boolean defaultValue) {
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    /**
     * Only a JSON object, or a JSON string that holds one, is parsed; anything else gives null.
     */
    public <T> T getObject(Class<T> clazz, String key) {
        String stored = getString(key, null);
        if (stored == null || stored.isEmpty() || stored.equals("null")) {
            return null;
        }
        if (stored.startsWith("{") && stored.endsWith("}")) {
            return JsonUtils.gson.fromJson(stored, clazz);
        }
        if (stored.length() > 1 && stored.startsWith("\"") && stored.endsWith("\"")) {
            stored = stored.substring(1, stored.length() - 1).replace("\\\"", "\"");
            return JsonUtils.gson.fromJson(stored.replace("\\\\", "\\"), clazz);
        }
        return null;
    }

    /**
     * Always a new mutable list; empty when nothing (or "null") is stored.
     */
    public <T> ArrayList<T> getList(Class<T> clazz, String key) {
        ArrayList<T> items = new ArrayList<>();
        String stored = getString(key, null);
        if (stored == null || stored.isEmpty() || stored.equals("null")) {
            return items;
        }
        Iterator<JsonElement> it = JsonParser.parseString(stored).getAsJsonArray().iterator();
        while (it.hasNext()) {
            items.add(JsonUtils.gson.fromJson(it.next(), clazz));
        }
        return items;
    }

    public void putString(String key, String value) {
        if (preferences != null && key != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * The value comes before the key.
     */
    public void putInt(int value, String key) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public void putBoolean(String key, Boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public void putList(String key, List value) {
        if (preferences != null) {
            preferences.edit().putString(key, JsonUtils.toJson(value)).apply();
        }
    }

    /**
     * The value comes before the key.
     */
    public void putObject(Object value, String key) {
        if (preferences != null) {
            preferences.edit().putString(key, JsonUtils.toJson(value)).apply();
        }
    }

    public void remove(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }
}
