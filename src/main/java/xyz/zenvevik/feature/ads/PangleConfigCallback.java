/*
 * Handles the server reply that carries Pangle settings. It parses the JSON data, picks the phone
 * or pad section and stores it on the PangleAdManager and in preferences under "sp_pangle_config".
 * It then initialises the Pangle SDK with the built config. A null at any parse step ends the
 * method without changes, and onFailure ignores errors.
 */
package xyz.zenvevik.feature.ads;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.Map;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.PangleConfigEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class PangleConfigCallback implements ResultCallback {
    public final PangleAdManager manager;

    public PangleConfigCallback(PangleAdManager pAdManager) {
        this.manager = pAdManager;
    }

    @Override
    public final void onFailure(String message) {
    }

    @Override
    public final void onSuccess(Object response) {
        PAGConfig pAGConfigBuildPangleConfig;
        BaseEntity baseEntity = (BaseEntity) response;
        // Only a code of 200 with non-null data is processed.
        if (baseEntity == null || baseEntity.getCode() != 200 || baseEntity.getData() == null) {
            return;
        }
        Map map = (Map) JsonUtils.gson.fromJson(baseEntity.getData(), new PangleAppConfigTypeToken().getType());
        if (map == null) {
            return;
        }
        Object pangleConfig = map.get("pangle_config");
        if (pangleConfig == null) {
            return;
        }
        // The generic map value is turned into a JSON tree and parsed again so it can be read as a
        // typed map.
        Map deviceConfigs = (Map) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(pangleConfig), new PangleConfigMapTypeToken().getType());
        if (deviceConfigs == null) {
            return;
        }
        // The phone flag (firstLaunch) selects the "phone" section; otherwise the "pad" section is used.
        Object deviceConfig = AppState.getInstance().firstLaunch ? deviceConfigs.get("phone") : deviceConfigs.get("pad");
        if (deviceConfig != null) {
            this.manager.config = JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(deviceConfig), PangleConfigEntity.class);
        }
        // The manager's field is checked, not the new section. A config stored earlier is
        // therefore saved and used again when the reply has no section for this device.
        if (this.manager.config != null) {
            // Records when the config was last fetched.
            this.manager.lastFetchTime = System.currentTimeMillis();
            PreferenceStore.getInstance().putObject(this.manager.config, "sp_pangle_config");
            pAGConfigBuildPangleConfig = this.manager.buildPangleConfig();
            if (pAGConfigBuildPangleConfig == null) {
                return;
            }
            // Init is skipped only when the SDK already succeeded with the same app id as the
            // manager's adTag. Otherwise PAGSdk.init runs with a PangleAppIdCallback holding this
            // config.
            if (PAGSdk.isInitSuccess() && pAGConfigBuildPangleConfig.getAppId().equals(this.manager.adTag)) {
                return;
            }
            PAGSdk.init(this.manager.context, pAGConfigBuildPangleConfig, new PangleAppIdCallback(this, pAGConfigBuildPangleConfig));
        }
    }
}
