/*
 * Parses the server reply to the ads_release_config request, picks the URL list for the current
 * device type and stores it in the AdManager with a refresh time. Parsing goes in stages: data to
 * a generic map, its "ads_release_config" entry to a map of string lists, then the chosen list to
 * List<String>. When URLs exist but the SDK factory or ads loader is missing, ActionRunnable task
 * 14 is posted to the main thread.
 */
package xyz.zenvevik.feature.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.mobile.list.ActionRunnable;
import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;

/** 监听广告配置刷新的服务器回调。 */
public final class ReleaseConfigCallback implements ResultCallback {
    public final AdManager controller;

    public ReleaseConfigCallback(AdManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        BaseEntity entity = (BaseEntity) result;
        // Only a code of 200 with a data body is handled; a null result or any other code leaves
        // adUrls and lastRefreshTime unchanged.
        if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
            JsonElement data = entity.getData();
            Type configMapType = new TypeToken<Map<String, Object>>() {}.getType();
            Gson gson = JsonUtils.gson;
            Map<String, Object> mapObj = gson.fromJson(data, configMapType);
            if (mapObj != null) {
                Object releaseConfig = mapObj.get("ads_release_config");
                if (releaseConfig == null) return;
                Type urlListsType = new TypeToken<Map<String, List<String>>>() {}.getType();
                // Converting the generic value back through toJsonTree gives typed lists; for
                // example {"tv":["a"],"phone":["b","c"]} yields two keys with one and two URLs.
                Map<String, List<String>> urlLists = gson.fromJson(gson.toJsonTree(releaseConfig), urlListsType);
                if (urlLists != null) {
                    // A TV uses the "tv" list; otherwise the phone flag (firstLaunch) chooses
                    // "phone" and its absence "pad".
                    if (AppState.getInstance().isTv()) {
                        Object value = urlLists.get("tv");
                        // A missing key keeps the previous adUrls, while lastRefreshTime below is
                        // still updated.
                        if (value != null) {
                            Type type = new TypeToken<List<String>>() {}.getType();
                            controller.adUrls = gson.fromJson(gson.toJsonTree(value), type);
                        }
                    } else {
                        if (AppState.getInstance().firstLaunch) {
                            // Phone device
                            Object value = urlLists.get("phone");
                            if (value != null) {
                                Type type = new TypeToken<List<String>>() {}.getType();
                                controller.adUrls = gson.fromJson(gson.toJsonTree(value), type);
                            }
                        } else {
                            // Pad device
                            Object value = urlLists.get("pad");
                            if (value != null) {
                                Type type = new TypeToken<List<String>>() {}.getType();
                                controller.adUrls = gson.fromJson(gson.toJsonTree(value), type);
                            }
                        }
                    }
                    // Set whenever the URL map parsed, even when the chosen device key was absent.
                    controller.lastRefreshTime = System.currentTimeMillis();

                    if (controller.adUrls != null && !controller.adUrls.isEmpty()) {
                        // Task 14 is scheduled only for a non-empty list with the factory or
                        // loader still null; an empty list schedules nothing.
                        if (controller.sdkFactory == null || controller.adsLoader == null) {
                            new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 14));
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, so adUrls and lastRefreshTime keep their earlier values.
     */
    @Override
    public void onFailure(String errorMsg) {
    }
}
