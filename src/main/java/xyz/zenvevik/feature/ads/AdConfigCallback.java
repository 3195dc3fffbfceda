/*
 * Receives the result of an ad configuration request. On a 200 response with data, it takes the
 * admob_config entry, converts it to an AdMobConfigEntity, stores it on the AdMobController with
 * the current time and saves it under sp_admob_config. Both success and failure clear the
 * controller's configFetching flag, so another fetch can begin. Any missing piece returns early
 * and leaves the earlier config in place.
 */
package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import callback.ResultCallback;

import xyz.dortavo.api.entity.AdMobConfigEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;

/**
 * Callback for AD configuration fetching
 * 处理从服务器获取广告配置后的回调
 */
public final class AdConfigCallback implements ResultCallback {

    public final AdMobController controller; // AdMob控制器实例

    /**
     * 构造广告配置回调
     * @param controller AdMob控制器
     */
    public AdConfigCallback(AdMobController controller) {
        super();
        this.controller = controller;
    }

    /**
     * 配置获取成功回调
     * 解析admob_config并保存
     * @param result 包含广告配置的BaseEntity
     */
    @Override
    public void onSuccess(Object result) {
        BaseEntity data = (BaseEntity) result;
        AdMobController adMobController = this.controller;
        try {
            // An early return here still runs the finally block, so configFetching is reset even
            // for a null result.
            if (data == null) return;
            if (data.getCode() == 200 && data.getData() != null) {
                // 第一步：解析顶层数据为Map
                Type mapToken = new TypeToken<Map<String, Object>>() {}.getType();
                // The data is parsed in stages: first into a generic map, then the admob_config
                // value is turned back into a JSON tree twice so Gson can map it onto
                // AdMobConfigEntity.
                Map<String, Object> topMap = (Map<String, Object>) JsonUtils.gson.fromJson(data.getData(), mapToken);
                if (topMap == null) return;
                // 第二步：为嵌套数据获取TypeToken
                Object admobObj = topMap.get("admob_config");
                if (admobObj == null) return;
                Type nestedToken = new TypeToken<Map<String, Object>>() {}.getType();
                // 第三步：将admob配置解析为Map
                Map<String, Object> admobMap = (Map<String, Object>) JsonUtils.gson.fromJson(
                        JsonUtils.gson.toJsonTree(admobObj), nestedToken);
                if (admobMap == null) return;
                // 第四步：将admob配置解析为AdMobConfig实体
                AdMobConfigEntity configEntity = JsonUtils.gson.fromJson(
                        JsonUtils.gson.toJsonTree(admobMap), AdMobConfigEntity.class);
                if (configEntity == null) return;
                // configTime records, in epoch milliseconds, when this config was stored on the
                // controller.
                adMobController.config = configEntity;
                adMobController.configTime = System.currentTimeMillis();
                PreferenceStore configHolder = PreferenceStore.getInstance();
                // 保存配置
                configHolder.putObject(adMobController.config, "sp_admob_config");
            }
        } finally {
            // 标记配置获取为完成状态
            adMobController.configFetching.set(false);
        }
    }

    /**
     * 配置获取失败回调
     */
    @Override
    public void onFailure(String reason) {
        // A failure keeps any earlier config and only lets the next fetch start.
        this.controller.configFetching.set(false);
    }
}
