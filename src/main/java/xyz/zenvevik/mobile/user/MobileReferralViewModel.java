/*
 * Keeps the referral screen's state as LiveData: the share link, the history rows, and a
 * three-slot stats array whose first slot is the locally stored share count. It also holds loading
 * and hasMore flags that gate paging. loadLink and loadHistory send GET requests through
 * RemoteApiHelper and hand this model to their callbacks, and shared raises the stored count.
 */
package xyz.zenvevik.mobile.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.MultiCallback;

import app.mobile.list.ReferralHistoryCallback;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteCallback;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.PreferenceStore;

public class MobileReferralViewModel extends ViewModel {
    public final MutableLiveData link = new MutableLiveData<>("");
    public final MutableLiveData history = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData stats = new MutableLiveData<>(new int[]{
            PreferenceStore.getInstance().getInt("flutter.share_count", 0),
            0,
            0
    });
    public final MutableLiveData loading = new MutableLiveData<>(false);
    public final MutableLiveData hasMore = new MutableLiveData<>(true);
    public int page = 1;
    public volatile boolean cleared;

    public static int readInt(JsonObject object, String key) {
        try {
            // Missing or JSON-null keys read as an empty string, which fails to parse, so they and
            // non-integer text like "1.5" yield 0, while "12" yields 12.
            return Integer.parseInt(readText(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String readText(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsString() : "";
    }

    public void loadLink() {
        String cachedCode = PreferenceStore.getInstance().getString("flutter.referral_code", "");
        // A cached referral code builds the link locally and skips the request.
        if (!cachedCode.isEmpty()) {
            link.setValue("https://refer.streamapp.example/" + cachedCode);
            return;
        }
        RemoteApiHelper instance = RemoteApiHelper.getInstance();
        MultiCallback callback = new MultiCallback(this, 6);
        RemoteApiHelper.sendGet("user/referral/code", instance.buildHeaders(), new HashMap<>(), new RemoteCallback(instance, callback, 0));
    }

    public void loadHistory(boolean refresh) {
        // A call is dropped while a load is running, even a refresh; a non-refresh call is also
        // dropped unless hasMore is true, so a null hasMore blocks paging too.
        if (Boolean.TRUE.equals(loading.getValue()) || (!refresh && !Boolean.TRUE.equals(hasMore.getValue()))) return;
        int size = 30;
        // A refresh always asks for page 1; otherwise the stored page is used, and this method
        // does not change it.
        int requestPage = refresh ? 1 : page;
        // Set before sending, so any call made before loading is reset hits the guard above.
        loading.setValue(true);
        RemoteApiHelper instance = RemoteApiHelper.getInstance();
        ReferralHistoryCallback callback = new ReferralHistoryCallback(this, refresh, requestPage);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", String.valueOf(size));
        RemoteApiHelper.sendGet("user/referral/history", instance.buildHeaders(), params, new CategoryRequestTask(instance, callback, params, 29, false));
    }

    public void shared() {
        int count = PreferenceStore.getInstance().getInt("flutter.share_count", 0) + 1;
        PreferenceStore.getInstance().putInt(count, "flutter.share_count");
        int[] current = (int[]) stats.getValue();
        // A new array is published rather than the old one being edited; for example, a stored
        // count of 4 with stats {4, 7, 2} becomes 5 and {5, 7, 2}.
        stats.setValue(new int[]{count, current[1], current[2]});
    }

    @Override
    public void onCleared() {
        cleared = true;
    }
}
