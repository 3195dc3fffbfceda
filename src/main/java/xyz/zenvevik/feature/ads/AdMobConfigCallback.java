/*
 * Receives the result of an AdMob config request and, on a good response, decodes the nested
 * admob_config object into an AdMobConfigEntity. The entity is stored on the controller, stamped
 * with the fetch time and saved to preferences under sp_admob_config. Success and failure both
 * clear the controller's configFetching flag, so a new fetch can begin.
 */
package xyz.zenvevik.feature.ads;

import com.google.gson.JsonElement;

import java.util.Map;

import callback.ResultCallback;
import xyz.dortavo.api.entity.AdMobConfigEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class AdMobConfigCallback implements ResultCallback {
    public final AdMobController controller;

    public AdMobConfigCallback(AdMobController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFailure(final String errorMsg) {
        // A failed fetch leaves the previously stored config and configTime untouched.
        this.controller.configFetching.set(false);
    }

    @Override
    public final void onSuccess(final Object result) {
        BaseEntity entity = (BaseEntity) result;
        AdMobController controller = this.controller;
        try {
            // Only a 200 code with non-null data is decoded; any other response keeps the old
            // config.
            if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                var appConfig = (Map<String, Object>) JsonUtils.gson.fromJson((JsonElement) entity.getData(), new AdMobAppConfigTypeToken().getType());
                if (appConfig != null) {
                    var adVal = appConfig.get("admob_config");
                    if (adVal != null) {
                        // The first parse leaves admob_config as generic objects, so it is turned
                        // back into a JSON tree and parsed as a map, then parsed once more into
                        // the entity.
                        var mapVal = (Map<String, Object>) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(adVal), new AdMobConfigMapTypeToken().getType());
                        if (mapVal != null) {
                            var configEntity = JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(mapVal), AdMobConfigEntity.class);
                            if (configEntity != null) {
                                controller.config = configEntity;
                                controller.configTime = System.currentTimeMillis();
                                // Persisted only after both controller fields are set, so memory
                                // and preferences hold the same object.
                                PreferenceStore.getInstance().putObject(controller.config, "sp_admob_config");
                            }
                        }
                    }
                }
            }
        } finally {
            // In finally so the flag is cleared even when a cast or parse throws.
            controller.configFetching.set(false);
        }
    }
}
