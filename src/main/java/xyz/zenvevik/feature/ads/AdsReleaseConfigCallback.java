/*
 * Parses a successful config fetch through nested JSON. The data becomes a map, its
 * "ads_release_config" entry becomes a map keyed by device type, and the chosen entry becomes the
 * URL list stored on the AdManager. It then stamps the refresh time and, when URLs exist but the
 * loader is not set up, posts that setup to the main thread. Failures are ignored.
 */
package xyz.zenvevik.feature.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;

/**
 * Ad-config fetch result: reads the ad URL list for this device type from
 * {@code ads_release_config}.
 */
public final class AdsReleaseConfigCallback implements ResultCallback {

    public final AdManager controller;

    public AdsReleaseConfigCallback(AdManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onFailure(String msg) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object data) {
        BaseEntity result = (BaseEntity) data;
        // A non-200 code or missing data leaves adUrls and lastRefreshTime unchanged.
        if (result == null || result.getCode() != 200 || result.getData() == null)
            return;

        Map<String, Object> adsRawConfig = (Map<String, Object>) JsonUtils.gson.fromJson(
                result.getData(), new ImaAppConfigTypeToken().getType());
        if (adsRawConfig == null)
            return;

        Object configObj = adsRawConfig.get("ads_release_config");
        if (configObj == null)
            return;

        // The parsed value is turned back into a JSON tree so Gson can convert it into a typed
        // map.
        Map<String, Object> entities = (Map<String, Object>) JsonUtils.gson.fromJson(
                JsonUtils.gson.toJsonTree(configObj), new ImaReleaseConfigTypeToken().getType());
        if (entities == null)
            return;

        AppState appState = AppState.getInstance();
        // Key choice: "tv" when enabled, otherwise "phone" on first launch and "pad" after it. A
        // missing key keeps the previous adUrls.
        if (appState.enabled) {
            Object tvConfigObj = entities.get("tv");
            if (tvConfigObj != null) {
                this.controller.adUrls = (List<String>) JsonUtils.gson.fromJson(
                        JsonUtils.gson.toJsonTree(tvConfigObj), new ImaTvAdUrlsTypeToken().getType());
            }
        } else {
            if (appState.firstLaunch) {
                Object phoneConfigObj = entities.get("phone");
                if (phoneConfigObj != null) {
                    this.controller.adUrls = (List<String>) JsonUtils.gson.fromJson(
                            JsonUtils.gson.toJsonTree(phoneConfigObj), new ImaPhoneAdUrlsTypeToken().getType());
                }
            } else {
                Object padConfigObj = entities.get("pad");
                if (padConfigObj != null) {
                    this.controller.adUrls = (List<String>) JsonUtils.gson.fromJson(
                            JsonUtils.gson.toJsonTree(padConfigObj), new ImaPadAdUrlsTypeToken().getType());
                }
            }
        }

        // Stamped after a successful parse even when the chosen key was absent and adUrls did not
        // change.
        this.controller.lastRefreshTime = System.currentTimeMillis();

        // Setup is posted only when there are URLs and either the SDK factory or the ads loader is
        // missing.
        if (this.controller.adUrls != null && !this.controller.adUrls.isEmpty()) {
            // Set up the ads loader on the main thread if it is not ready yet.
            if (this.controller.sdkFactory == null || this.controller.adsLoader == null) {
                new Handler(Looper.getMainLooper()).post(new ViewActionRunnable(this, 4));
            }
        }
    }
}
