/*
 * Wraps a SharedPreferences target with typed getters and setters that keep objects and lists as
 * JSON text, and also serves as a rewarded-ad listener and a source-picker dialog listener. Each
 * preference method checks target for null first, then returns the caller's default, null or an
 * empty list, or skips the write. The shared instance from getInstance is built with no target, so
 * it yields only defaults and stores nothing; working holders come from the Object-and-kind
 * constructor.
 */
package xyz.dortavo.utils;

import android.content.SharedPreferences;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.playback.PlaybackSeekController;
import screen.DialogHost;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.ads.RewardedAdLoadListener;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * One object serves many unrelated roles, picked by kind and target. Each interface method casts
 * target to the type it expects, so calling a method on an instance built for another role fails
 * with ClassCastException. Only onCancelClick branches on kind. The other roles R8 had merged in
 * here were library code.
 */
public final class ConfigHolder implements PAGRewardedAdInteractionListener, OnDialogSelectListener, ResultListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile ConfigHolder instance;
    /**
     * Role object each method casts to: SharedPreferences for preference calls,
     * RewardedAdLoadListener for ad dismissal, PlaybackSeekController or DialogHost for dialog
     * callbacks.
     */
    public Object target;
    public int kind;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                // The second check under the lock stops two racing threads from each creating a
                // holder.
                if (instance == null) {
                    ConfigHolder holder = new ConfigHolder(0, 0);
                    instance = holder;
                }
            }
        }
        return instance;
    }

    /**
     * True only for a positive id found in the list stored under sp_dislike_list; null, zero and
     * negative ids are never looked up.
     */
    public static boolean isDisliked(Integer typeDis) {
        if (typeDis != null && typeDis > 0) {
            ArrayList<Integer> httpDisList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
            if (httpDisList.isEmpty()) {
                return false;
            }
            return httpDisList.contains(typeDis);
        }
        return false;
    }

    public ConfigHolder(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, so every preference read returns its default and every write is skipped.
     */
    public ConfigHolder(int kind, int a) {
        super();
        this.kind = kind;
    }

    /**
     * Callers must check target first, because a null target would fail here.
     */
    public SharedPreferences.Editor getEditor() {
        return ((SharedPreferences) this.target).edit();
    }

    public String getStringPref(String pref, String default_value) {
        return this.target == null ? default_value : ((SharedPreferences) this.target).getString(pref, default_value);
    }

    public int getIntPref(String pref, int default_value) {
        return this.target == null ? default_value : ((SharedPreferences) this.target).getInt(pref, default_value);
    }

    public boolean getBooleanPref(String pref, Boolean default_value) {
        return this.target == null ? default_value : ((SharedPreferences) this.target).getBoolean(pref, default_value);
    }

    /**
     * Decodes a JSON object stored as text, either raw or wrapped as a quoted JSON string. Null,
     * empty text, the text null, or any value not in one of those two shapes gives null.
     */
    public Object getObjectPref(Class clazz, String pref) {
        if (this.target == null) {
            return null;
        } else {
            String stored = ((SharedPreferences) this.target).getString(pref, null);
            Object result = null;

            if (stored != null && !stored.equals("null") && !stored.isEmpty()) {
                if (stored.startsWith("{")) {
                    if (stored.endsWith("}")) {
                        return JsonUtils.gson.fromJson(stored, clazz);
                    }
                } else if (stored.startsWith("\"")) {
                    if (stored.endsWith("\"")) {
                        // Unwrap a JSON string that holds escaped JSON
                        stored = stored.substring(1, stored.length() - 1);
                        // Quotes are unescaped before backslashes: stored "{\"a\":1}" loses its
                        // outer quotes to give {\"a\":1}, then becomes {"a":1}.
                        stored = stored.replace("\\\"", "\"");
                        return JsonUtils.gson.fromJson(stored.replace("\\\\", "\\"), clazz);
                    }
                }

                return result;
            } else {
                return null;
            }
        }
    }

    /**
     * Expects the key to hold a JSON array and decodes each element to clazz with the shared Gson.
     * A missing key, empty text or the text null yields an empty list, while non-array text makes
     * getAsJsonArray throw.
     */
    public ArrayList getListPref(Class clazz, String pref) {
        ArrayList emptyList = new ArrayList();
        if (this.target == null) {
            return emptyList;
        }
        String stored = ((SharedPreferences) this.target).getString(pref, null);
        if (stored == null) {
            return emptyList;
        }

        ArrayList items = new ArrayList();
        if (stored.isEmpty() || stored.equals("null")) return items;
        Iterator it = new JsonParser().parse(stored).getAsJsonArray().iterator();
        while (it.hasNext()) {
            items.add(JsonUtils.gson.fromJson((JsonElement) it.next(), clazz));
        }

        return items;
    }

    /**
     * Only this setter skips null keys; apply updates the in-memory preferences at once and writes
     * to disk in the background.
     */
    public void putStringPref(String pref, String value) {
        if (this.target != null && pref != null) {
            this.getEditor().putString(pref, value).apply();
        }
    }

    /**
     * Value comes before key in this setter and in putObjectPref, unlike the others.
     */
    public void putIntPref(int value, String pref) {
        if (this.target != null) {
            this.getEditor().putInt(pref, value).apply();
        }
    }

    public void putBooleanPref(String pref, Boolean value) {
        if (this.target != null) {
            this.getEditor().putBoolean(pref, value).apply();
        }
    }

    /**
     * Stored as JSON text so getListPref can parse it back element by element.
     */
    public void putListPref(String pref, List value) {
        if (this.target != null) {
            String json = JsonUtils.toJson(value);
            this.getEditor().putString(pref, json).apply();
        }
    }

    /**
     * Pairs with getObjectPref, which reads back only text that starts with { and ends with }.
     */
    public void putObjectPref(Object value, String pref) {
        if (this.target != null) {
            String json = JsonUtils.toJson(value);
            this.getEditor().putString(pref, json).apply();
        }
    }

    public void removePref(String pref) {
        if (this.target != null) {
            this.getEditor().remove(pref).apply();
        }
    }

    /**
     * Result callbacks do nothing for this holder.
     */
    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onError(Exception error) {

    }

    /**
     * Each ad callback reports its event name under rewarded_ad; only dismissal does more.
     */
    @Override
    public void onAdClicked() {
        PangleAdManager.reportAdInteraction("rewarded_ad", "Clicked");
    }

    /**
     * Target must be the RewardedAdLoadListener session; dismissal destroys its ad manager,
     * passing it the session callback.
     */
    @Override
    public void onAdDismissed() {
        PangleAdManager.reportAdInteraction("rewarded_ad", "Dismissed");
        RewardedAdLoadListener session = ((RewardedAdLoadListener) target);
        session.adManager.destroyWithCallback(session.callback);
    }

    @Override
    public void onAdShowed() {
        PangleAdManager.reportAdInteraction("rewarded_ad", "Showed");
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem rewardItem) {
        PangleAdManager.reportAdInteraction("rewarded_ad", "EarnedReward");
    }

    @Override
    public void onUserEarnedRewardFail(int code, String message) {
        PangleAdManager.reportAdInteraction("rewarded_ad", "EarnedRewardFail");
    }

    /**
     * Picking the current index returns early, so the label and stream stay as they are.
     */
    @Override
    public void onItemSelected(int position) {
        PlaybackSeekController selector = (PlaybackSeekController) this.target;
        if (selector.selectedIndex == position) {
            return;
        }

        // Updated before the label is built, so the fallback name uses the new index: an unnamed
        // source at position 2 shows Source - 3.
        selector.selectedIndex = position;
        ContentVideoSource videoSource = (ContentVideoSource) selector.choices.get(position);
        String sourceName;
        if (videoSource.getSourceName() != null && !videoSource.getSourceName().isEmpty()) {
            sourceName = videoSource.getSourceName();
        } else {
            sourceName = "Source - " + (((PlaybackSeekController) this.target).selectedIndex + 1);
        }
        ((PlaybackSeekController) this.target).seekControl.getBtnSource().setText(sourceName);
        // With a null playbackInfo only the button label changes and no stream switch happens.
        xyz.zenvevik.feature.live.playback.PlaybackActivity listener = ((PlaybackSeekController) this.target).playbackInfo;
        if (listener != null) {
            listener.switchVideoSource(videoSource.getVideoSource());
        }
    }

    @Override
    public void onCancelClick() {
        // Kind 27 treats target as a PlaybackSeekController. Every other kind treats it as a DialogHost.
        switch (kind) {
            case 27 -> {
                // Runs the interface's default cancel handling before showing the playback
                // controls again.
                OnDialogSelectListener.super.onCancelClick();
                ((PlaybackSeekController) this.target).showControls();
            }
            default -> {
                ((DialogHost) this.target).onDialogCancelled();
            }
        }
    }
}
